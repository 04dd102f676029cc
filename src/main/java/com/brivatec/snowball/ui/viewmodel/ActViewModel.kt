package com.brivatec.snowball.ui.viewmodel

import androidx.lifecycle.ViewModel

/** The activity tab's ViewModel; the tab keeps no data of its own in it yet. */
class ActViewModel : ViewModel()
