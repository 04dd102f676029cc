package com.brivatec.snowball.ui.zme.picker

import android.content.Context
import java.io.IOException

/** Reads a JSON file from the app's assets as text. */
class GetJsonDataUtil {
    fun getJson(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }
}
