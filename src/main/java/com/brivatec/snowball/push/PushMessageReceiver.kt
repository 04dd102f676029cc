package com.brivatec.snowball.push

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.android.tpush.XGPushBaseReceiver
import com.tencent.android.tpush.XGPushTextMessage

/**
 * Receives the push messages (XG pass-through messages) and hands them to the screens on the bus
 * key named by the payload's `type`: `pingdan` (PanDanData), `addgroupask` (ApplySmokedData),
 * `addclub` / `inviteclub` (ClubPushData), `sospush` / `soshelppush` (SosPushData). MainTabActivity
 * raises the matching popup. The payload (custom content) is a JSON object with `type` and the data
 * class's fields; a missing `content` is the message's own text.
 */
class PushMessageReceiver : XGPushBaseReceiver() {

    override fun onTextMessage(context: Context, message: XGPushTextMessage) {
        val payload = try {
            message.customContent?.let { JsonParser.parseString(it).asJsonObject }
        } catch (e: Exception) {
            Log.e("PushMessageReceiver", "bad payload: ${message.customContent}")
            null
        } ?: return
        val type = payload.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        if (!payload.has("content") && message.content != null) payload.addProperty("content", message.content)
        val data: Any = when (type) {
            "pingdan" -> read(payload, PanDanData::class.java)
            "addgroupask" -> read(payload, ApplySmokedData::class.java)
            "addclub", "inviteclub" -> read(payload, ClubPushData::class.java)
            "sospush", "soshelppush" -> read(payload, SosPushData::class.java)
            else -> return
        }
        LiveEventBus.get().with(type).postValue(data)
    }

    private fun <T> read(payload: JsonObject, type: Class<T>): T = Gson().fromJson(payload, type)
}
