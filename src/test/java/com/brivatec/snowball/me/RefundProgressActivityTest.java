/*
 * Checks the refund progress screen for one goods order. A paid order of 1280.0 is added and moved
 * to the refunding state with an apply time of now. The screen, opened by order id, must show the
 * amount and the account the money returns to. After the state changes to refunded, a freshly
 * opened screen must show the refund as done.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.order.back.RefundProgressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The progress of a refund shows the amount the order paid and the account it goes back to, and a refund done. */
@RunWith(RobolectricTestRunner.class)
public class RefundProgressActivityTest {
    private SnowBackend backend;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        user = MeTestSupport.signIn(backend, "13800000027", "Ann");
    }

    @Test
    public void progressShowsTheRefundOfTheOrder() {
        MeArea me = MeArea.of(backend);
        String orderId = me.addGoodsOrder(user, "雪板", 1280.0, MeArea.ORDER_PAID);
        MeArea.GoodsOrder order = me.goodsOrder(orderId);
        // The state and apply time are set after the order is added and before any screen opens,
        // so the first screen loads the order as refunding.
        order.orderState = MeArea.ORDER_REFUNDING;
        order.refundApplyTime = System.currentTimeMillis();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RefundProgressActivity.Companion.start(host, orderId);
        Intent intent = shadowOf(host).getNextStartedActivity();
        RefundProgressActivity activity =
                Robolectric.buildActivity(RefundProgressActivity.class, intent).setup().visible().get();

        View root = activity.getWindow().getDecorView();
        // The amount appears as the same double passed to addGoodsOrder, 1280.0, with one decimal.
        waitUntil(() -> MeTestSupport.showsText(root, "退款金额：¥1280.0"));
        waitUntil(() -> MeTestSupport.showsText(root, "退回账户：原支付账户"));

        // Once refunded, the progress reads as a refund done.
        order.orderState = MeArea.ORDER_REFUNDED;
        // The first screen is left as it is; a second start on the same host records a new Intent,
        // and the new screen built from it loads the order again in its refunded state.
        RefundProgressActivity.Companion.start(host, orderId);
        RefundProgressActivity done = Robolectric.buildActivity(RefundProgressActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        waitUntil(() -> MeTestSupport.showsText(done.getWindow().getDecorView(), "退款成功"));
    }
}
