package com.brivatec.snowball.ui.zme.viewmodel

import androidx.lifecycle.ViewModel

/** View model of the medals page (MyMedalFragment); each tab loads its own list. */
class MyMedalViewModel : ViewModel()
