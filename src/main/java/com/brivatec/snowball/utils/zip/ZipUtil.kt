package com.brivatec.snowball.utils.zip

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream

/** Downloads a zip of resources (the voice pack) and unpacks it beside itself. */
object ZipUtil {

    /** Told, on the main thread, how [downloadRes] went. */
    interface DownloadListener {
        /** The zip is saved at [file]. */
        fun onDownloaded(file: File)

        /** The zip is unpacked into [dir]. */
        fun onUnzipped(dir: File)

        fun onError(message: String)
    }

    private val main = Handler(Looper.getMainLooper())

    /**
     * Downloads [url] to [dir]/[fileName] on a worker thread, then unpacks it into [dir] and
     * deletes the zip.
     */
    @JvmStatic
    fun downloadRes(url: String, dir: String, fileName: String, listener: DownloadListener?) {
        Thread {
            try {
                val folder = File(dir)
                if (!folder.isDirectory && !folder.mkdirs()) throw java.io.IOException("cannot create $dir")
                val zip = File(folder, fileName)
                download(url, zip)
                main.post { listener?.onDownloaded(zip) }
                unzip(zip, folder)
                zip.delete()
                main.post { listener?.onUnzipped(folder) }
            } catch (e: Exception) {
                main.post { listener?.onError(e.message ?: e.toString()) }
            }
        }.start()
    }

    private fun download(url: String, target: File) {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 15000
        conn.readTimeout = 30000
        try {
            if (conn.responseCode !in 200..299) throw java.io.IOException("HTTP ${conn.responseCode}")
            conn.inputStream.use { input -> FileOutputStream(target).use { input.copyTo(it) } }
        } finally {
            conn.disconnect()
        }
    }

    /** Unpacks [zip] into [dir], refusing entries that would land outside it. */
    @JvmStatic
    fun unzip(zip: File, dir: File) {
        val root = dir.canonicalPath + File.separator
        ZipInputStream(zip.inputStream()).use { zin ->
            var entry = zin.nextEntry
            while (entry != null) {
                val out = File(dir, entry.name)
                if (!out.canonicalPath.startsWith(root)) throw java.io.IOException("bad entry ${entry.name}")
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    FileOutputStream(out).use { zin.copyTo(it) }
                }
                zin.closeEntry()
                entry = zin.nextEntry
            }
        }
    }
}
