/*
 * Checks that the refund screen, started with a paid order's data, submits a refund with the
 * reason the user picks. A paid order is seeded in the reset backend, and a GoodsOrderListData
 * copy of it is passed to the companion start(). The screen is then built from the intent the host
 * recorded. Picking the second reason and submitting must move the order to refunding, store that
 * reason and finish the screen.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.net.data.GoodOrderResult;
import com.brivatec.snowball.ui4.me.order.back.GoodsRefundActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A refund applied for with a picked reason puts the paid order into refunding. */
@RunWith(RobolectricTestRunner.class)
public class GoodsRefundActivityTest {
    private SnowBackend backend;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = MeTestSupport.signIn(backend, "13800000026", "Ann");
    }

    @Test
    public void refundWithAReasonIsStored() {
        MeArea me = MeArea.of(backend);
        String orderId = me.addGoodsOrder(user, "滑雪镜", 199.0, MeArea.ORDER_PAID);
        // The screen receives this client-side copy, not the backend order. Only orderId ties the
        // two together, so it must equal the seeded id; the name and price mirror the seeded
        // order.
        GoodOrderResult.GoodsOrderListData order = new GoodOrderResult.GoodsOrderListData();
        order.setOrderId(orderId);
        order.setGoodsName("滑雪镜");
        order.setPayPrice(199.0);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsRefundActivity.Companion.start(host, order);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GoodsRefundActivity activity =
                Robolectric.buildActivity(GoodsRefundActivity.class, intent).setup().visible().get();

        ViewGroup reasons = activity.findViewById(R.id.flContent);
        // Index 1 is the second reason row in flContent. The refundReason asserted below is that
        // row's text, so reordering the reasons changes the expected value.
        reasons.getChildAt(1).findViewById(R.id.txtReason).performClick();
        activity.findViewById(R.id.txtSubmit).performClick();

        waitUntil(() -> me.goodsOrder(orderId).orderState == MeArea.ORDER_REFUNDING);
        assertEquals("货物破损已拒签", me.goodsOrder(orderId).refundReason);
        // Finishing is checked last, once the refund has already reached the backend.
        waitUntil(activity::isFinishing);
    }
}
