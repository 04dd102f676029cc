/*
 * Drives the two goods-order detail screens from real launch intents. Each test seeds one order
 * for Ann in the reset shared backend and calls the screen's companion start() from a bare host
 * activity. It then builds the screen from the intent Robolectric recorded for that host. The paid
 * test sets logistics to 1 and expects the shipped title, the parcel line and a confirm that moves
 * logistics to 2 and finishes the screen. The unpaid test expects the goods name, a countdown
 * showing 29 and an order/payment request carrying the chosen pay type.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brivatec.snowball.backend.ApiRequest;
import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderDetailActivity;
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderDetailNoPayActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A goods order's detail: a shipped one is confirmed from it; an unpaid one counts down
 *  its 30 minutes and is paid with the chosen provider. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderDetailTest {
    private SnowBackend backend;
    private MeArea me;
    private User ann;
    private Activity host;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        me = MeArea.of(backend);
        ann = MeTestSupport.signIn(backend, "13800000091", "Ann");
        // A plain Activity only serves as the caller whose started intents are recorded, so each
        // detail screen receives exactly the extras its own start() puts in.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Pairs with one start() on host: getNextStartedActivity consumes the next recorded intent,
     * and setup() followed by visible() runs the screen up to resumed with its window shown.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    @Test
    public void shippedOrderShowsItsParcelAndIsConfirmed() {
        String id = me.addGoodsOrder(ann, "雪板", 999.0, MeArea.ORDER_PAID);
        // A paid order with logistics 1 is the shipped case the title check expects; the confirm
        // click below is expected to raise it to 2.
        me.goodsOrder(id).logistics = 1;
        me.goodsOrder(id).expressNum = "SF1234567";
        GoodsOrderDetailActivity.Companion.start(host, id);
        GoodsOrderDetailActivity detail = open(GoodsOrderDetailActivity.class);

        TextView title = detail.findViewById(R.id.txtTitle);
        waitUntil(() -> "已发货".contentEquals(title.getText()));
        // The parcel line joins a carrier label with expressNum, so changing the seeded express
        // number changes this expected text.
        assertEquals("顺丰快递：SF1234567", ((TextView) detail.findViewById(R.id.txtCar2)).getText().toString());
        detail.findViewById(R.id.txtAction).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(2, me.goodsOrder(id).logistics);
    }

    @Test
    public void unpaidOrderCountsDownAndPaysWithAlipay() {
        String id = me.addGoodsOrder(ann, "雪镜", 99.0, MeArea.ORDER_UNPAID);
        GoodsOrderDetailNoPayActivity.Companion.start(host, id);
        GoodsOrderDetailNoPayActivity detail = open(GoodsOrderDetailNoPayActivity.class);

        TextView name = detail.findViewById(R.id.txtGoodsName);
        TextView countdown = detail.findViewById(R.id.txtDes3);
        waitUntil(() -> "雪镜".contentEquals(name.getText()));
        // The order has 30 minutes to be paid and some time has already passed once the screen
        // loads, so the remaining minutes are expected to show 29.
        waitUntil(() -> countdown.getText().toString().contains("29"));

        // The provider is picked first and the pay bar clicked second; the payType recorded below
        // reflects that pick, "alipay" for txtAli.
        detail.findViewById(R.id.txtAli).performClick();
        detail.findViewById(R.id.clPay).performClick();
        // The router records each request by path, and the backend was reset in setUp, so the
        // first order/payment call is the one this click sent.
        waitUntil(() -> !backend.router().calls("order/payment").isEmpty());
        ApiRequest pay = backend.router().calls("order/payment").get(0);
        assertEquals(id, pay.param("orderId"));
        assertEquals("alipay", pay.param("payType"));
    }
}
