/*
 * Holds one user or coach profile as a mutable data class whose fields default to empty strings
 * and zeros, and merges a second profile into it. The merge in compaireAndSetData writes into the
 * receiver in place and returns that same instance, leaving the argument unchanged. Which of the
 * argument's fields win depends on their group: most strings win only when non-empty, the doubles
 * of the coach group win only when non-zero, and the Int fields win whatever their value.
 */
package com.brivatec.snowball.database.entity

/**
 * Because this is a data class, equals, hashCode, toString and copy are generated from every
 * constructor property. Mutating any var through the merge therefore changes equality and hash, so
 * take a copy() first if the pre-merge state is still needed. Don't merge into an instance while
 * it is a key in a hash-based collection.
 */
data class UserEntity(

        var id: Int = 0,
        var birthday: String = "",
        var exitClubTime: String = "",
        var headImage: String = "",
        var city: String = "",
        var haunt: String = "",
        var signature: String = "",
        var bestFlag: String = "",
        var clubId: String = "",
        var accountId: String = "",
        var province: String = "",
        var cardId: String = "",
        var nickName: String = "",
        var verify: String = "",
        var cardType: String = "",
        var exp: String = "",
        var mileage: String = "",
        var createTime: String = "",
        var infoId: String = "",
        var level: String = "",
        var sex: String = "",
        var label: String = "",
        var realName: String = "",
        var phone: String = "",
        var updateTime: String = "",
        var age: String = "",
        var hobby: String = "",
        var token: String = "",
        var imSig: String = "",
        var regFlag: Int = 0,
        var email: String = "",
        var videoFlag: Int = 0,

        var snowAge: Double = 0.0,
        var certificateUrl: String = "",
        var teachingDuration: String = "",
        var appointmentPrice: Double = 0.0,
        var spareCertificateUrl: String = "",
        var permanentSite: String = "",
        var teachingLabel: String = "",
        var cardPositive: String = "",
        var coachName: String = "",
        var languages: String = "",
        var careerExperience: String = "",
        var cardOtherSide: String = "",
        var permanentSiteId: String = "",
        var winningExperience: String = "",
        var spare1: String = "",
        var spare2: String = "",
        var spare3: String = "",
        var spare4: String = "",
        var spare5: String = "",
        var coachLv: String = "",
        var grade: Double = 0.0,
        var count: Int = 0,
        var isBoss: Int = 0
) {
    /**
     * 接受数据进行判断，然后更新内容
     *
     * 判断 参数的字段知否为空，然后进行赋值
     */
    fun compaireAndSetData(other: UserEntity): UserEntity {
        // The isNotEmpty guard means an empty string in other never erases a stored value. The
        // inequality test only skips writing an equal value, so the result matches a plain
        // non-empty assignment. Example: this.city = "A" stays "A" when other.city = "", and
        // becomes "B" when other.city = "B".
        if (other.birthday.isNotEmpty() && other.birthday != this.birthday) this.birthday = other.birthday
        if (other.exitClubTime.isNotEmpty() && other.exitClubTime != this.exitClubTime) this.exitClubTime = other.exitClubTime
        if (other.headImage.isNotEmpty() && other.headImage != this.headImage) this.headImage = other.headImage
        if (other.city.isNotEmpty() && other.city != this.city ) this.city = other.city
        if (other.haunt.isNotEmpty() && other.haunt!=this.haunt ) this.haunt = other.haunt
        if (other.signature.isNotEmpty() && other.signature != this.signature) this.signature = other.signature
        if (other.bestFlag.isNotEmpty() && other.bestFlag != this.bestFlag) this.bestFlag = other.bestFlag
        if (other.clubId.isNotEmpty() && other.clubId != this.clubId) this.clubId = other.clubId
        if (other.accountId.isNotEmpty() && other.accountId != this.accountId) this.accountId = other.accountId
        if (other.province.isNotEmpty() && other.province != this.province) this.province = other.province
        if (other.cardId.isNotEmpty() && other.cardId != this.cardId) this.cardId = other.cardId
        if (other.nickName.isNotEmpty() && other.nickName != this.nickName) this.nickName = other.nickName
        if (other.verify.isNotEmpty() && other.verify != this.verify) this.verify = other.verify
        if (other.cardType.isNotEmpty() && other.cardType != this.cardType ) this.cardType = other.cardType
        if (other.exp.isNotEmpty() && other.exp != this.exp) this.exp = other.exp
        if (other.mileage.isNotEmpty() && other.mileage != this.mileage) this.mileage = other.mileage
        if (other.createTime.isNotEmpty() && other.createTime != this.createTime) this.createTime = other.createTime

        if (other.infoId.isNotEmpty() && other.infoId != this.infoId ) this.infoId = other.infoId
        if (other.level.isNotEmpty() && other.level != this.level ) this.level = other.level
        if (other.sex.isNotEmpty() && other.sex != this.sex ) this.sex = other.sex
        if (other.label.isNotEmpty() && other.label != this.label ) this.label = other.label
        if (other.realName.isNotEmpty() && other.realName != this.realName ) this.realName = other.realName
        if (other.phone.isNotEmpty() && other.phone != this.phone ) this.phone = other.phone
        if (other.updateTime.isNotEmpty() && other.updateTime != this.updateTime ) this.updateTime = other.updateTime
        if (other.age.isNotEmpty() && other.age != this.age ) this.age = other.age
        if (other.hobby.isNotEmpty() && other.hobby != this.hobby ) this.hobby = other.hobby
        // token and imSig follow the same rule, so merging an instance that lacks them keeps the
        // stored values rather than clearing them.
        if (other.token.isNotEmpty() && other.token != this.token ) this.token = other.token
        if (other.imSig.isNotEmpty() && other.imSig != this.imSig) this.imSig = other.imSig
        // regFlag has no emptiness test, so other's value is taken whatever it is. An other built
        // with defaults (regFlag = 0) resets this.regFlag = 1 to 0. videoFlag below behaves the
        // same way.
        if (other.regFlag  != this.regFlag ) this.regFlag = other.regFlag
        if (other.email.isNotEmpty() && other.email != this.email) this.email = other.email
        if (other.videoFlag != this.videoFlag) this.videoFlag = other.videoFlag
        // From here on empty strings and 0.0 in other count as "not supplied" and keep what this
        // holds. For example, other.snowAge = 0.0 or other.coachName = "" leaves
        // this.snowAge = 4.5 or this.coachName = "X". Int fields are copied like the flags above.
        if (other.snowAge != 0.0) this.snowAge = other.snowAge
        if (other.certificateUrl.isNotEmpty()) this. certificateUrl  = other. certificateUrl
        if (other.teachingDuration.isNotEmpty()) this. teachingDuration  = other. teachingDuration
        // Because 0.0 counts as not supplied, a genuine price of 0.0 in other leaves the current
        // price, so this.appointmentPrice = 120.0 stays 120.0.
        if (other.appointmentPrice != 0.0) this. appointmentPrice  = other. appointmentPrice
        if (other.spareCertificateUrl.isNotEmpty()) this. spareCertificateUrl  = other. spareCertificateUrl
        if (other.permanentSite.isNotEmpty()) this. permanentSite  = other. permanentSite
        if (other.teachingLabel.isNotEmpty()) this. teachingLabel  = other. teachingLabel
        if (other.cardPositive.isNotEmpty()) this. cardPositive  = other. cardPositive
        if (other.coachName.isNotEmpty()) this. coachName  = other. coachName
        if (other.languages.isNotEmpty()) this. languages  = other. languages
        if (other.careerExperience.isNotEmpty()) this. careerExperience  = other. careerExperience
        if (other.cardOtherSide.isNotEmpty()) this. cardOtherSide  = other. cardOtherSide
        if (other.permanentSiteId.isNotEmpty()) this. permanentSiteId  = other. permanentSiteId
        if (other.winningExperience.isNotEmpty()) this. winningExperience  = other. winningExperience
        // spare1 to spare5 take the same non-empty rule as the other strings of this group.
        if (other.spare1.isNotEmpty()) this. spare1  = other. spare1
        if (other.spare2.isNotEmpty()) this. spare2  = other. spare2
        if (other.spare3.isNotEmpty()) this. spare3  = other. spare3
        if (other.spare4.isNotEmpty()) this. spare4  = other. spare4
        if (other.spare5.isNotEmpty()) this. spare5  = other. spare5
        if (other.coachLv.isNotEmpty()) this. coachLv  = other. coachLv
        if (other.grade != 0.0) this. grade  = other. grade
        // With no guard, this.count = 7 becomes 0 when other was built with defaults, and isBoss
        // is replaced the same way.
        this. count  = other. count
        this. isBoss  = other. isBoss


        // Returns the receiver itself, not a copy, so the call can be chained. id is never read or
        // written here, so the receiver keeps its own id.
        return this
    }
}
