package com.brivatec.snowball.push

/** An SOS call from a nearby skier, or news about the user's own call (pushes `sospush`/`soshelppush`). */
data class SosPushData(
    var sosId: String = "",
    var content: String? = null
)
