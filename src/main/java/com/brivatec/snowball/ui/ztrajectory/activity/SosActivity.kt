/*
 * Loads the user's SOS settings from the server into four switches, two text fields and the shared
 * friend selection, saves them back, and sends or cancels a call for help. The friend selection
 * lives in SocialClubFriendActivity.selectList: this screen fills it on load, reads it on save and
 * counts it on resume, so picks made on the friend screen show up when the user returns. Whether a
 * call is open is read from sosId and sosState on SnowApp.instance, which sendSos and closeSos set
 * before showState redraws the labels.
 */
package com.brivatec.snowball.ui.ztrajectory.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.location.LocationMan
import com.brivatec.snowball.net.data.PeopleListResult
import com.google.gson.internal.LinkedTreeMap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.project.snowballs.snowballs.R
import io.reactivex.functions.Consumer

/**
 * The SOS screen: who a call for help goes to (rescue team, club, chosen friends, one emergency
 * contact), and the call itself: send it, or, while it is open (`SnowApp.sosState` 0), call it
 * off. Each change of the call posts `refresh_sos`.
 */
class SosActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos)
        // A first coordinate of exactly 0.0 is taken as no fix yet, so a location refresh is asked
        // for only then.
        if (LocationMan.newInstance().latitudeAndLongitude[0] == 0.0) {
            LocationMan.newInstance().refreshLocation(this)
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtSosFriends).setOnClickListener {
            SocialClubFriendActivity.start(this, SocialClubFriendActivity.TYPE_FRIEND)
        }
        findViewById<TextView>(R.id.txtSosSave).setOnClickListener { saveInfo() }
        findViewById<TextView>(R.id.txtSosSend).setOnClickListener {
            // One button toggles: while a call is open it cancels it, otherwise it sends a new
            // one, and showState keeps its label in step.
            if (isOpen()) closeSos() else sendSos()
        }
        loadInfo()
        // loadInfo answers later, so this first drawing reflects only the sosId and sosState that
        // SnowApp already holds.
        showState()
    }

    override fun onResume() {
        super.onResume()
        // Rewritten on every resume so the count picks up selections made on the friend screen
        // opened above.
        findViewById<TextView>(R.id.txtSosFriends).text =
            "选择雪友(${SocialClubFriendActivity.selectList.size})"
    }

    /**
     * Open needs both a nonzero id and state 0; after closeSos the id is 0 and the state 2, so the
     * call reads as closed.
     */
    private fun isOpen() = SnowApp.instance.sosId != 0 && SnowApp.instance.sosState == 0

    private fun showState() {
        findViewById<TextView>(R.id.txtSosState).text =
            if (isOpen()) "求救中，已通知您的紧急联系人" else "遇到危险时，一键发出求救"
        findViewById<TextView>(R.id.txtSosSend).text = if (isOpen()) "取消求救" else "发送SOS"
    }

    @SuppressLint("CheckResult")
    private fun loadInfo() {
        // The data is read as a Gson LinkedTreeMap; any other shape or a code other than 200
        // leaves the form as it was, and only a thrown error shows a toast.
        SnowApp.instance.mDataRepository.getSosInfo().subscribe(Consumer {
            val data = it.data as? LinkedTreeMap<*, *>
            if (it.code == 200 && data != null) {
                findViewById<SwitchCompat>(R.id.switchSosTeam).isChecked = flag(data["rescueTeam"])
                findViewById<SwitchCompat>(R.id.switchSosClub).isChecked = flag(data["club"])
                findViewById<SwitchCompat>(R.id.switchSosFriend).isChecked = flag(data["friends"])
                findViewById<SwitchCompat>(R.id.switchSosPerson).isChecked = flag(data["sosPerson"])
                findViewById<EditText>(R.id.edtSosName).setText(data["sosName"]?.toString() ?: "")
                findViewById<EditText>(R.id.edtSosPhone).setText(data["sosPhone"]?.toString() ?: "")
                // The shared selection is replaced, not merged: friendList "12,x,7" gives two
                // entries with accountIds 12 and 7, since pieces that are not integers are
                // dropped, and a missing friendList leaves it empty.
                SocialClubFriendActivity.selectList.clear()
                data["friendList"]?.toString()?.split(",")?.mapNotNull { id -> id.toIntOrNull() }
                    ?.forEach { id -> SocialClubFriendActivity.selectList.add(PeopleListResult.PeopleData(accountId = id)) }
                findViewById<TextView>(R.id.txtSosFriends).text = "选择雪友(${SocialClubFriendActivity.selectList.size})"
            }
        }, Consumer {
            niceToast(it.message)
        })
    }

    /**
     * Gson reads JSON numbers in untyped maps as Double, so 1.0 and the text "1" both give true;
     * 1.7 truncates to 1 and also gives true, while null, non-numeric text or other numbers give
     * false.
     */
    private fun flag(value: Any?) = value?.toString()?.toDoubleOrNull()?.toInt() == 1

    /**
     * Turns a switch into the 1/0 flag the server uses, the same form flag reads back.
     */
    private fun checked(id: Int) = if (findViewById<SwitchCompat>(id).isChecked) 1 else 0

    @SuppressLint("CheckResult")
    private fun saveInfo() {
        // IDs are joined with commas, the form loadInfo splits: accountIds 12 and 7 give "12,7",
        // and an empty selection sends an empty string.
        val friendList = SocialClubFriendActivity.selectList.joinToString(",") { it.accountId.toString() }
        SnowApp.instance.mDataRepository.setSosInfo(
            checked(R.id.switchSosTeam),
            checked(R.id.switchSosClub),
            checked(R.id.switchSosFriend),
            friendList,
            checked(R.id.switchSosPerson),
            findViewById<EditText>(R.id.edtSosName).text.toString(),
            findViewById<EditText>(R.id.edtSosPhone).text.toString()
        ).subscribe(Consumer {
            niceToast(if (it.code == 200) "保存成功" else it.message)
        }, Consumer {
            niceToast(it.message)
        })
    }

    @SuppressLint("CheckResult")
    private fun sendSos() {
        SnowApp.instance.mDataRepository.sendSos().subscribe(Consumer {
            if (it.code == 200) {
                val data = it.data
                // The id may come as a map holding sosId or as the bare value; a Gson number 35.0
                // becomes 35, and anything unparsable gives 0, which isOpen treats as no open call
                // even with state 0.
                val id = (if (data is Map<*, *>) data["sosId"] else data)?.toString()?.toDoubleOrNull()?.toInt() ?: 0
                SnowApp.instance.sosId = id
                SnowApp.instance.sosState = 0
                niceToast("求救信息已发出")
                // Other screens listening on refresh_sos reload their SOS state from this signal.
                LiveEventBus.get().with("refresh_sos").postValue(true)
                showState()
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(it.message)
        })
    }

    @SuppressLint("CheckResult")
    private fun closeSos() {
        // Closes the id stored by sendSos; the pair (0, 2) set on success is the idle pair
        // TrajectoryRecordViewModel also uses when there is no SOS.
        SnowApp.instance.mDataRepository.sosComplete(SnowApp.instance.sosId).subscribe(Consumer {
            if (it.code == 200) {
                SnowApp.instance.sosId = 0
                SnowApp.instance.sosState = 2
                niceToast("求救已取消")
                LiveEventBus.get().with("refresh_sos").postValue(true)
                showState()
            } else {
                niceToast(it.message)
            }
        }, Consumer {
            niceToast(it.message)
        })
    }
}
