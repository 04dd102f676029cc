package com.brivatec.snowball.ui.activity

import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.push.ClubPushData

/**
 * Raises the club invitation popup for a `clubinvite://` link MainTabActivity was started with
 * (posted a second after start, when the screen can anchor the popup); the same popup
 * onNewIntent raises.
 */
internal class ClubInviteRunnable(
    private val uid: String?,
    private val clubId: String?,
    private val clubImg: String?,
    private val content: String?
) : Runnable {

    override fun run() {
        SnowApp.instance.showAskClub(
            ClubPushData(
                uid.toString(),
                clubId.toString(),
                "",
                clubImg.toString(),
                content.toString()
            )
        )
    }
}
