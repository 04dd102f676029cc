package com.brivatec.snowball.ui.activity

import android.util.Log
import com.brivatec.snowball.utils.voice.VoiceUtil
import com.brivatec.snowball.utils.zip.ZipUtil
import com.tencent.mmkv.MMKV
import java.io.File

/**
 * Follows the voice pack download: marks it downloaded, then unpacked (so the next start skips
 * it), and points the spoken prompts at the unpacked clips.
 */
internal class ResDownloadListener : ZipUtil.DownloadListener {
    override fun onDownloaded(file: File) {
        MMKV.defaultMMKV().encode("resource_download", true)
    }

    override fun onUnzipped(dir: File) {
        MMKV.defaultMMKV().encode("resource_unzip", true)
        VoiceUtil.reset()
    }

    override fun onError(message: String) {
        Log.e("MainTab", "voice pack: $message")
    }
}
