package com.brivatec.snowball.ui.delay

import androidx.lifecycle.ViewModelProvider
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.ui.activity.MainTabActivity
import com.brivatec.snowball.ui.viewmodel.MainTabViewModel

import org.jay.launchstarter.Task

/**
 * Deferred start-up call of the main screen: asks for unpaid orders. The answer goes to the main
 * screen's own MainTabViewModel, whose observer shows the pay reminder.
 */
class OrderTipTask : Task() {
    override fun run() {
        val activity = SnowApp.instance.topActivity as? MainTabActivity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        ViewModelProvider(activity).get(MainTabViewModel::class.java).orderTipApi()
    }
}
