package com.brivatec.snowball.location.data

/**
 * The live figures of a run, as the recording service broadcasts them (`receiver_type_3`, JSON) and
 * keeps them in the "mulProcess" store under `broad_data`: distances and heights in metres, speeds
 * in m/s, [podu] the mean slope of the descents in degrees, [totalTime] the recorded seconds
 * (pauses left out), [timesNum] the number of runs down.
 */
data class BroadData(
    var distanceSki: Double = 0.0,
    var distanceDrop: Double = 0.0,
    var timesNum: Int = 0,
    var maxSpeed: Double = 0.0,
    var currentHeight: Double = 0.0,
    var podu: Double = 0.0,
    var totalTime: Long = 0,
    var maxHeight: Double = 0.0
)
