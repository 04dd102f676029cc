/*
 * Carries a response with a status code, a message and a list of address entries, and builds those
 * entries from DataAddress records. Every response field is nullable, with zero, empty-string or
 * empty-list defaults.
 */
package com.brivatec.snowball.net.data

data class AddressListResult(
    val code: Int? = 0,
    val message: String? = "",
    val data: List<AddressListResult.Data>? = emptyList()
) {
    data class Data(
        var uaId: Int? = 0,
        var accountId: Int? = 0,
        var nickName: String? = "",
        var phone: String? = "",
        var area: String? = "",
        var address: String? = "",
        var defFlag: Int? = 0,
        var updateTime: Long? = 0,
        var createTime: Long? = 0,
        var isDelete: Boolean = false,
    ) {
        companion object {
            // Maps a DataAddress onto a list entry; uid is parsed as the numeric account id.
            fun to(fromData: DataAddress): Data {
                // Starts from a default Data, so isDelete, which is never copied here, always
                // stays false.
                return Data().apply {
                    uaId = fromData.id
                    accountId = fromData.uid.toInt()
                    nickName = fromData.name
                    phone = fromData.phone
                    area = fromData.area
                    address = fromData.address
                    // The default flag goes into defFlag, and the record times go into updateTime
                    // and createTime.
                    defFlag = fromData.flag
                    updateTime = fromData.uTime
                    createTime = fromData.cTime
                }
            }
        }
    }
}
