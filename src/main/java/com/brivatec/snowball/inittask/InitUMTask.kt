package com.brivatec.snowball.inittask

import org.jay.launchstarter.Task

/** Would start the usage statistics SDK (UMeng), which is not part of this build: nothing to set up. */
class InitUMTask : Task() {
    override fun run() {
    }
}
