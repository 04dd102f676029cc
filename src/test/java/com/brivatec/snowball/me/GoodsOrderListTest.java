/*
 * Exercises the goods-order list reached from the Me tab, against the reset shared backend.
 * Helpers find an order's card by its goods name, read the card's state label, and reach views
 * inside the latest popup window, where pay, call, cancel and delete are chosen or confirmed. The
 * first test walks confirm-receipt, pay, call, cancel and delete over two orders, checking the
 * backend order and the card after each step. The other two tests check the per-tab count badges
 * and check that a cancel in the list clears the Me tab's order badge once the user goes back.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.backend.ApiRequest;
import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderListActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Goods orders from the Me tab: the list, pay, cancel, delete,
 *  confirm receipt, the call to service, the tabs' counts, and the Me-tab badge after it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough that every order card is laid out
public class GoodsOrderListTest {
    private SnowBackend backend;
    private User ann;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000041", "Ann");
        // Empties the started-activity queue so later reads of started intents see only this
        // test's screens.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /**
     * rowWith gives null when no row shows the goods, so this throws NullPointerException unless
     * the row is already on screen; callers wait for the row first.
     */
    private static TextView button(View root, String goods, int id) {
        return MeTestSupport.rowWith(root, goods).findViewById(id);
    }

    /** The state a row shows, or "" while no row shows the goods. */
    private static String state(View root, String goods) {
        View row = MeTestSupport.rowWith(root, goods);
        return row == null ? "" : ((TextView) row.findViewById(R.id.txtState)).getText().toString();
    }

    /**
     * Searches the most recently shown PopupWindow, so it has to run after the click that opens
     * the wanted popup; it throws if no popup has been shown at all.
     */
    private static View popup(int id) {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return pop.getContentView().findViewById(id);
    }

    @Test
    public void eachActionChangesTheOrderAndTheList() {
        MeArea me = MeArea.of(backend);
        String unpaid = me.addGoodsOrder(ann, "雪镜", 99.0, MeArea.ORDER_UNPAID);
        String shipped = me.addGoodsOrder(ann, "雪板", 999.0, MeArea.ORDER_PAID);
        // A paid order with logistics 1 is what the list shows as shipped, the only state in which
        // receipt can be confirmed.
        me.goodsOrder(shipped).logistics = 1;

        MeTestSupport.meTab().findViewById(R.id.txtOrder).performClick();
        GoodsOrderListActivity list = follow(GoodsOrderListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "雪板") != null);
        assertEquals("待付款", state(root, "雪镜"));

        // confirm receipt of the shipped one
        assertEquals("已发货", state(root, "雪板"));
        // txtBtn1 is the card's first action, and its meaning follows the state. Here it confirms
        // receipt; for the unpaid order it pays, and after that order is cancelled it deletes.
        button(root, "雪板", R.id.txtBtn1).performClick();
        waitUntil(() -> state(root, "雪板").equals("已完成"));
        assertEquals(2, me.goodsOrder(shipped).logistics);

        // pay: the WeChat choice asks the server for a payment of this order; unpaid until the provider says so
        button(root, "雪镜", R.id.txtBtn1).performClick();
        popup(R.id.txtPayWx).performClick();
        waitUntil(() -> !backend.router().calls("order/payment").isEmpty());
        ApiRequest pay = backend.router().calls("order/payment").get(0);
        assertEquals(unpaid, pay.param("orderId"));
        assertEquals("weixin", pay.param("payType"));
        // Paying only sends the payment request; the order stays unpaid because no provider
        // confirmation arrives here.
        assertEquals(MeArea.ORDER_UNPAID, me.goodsOrder(unpaid).orderState);

        // contact service: the call popup dials the service line
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        button(root, "雪镜", R.id.txtBtn2).performClick();
        waitUntil(() -> popup(R.id.txtCall) != null);
        assertEquals("呼叫 10000000000", ((TextView) popup(R.id.txtCall)).getText().toString());
        popup(R.id.clCall).performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10000000000", call.getDataString());

        // cancel, then delete
        button(root, "雪镜", R.id.txtBtn3).performClick();
        // txtRight confirms the popup's question, both for cancel here and for delete afterwards.
        popup(R.id.txtRight).performClick();
        // The backend state is awaited before the card label, so a failure tells whether the
        // request or the list refresh fell short.
        waitUntil(() -> me.goodsOrder(unpaid).orderState == MeArea.ORDER_CLOSED);
        waitUntil(() -> state(root, "雪镜").equals("交易取消"));
        button(root, "雪镜", R.id.txtBtn1).performClick();
        popup(R.id.txtRight).performClick();
        waitUntil(() -> MeTestSupport.rowWith(root, "雪镜") == null);
        // Deleting removes the order from the backend, so looking up its id yields null.
        assertEquals(null, me.goodsOrder(unpaid));
    }

    @Test
    public void eachOrderTabShowsItsOwnCount() {
        MeArea me = MeArea.of(backend);
        // The two shipped paid orders should count under "待收货", the done order under "待评价" and the
        // refunding one under "退款/售后", giving 2, 1 and 1. Only the first badge is awaited; the
        // other two are read straight after.
        me.goodsOrder(me.addGoodsOrder(ann, "雪板", 999.0, MeArea.ORDER_PAID)).logistics = 1;
        me.goodsOrder(me.addGoodsOrder(ann, "雪杖", 99.0, MeArea.ORDER_PAID)).logistics = 1;
        me.addGoodsOrder(ann, "雪镜", 99.0, MeArea.ORDER_DONE);
        me.addGoodsOrder(ann, "头盔", 299.0, MeArea.ORDER_REFUNDING);

        MeTestSupport.meTab().findViewById(R.id.txtOrder).performClick();
        GoodsOrderListActivity list = follow(GoodsOrderListActivity.class);
        waitUntil(() -> "2".equals(MeTestSupport.tabBadge(list, "待收货")));
        assertEquals("1", MeTestSupport.tabBadge(list, "待评价"));
        assertEquals("1", MeTestSupport.tabBadge(list, "退款/售后"));
    }

    @Test
    public void theMeTabBadgeFollowsACancelOnReturn() {
        String unpaid = MeArea.of(backend).addGoodsOrder(ann, "雪镜", 99.0, MeArea.ORDER_UNPAID);
        MainTabActivity tabs = MeTestSupport.meTab();
        TextView badge = tabs.findViewById(R.id.txtNumOrder);
        // A single unpaid order is expected to show the Me tab's order badge as visible with 1.
        waitUntil(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);

        tabs.findViewById(R.id.txtOrder).performClick();
        GoodsOrderListActivity list = follow(GoodsOrderListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "雪镜") != null);
        button(root, "雪镜", R.id.txtBtn3).performClick();
        popup(R.id.txtRight).performClick();
        waitUntil(() -> state(root, "雪镜").equals("交易取消"));
        // Going back to the main tabs must refresh the badge, and with the only unpaid order now
        // cancelled the badge is expected to be GONE.
        list.findViewById(R.id.ivBack).performClick();
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }
}
