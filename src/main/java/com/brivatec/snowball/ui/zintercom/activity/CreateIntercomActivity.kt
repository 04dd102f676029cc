/*
 * onCreate wires the views and starts observing the view model before the room is entered. Only
 * then does it turn the code into a numeric room id. The TRTC listener maintains the members map.
 * A remote user first appears under their user id while meInfoApi is asked for their profile. The
 * answer, through liveUserData, replaces that entry with the nickname. trtcCloud is set only when
 * a room is entered, and onDestroy stops audio, unhooks the listener and leaves the room.
 */
package com.brivatec.snowball.ui.zintercom.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.ui.zteam.VoiceTrajectoryViewModel
import com.brivatec.snowball.ui.zteam.audiolayout.GenerateTestUserSig
import com.project.snowballs.snowballs.R
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

/**
 * Voice intercom joined by a shared link (`snowappvoice://...?code=`): enters the voice room of
 * that code, lists who else comes in, turns the microphone on and off, and leaves.
 */
class CreateIntercomActivity : AppCompatActivity() {

    companion object {
        private const val KEY_CODE = "code"

        fun start(context: Context, code: String) {
            val intent = Intent(context, CreateIntercomActivity::class.java)
            intent.putExtra(KEY_CODE, code)
            context.startActivity(intent)
        }
    }

    private lateinit var viewModel: VoiceTrajectoryViewModel
    private var trtcCloud: TRTCCloud? = null
    private var micOn = true
    /**
     * Maps user id to the shown name; LinkedHashMap keeps join order in the joined text.
     */
    private val members = LinkedHashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_intercom)
        viewModel = ViewModelProvider(this).get(VoiceTrajectoryViewModel::class.java)
        val code = intent.getStringExtra(KEY_CODE) ?: ""
        findViewById<TextView>(R.id.txtIntercomCode).text = "对讲口令：$code"
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.txtIntercomExit).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.ivIntercomMic).setOnClickListener { toggleMic() }
        viewModel.liveUserData.observe(this, Observer {
            // The key is the accountId as text. When that equals the TRTC user id added in
            // onRemoteUserEnterRoom, the nickname overwrites the id placeholder. An empty nickname
            // falls back to the id.
            members[it.accountId.toString()] = it.nickName.ifEmpty { it.accountId.toString() }
            showMembers()
        })
        // A code of "1234" gives room 1234. A code of "abc", or a number outside the Int range,
        // gives null, and the screen then closes with a toast before any audio starts.
        val roomId = code.toIntOrNull()
        if (roomId == null) {
            niceToast("对讲口令无效")
            finish()
            return
        }
        enterRoom(roomId)
    }

    private fun enterRoom(roomId: Int) {
        val cloud = TRTCCloud.sharedInstance(this)
        trtcCloud = cloud
        // Volume callbacks every 800 ms.
        cloud.enableAudioVolumeEvaluation(800)
        cloud.setListener(listener)
        // Audio is started before entering the room, matching micOn's initial value of true.
        cloud.startLocalAudio()
        // userId may be null when no user is stored; it is passed on unchanged to the signature
        // and the params.
        val userId = SnowApp.instance.mDataRepository.getUser()?.accountId
        val params = TRTCCloudDef.TRTCParams()
        params.userSig = GenerateTestUserSig.genTestUserSig(userId)
        params.roomId = roomId
        params.sdkAppId = 0
        params.role = TRTCCloudDef.TRTCRoleAnchor
        params.userId = userId
        cloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL)
    }

    private fun toggleMic() {
        // The flag and the icon flip together, so the icon shows the microphone's state after the
        // tap.
        micOn = !micOn
        if (micOn) trtcCloud?.startLocalAudio() else trtcCloud?.stopLocalAudio()
        findViewById<ImageView>(R.id.ivIntercomMic).setImageResource(
            if (micOn) R.mipmap.im_traj_share_speaking else R.mipmap.im_traj_share_speak
        )
    }

    private fun showMembers() {
        findViewById<TextView>(R.id.txtIntercomMembers).text =
            if (members.isEmpty()) "等待队友加入…" else members.values.joinToString("、")
    }

    private val listener = object : TRTCCloudListener() {
        override fun onEnterRoom(result: Long) {
            // A negative result means the room was not entered; a non-negative one is the time
            // entering took.
            findViewById<TextView>(R.id.txtIntercomState).text = if (result >= 0) "已进入对讲" else "进入对讲失败"
            showMembers()
        }

        override fun onRemoteUserEnterRoom(userId: String) {
            members[userId] = userId
            showMembers()
            viewModel.meInfoApi(userId)
        }

        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            // Removing by the TRTC user id also drops any nickname already stored under it.
            members.remove(userId)
            showMembers()
        }
    }

    override fun onDestroy() {
        trtcCloud?.run {
            stopLocalAudio()
            // The listener is cleared before exitRoom so no room callbacks reach this destroyed
            // activity.
            setListener(null)
            exitRoom()
        }
        trtcCloud = null
        super.onDestroy()
    }
}
