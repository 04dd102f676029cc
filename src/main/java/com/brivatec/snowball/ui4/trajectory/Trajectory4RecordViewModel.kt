/*
 * An empty ViewModel subclass with no state or behavior.
 */
package com.brivatec.snowball.ui4.trajectory

import androidx.lifecycle.ViewModel

class Trajectory4RecordViewModel : ViewModel() {

}
