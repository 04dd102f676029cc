package com.brivatec.snowball.push

/** A club invitation (push `addclub`/`inviteclub`, or the `clubinvite://` link): who invites, to which club. */
data class ClubPushData(
    var uid: String = "",
    var clubId: String = "",
    var messageId: String = "",
    var clubImg: String = "",
    var content: String = ""
)
