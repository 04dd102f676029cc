/*
 * Feeds push intents straight into PushMessageReceiver and checks what it posts on LiveEventBus.
 * deliver observes one bus key, hands the receiver an intent with a title, content and custom
 * JSON, and drains the main looper so the bus posts run. It returns the last value seen on that
 * key, or null if nothing was posted. The observer is removed afterwards, so each call starts
 * clean.
 */
package com.brivatec.snowball.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.Observer;

import com.brivatec.snowball.push.ClubPushData;
import com.brivatec.snowball.push.PushMessageReceiver;
import com.brivatec.snowball.push.SosPushData;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message reaches the screens on the bus key its payload names, as its data class. */
@RunWith(RobolectricTestRunner.class)
public class CorePushTest {

    private static Object deliver(String key, String content, String customContent) {
        AtomicReference<Object> got = new AtomicReference<>();
        // observeForever is used because the test has no lifecycle owner to tie the observer to.
        Observer<Object> observer = got::set;
        LiveEventBus.get().with(key).observeForever(observer);
        try {
            Intent push = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
            push.putExtra(XGPushBaseReceiver.EXTRA_TITLE, "雪团");
            push.putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content);
            push.putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
            new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
            // Bus values reach observers on the main looper; idling it runs the queued posts
            // before got is read.
            shadowOf(Looper.getMainLooper()).idle();
            return got.get();
        } finally {
            // Removing the observer in finally keeps it from catching posts made by later calls,
            // even when an assertion or the receiver throws.
            LiveEventBus.get().with(key).removeObserver(observer);
        }
    }

    @Test
    public void clubInvitationArrivesAsClubPushData() {
        // uid, clubId and messageId come from the custom JSON, while the content comes from
        // EXTRA_CONTENT.
        Object data = deliver("inviteclub", "Bob 邀请你加入 雪友会",
                "{\"type\":\"inviteclub\",\"uid\":\"10002\",\"clubId\":\"77\",\"messageId\":\"5\",\"clubImg\":\"http://img/c.png\"}");
        assertTrue(data instanceof ClubPushData);
        ClubPushData club = (ClubPushData) data;
        assertEquals("10002", club.getUid());
        assertEquals("77", club.getClubId());
        assertEquals("5", club.getMessageId());
        assertEquals("Bob 邀请你加入 雪友会", club.getContent());
    }

    @Test
    public void sosCallArrivesWithItsIdAndOtherMessagesAreIgnored() {
        // The numeric sosId 31 in the JSON comes back as the string "31".
        Object data = deliver("sospush", "附近有人求救", "{\"type\":\"sospush\",\"sosId\":31}");
        assertTrue(data instanceof SosPushData);
        assertEquals("31", ((SosPushData) data).getSosId());
        assertEquals("附近有人求救", ((SosPushData) data).getContent());

        // An unknown type and custom content that is not JSON both leave the sospush key silent,
        // and neither call throws.
        assertNull(deliver("sospush", "无关", "{\"type\":\"unknown\"}"));
        assertNull(deliver("sospush", "无结构", "not json"));
    }
}
