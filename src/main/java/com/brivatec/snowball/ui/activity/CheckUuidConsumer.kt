package com.brivatec.snowball.ui.activity

import android.util.Log
import com.brivatec.snowball.SnowApp
import com.brivatec.snowball.net.data.UUIDResult
import com.tencent.mmkv.MMKV
import io.reactivex.functions.Consumer

/**
 * The server's answer to which shared device the user is bound to: a uuid restores the sharing
 * state (kept in MMKV `key_uuid` for the next start) and starts its refresh; none clears it.
 */
internal object CheckUuidConsumer : Consumer<UUIDResult> {
    override fun accept(t: UUIDResult?) {
        if (t?.code != 200) return
        val uuid = t.data
        if (!uuid.isNullOrBlank()) {
            SnowApp.instance.uuid = uuid
            MMKV.defaultMMKV().encode("key_uuid", uuid)
            SnowApp.instance.startRefreshShareTeam()
        } else {
            SnowApp.instance.uuid = null
            MMKV.defaultMMKV().encode("key_uuid", "")
            SnowApp.instance.stopRefreshShareTeam()
        }
    }
}

/** The check failed to reach the server: the state kept from the last start stays. */
internal object CheckUuidErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        Log.e("CheckUuid", "getUuid: ${t?.message}")
    }
}
