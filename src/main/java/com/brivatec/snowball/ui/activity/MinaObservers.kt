package com.brivatec.snowball.ui.activity

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.extension.niceToast
import com.brivatec.snowball.mina.S2CResponseVO
import com.brivatec.snowball.push.SosPushData

/**
 * Socket push `minauploadfinish`: the server has stored an uploaded ski recording. Says so and
 * asks the record screens to reload (bus `trajectory`); an error shows the server's reason.
 */
internal val uploadFinishObserver = Observer<S2CResponseVO> { t ->
    t ?: return@Observer
    if (t.error == 200) {
        SnowApp.instance.niceToast("轨迹上传完成")
        LiveEventBus.get().with("trajectory").postValue(true)
    } else if (!t.exInfo.isNullOrEmpty()) {
        SnowApp.instance.niceToast(t.exInfo)
    }
}

/**
 * Socket push `minasosrec`: a skier nearby called for help. Raises the SOS popup (data is the
 * call's id, exInfo its text) and refreshes the SOS state the trajectory tab shows.
 */
internal object MinaSosRecObserver : Observer<S2CResponseVO> {
    override fun onChanged(t: S2CResponseVO?) {
        if (t == null || t.error != 200) return
        val sosId = t.data?.toString()?.let { id -> id.toDoubleOrNull()?.toLong()?.toString() ?: id } ?: ""
        SnowApp.instance.showSosPop(SosPushData(sosId, t.exInfo))
        LiveEventBus.get().with("refresh_sos").postValue(true)
    }
}

/**
 * Socket push `minasharerecinvite`: someone invites the user to share positions through a shared
 * device. Shows the invitation (exInfo, else data) over the screen in front.
 */
internal object MinaShareRecInviteObserver : Observer<S2CResponseVO> {
    override fun onChanged(t: S2CResponseVO?) {
        if (t == null || t.error != 200) return
        val text = t.exInfo?.takeIf { it.isNotEmpty() } ?: t.data?.toString() ?: return
        val act = SnowApp.instance.topActivity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (act == null) {
            niceToast(text)
            return
        }
        AlertDialog.Builder(act)
            .setTitle("位置共享邀请")
            .setMessage(text)
            .setPositiveButton("知道了", null)
            .show()
    }
}
