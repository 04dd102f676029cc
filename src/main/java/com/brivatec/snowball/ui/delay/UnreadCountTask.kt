package com.brivatec.snowball.ui.delay

import com.jeremyliao.liveeventbus.LiveEventBus

import org.jay.launchstarter.Task

/**
 * Deferred start-up call of the main screen: counts unread chats and messages once, so the tabs'
 * message badge is right before any tab asks (MainTabActivity answers `key_read_un_read_count`).
 */
class UnreadCountTask : Task() {
    override fun run() {
        LiveEventBus.get().with("key_read_un_read_count").postValue(true)
    }
}
