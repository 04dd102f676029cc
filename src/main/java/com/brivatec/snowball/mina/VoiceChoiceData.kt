package com.brivatec.snowball.mina

/**
 * A voice for the run's spoken broadcasts: shown as [name] + [des], [realValue] is the speech
 * engine's voice name. The no-argument default is the Mandarin female voice ("xiaoyan").
 */
data class VoiceChoiceData(
    var name: String = "普通话",
    var des: String = "女声",
    var realValue: String = "xiaoyan"
)
