package com.brivatec.snowball.ui.base

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The stack of open screens: every screen is pushed as it is created and popped as it is destroyed
 * (SnowApp registers this for all of them; BaseHorizationActivity also pushes and pops itself).
 */
object ActManager : Application.ActivityLifecycleCallbacks {
    private val acts = ArrayList<Activity>()

    fun pushAct(act: Activity) {
        acts.remove(act)
        acts.add(act)
    }

    fun popAct(act: Activity) {
        acts.remove(act)
    }

    /** Forgets every screen without finishing any (the main screen is going away). */
    fun clearAll() {
        acts.clear()
    }

    /** Finishes every open screen, e.g. before the login screen starts after logout. */
    fun finishAll() {
        val copy = ArrayList(acts)
        acts.clear()
        copy.forEach { if (!it.isFinishing) it.finish() }
    }

    /** Finishes the screens opened on top of act, so act is on top again. */
    fun clearAfterSelf(act: Activity) {
        val index = acts.indexOf(act)
        if (index < 0) return
        val after = ArrayList(acts.subList(index + 1, acts.size))
        acts.removeAll(after)
        after.forEach { if (!it.isFinishing) it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = pushAct(activity)

    override fun onActivityDestroyed(activity: Activity) = popAct(activity)

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
