package com.brivatec.snowball.inittask

import com.brivatec.snowball.extension.niceContext
import com.tencent.mmkv.MMKV

import org.jay.launchstarter.Task

/** Opens the key-value store (MMKV) the screens keep their settings in. */
class InitPreferenceTask : Task() {
    override fun run() {
        MMKV.initialize(niceContext().applicationContext)
    }
}
