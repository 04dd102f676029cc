/*
 * Holds one nullable map view, null until a caller assigns it.
 */
package com.brivatec.snowball.ui4.trajectory.near

import androidx.lifecycle.ViewModel

import com.amap.api.maps.MapView

class Trajectory4NearViewModel : ViewModel(){
    var showMap:MapView? = null
}
