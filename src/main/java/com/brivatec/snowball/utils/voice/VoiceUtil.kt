package com.brivatec.snowball.utils.voice

import java.io.File

/**
 * The downloaded voice pack (spoken prompts recorded as clips). [filePre] is the folder the clips
 * are in, or null while no pack is unpacked (then the built-in clips or text-to-speech are used).
 */
object VoiceUtil {

    /** Where MainTabActivity downloads and unpacks the voice pack. */
    const val VOICE_DIR = "/storage/emulated/0/snow/voice/nv"

    /** Folder of the unpacked clips (ending in '/'), or null when there is none. */
    @JvmStatic
    var filePre: String? = null

    /** Looks for the unpacked pack again: [filePre] is set when its folder holds clips. */
    @JvmStatic
    fun reset() {
        filePre = findClipDir(File(VOICE_DIR))?.let { it.absolutePath + File.separator }
    }

    /** The path of the clip [name] (with its extension if the pack has one), in [filePre]. */
    @JvmStatic
    fun getFileName(name: String): String {
        val pre = filePre ?: return name
        val dir = File(pre)
        val match = dir.listFiles()?.firstOrNull { it.isFile && (it.name == name || it.nameWithoutExtension == name) }
        return match?.absolutePath ?: (pre + name + ".mp3")
    }

    /** The folder that holds the clips: [dir] itself, or the single folder the zip unpacked into. */
    private fun findClipDir(dir: File): File? {
        if (!dir.isDirectory) return null
        val entries = dir.listFiles() ?: return null
        val clips = entries.filter { it.isFile && !it.name.endsWith(".zip") }
        if (clips.isNotEmpty()) return dir
        return entries.filter { it.isDirectory }.firstNotNullOfOrNull { findClipDir(it) }
    }
}
