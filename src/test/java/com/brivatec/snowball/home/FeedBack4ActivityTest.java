/*
 * Fills the feedback screen's fields step by step and presses send. With text alone it shows a
 * toast asking for a phone or email and stays open; once a phone is added, the send shows a
 * thank-you toast and finishes the activity.
 */
package com.brivatec.snowball.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatec.snowball.ui4.feedback.FeedBack4Activity;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Feedback needs both the text and a contact; then it thanks the user and closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBack4ActivityTest {
    @Test
    public void sendsOnlyWithTextAndContact() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBack4Activity.class);
        ActivityController<FeedBack4Activity> controller =
                Robolectric.buildActivity(FeedBack4Activity.class, intent).setup();
        FeedBack4Activity activity = controller.get();

        ((EditText) activity.findViewById(R.id.edtContent)).setText("The lift map is out of date");
        ((TextView) activity.findViewById(R.id.txtSub)).performClick();
        // With text but no contact, the send is refused with a toast and the screen remains open.
        assertEquals("请留下联系电话或邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.edtPhone)).setText("13800000001");
        ((TextView) activity.findViewById(R.id.txtSub)).performClick();
        // With both fields filled, the send succeeds: a thanks toast and a finishing activity.
        assertEquals("我们将会尽快处理您的反馈，并给予您回复，谢谢", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
