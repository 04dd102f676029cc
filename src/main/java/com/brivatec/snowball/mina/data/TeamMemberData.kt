package com.brivatec.snowball.mina.data

/**
 * One member of the current ski team, as the socket's team refresh (`minateamrefresh`, key `infos`)
 * sends it. `level` 1 marks the leader; `latitude`/`longitude` are the member's last position.
 */
class TeamMemberData {
    var accountId: String? = null
    var addTime: String? = null
    var age: Int = 0
    var headImage: String? = null
    var hobby: Int = 0
    var latitude: String? = null
    var longitude: String? = null
    var level: Int = 0
    var nickName: String? = null
    var sex: Int = 0
    var verify: Int = 0
}
