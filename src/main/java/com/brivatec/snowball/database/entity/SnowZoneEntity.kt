package com.brivatec.snowball.database.entity

/**
 * The ski resort a recording runs at, kept as JSON in the mulProcess MMKV under `key_run_snow_data`
 * while the recording lasts (read back when an unfinished recording is closed).
 */
data class SnowZoneEntity(
    var siteId: Int? = null,
    var siteName: String? = null
)
