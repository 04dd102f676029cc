/*
 * Each of the three calls subscribes to a DataRepository request and sends the answer one of three
 * ways. A code of 200 posts the whole result to that call's LiveData. Any other code toasts the
 * server's message. A stream error toasts the generic network error string. Screens observe the
 * three LiveData fields, and only this class writes them. postValue lets the answer be delivered
 * from a background thread.
 */
package com.brivatec.snowball.ui.zgroup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.project.snowballs.snowballs.R
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceContext
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.net.data.ClubMemberPer
import com.brivatec.snowball.net.data.ClubMemberResult
import com.brivatec.snowball.net.data.KickMemberResult
import io.reactivex.functions.Consumer

/**
 * A club's members (club/getClubMembers) and the creator's or admins' changes to them: rank
 * (club/transfer) and removal (club/kick). Each change is posted only when the server accepts it.
 */
class ClubMemberViewModel : ViewModel() {
    /**
     * Holds only member lists the server accepted, so a failed fetch leaves the previous list in
     * place for observers.
     */
    val memberResult = MutableLiveData<ClubMemberResult>()
    val clubMemberPer = MutableLiveData<ClubMemberPer>()
    val kickMemberResult = MutableLiveData<KickMemberResult>()

    fun getMemberClub(clubId: String) {
        SnowApp.instance.mDataRepository.getClubMember(clubId)
            .subscribe(Consumer {
                if (it.code == 200) {
                    memberResult.postValue(it)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    /**
     * level goes to the repository exactly as given, with no check here, and clubMemberPer changes
     * only when the server answers 200.
     */
    fun setClubMemberPer(clubId: String, uid: String, level: String) {
        SnowApp.instance.mDataRepository.setClubMemberPer(clubId, uid, level)
            .subscribe(Consumer {
                if (it.code == 200) {
                    clubMemberPer.postValue(it)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }

    /**
     * A refused kick leaves kickMemberResult untouched, so its observers fire only for removals
     * the server reported with code 200.
     */
    fun kickClubMemberPer(clubId: String, uid: String) {
        SnowApp.instance.mDataRepository.kickClubMember(clubId, uid)
            .subscribe(Consumer {
                if (it.code == 200) {
                    kickMemberResult.postValue(it)
                } else {
                    niceToast(niceContext(this), it.message)
                }
            }, Consumer {
                niceToast(niceContext(this), niceContext(this).getString(R.string.error_network))
            })
    }
}
