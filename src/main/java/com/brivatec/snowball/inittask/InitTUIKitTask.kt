package com.brivatec.snowball.inittask

import com.brivatec.snowball.extension.niceContext
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs

import org.jay.launchstarter.Task

/** Sets up the IM kit (chats, unread counts), which must be ready before TUIKit.login. */
class InitTUIKitTask : Task() {
    override fun run() {
        TUIKit.init(niceContext().applicationContext, SDK_APP_ID, TUIKitConfigs.getConfigs())
    }

    companion object {
        /** The IM app id (placeholder, as the other SDK keys). */
        const val SDK_APP_ID = 0
    }
}
