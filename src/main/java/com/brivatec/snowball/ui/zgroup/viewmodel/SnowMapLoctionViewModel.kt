package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.ViewModel

/** The resort map screen keeps no data of its own (the site is in SnowMapLocationActivity). */
class SnowMapLoctionViewModel : ViewModel()
