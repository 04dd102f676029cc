/*
 * Launch-starter task flagged to run on the main thread, with an empty run body.
 */
package com.brivatec.snowball.inittask

import org.jay.launchstarter.MainTask

class InitMatrixTask : MainTask() {

    override fun run() {
    }

    override fun runOnMainThread(): Boolean {
        return true
    }
}
