package com.brivatec.snowball.extension

import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale

/** Clears Glide's image cache (memory now, disk in the background). */
fun clearCache(any: Any?) {
    val ctx = any.niceContext()
    Glide.get(ctx).clearMemory()
    Thread { Glide.get(ctx).clearDiskCache() }.start()
}

/** Bytes under a folder (0 when it does not exist). */
fun folderSize(any: Any?, file: File): Long {
    if (!file.exists()) return 0
    if (file.isFile) return file.length()
    return file.listFiles()?.sumOf { folderSize(any, it) } ?: 0
}

/** A size for display: "0K", "12.3K", "4.5M", "1.2G". */
fun formatSize(any: Any?, size: Long): String? {
    val kb = size / 1024.0
    if (kb < 1) return "0K"
    val mb = kb / 1024
    if (mb < 1) return String.format(Locale.CHINA, "%.1fK", kb)
    val gb = mb / 1024
    if (gb < 1) return String.format(Locale.CHINA, "%.1fM", mb)
    return String.format(Locale.CHINA, "%.1fG", gb)
}
