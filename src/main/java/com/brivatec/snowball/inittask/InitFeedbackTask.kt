/*
 * Launch-starter task whose run body is empty, so scheduling it does nothing.
 */
package com.brivatec.snowball.inittask

import org.jay.launchstarter.Task

class InitFeedbackTask : Task() {
    override fun run() {
    }
}
