/*
 * Tests the coach-order screens reached from the Me tab against the shared backend. setUp makes
 * Bob a coach at site 1 and has Ann book him once, through the same appointmentPayNew request the
 * booking screen sends, so each test starts with one unpaid order. Each test moves that order
 * through CoachArea and MeArea (markPaid, confirmCoachOrder, useCoachOrder) to the state it needs.
 * It then opens the order list or the detail and checks both the screen and what the backend
 * recorded.
 */
package com.brivatec.snowball.me;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatec.snowball.backend.CoachArea;
import com.brivatec.snowball.backend.MeArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui4.info.CoachCommentActivity;
import com.brivatec.snowball.ui4.me.order.Order4ListActivity;
import com.brivatec.snowball.ui4.me.order.back.Order4Refundctivity;
import com.brivatec.snowball.ui4.me.order.detail.Order4DetailActivity;
import com.project.snowballs.snowballs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Coach orders from the Me tab: its badge, the list with its tabs' counts, pay, the detail and
 *  its cancel, the refund of a paid one, the call to the coach and the
 *  coach's rating once taught. */
@RunWith(RobolectricTestRunner.class)
public class CoachOrderListTest {
    private SnowBackend backend;
    private User ann;
    private User bob;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        ann = MeTestSupport.signIn(backend, "13800000051", "Ann");
        bob = backend.store().addUser("13800000052", "secret1", "Bob");
        // The site's name matches the snowName that book sends, and the tests find order rows by
        // that name.
        CoachArea.current().addSite(1, "南山滑雪场", "北京");
        CoachArea.current().addCoach(bob, 1, 1, 200.0);
        book("09:00");
        // Drained after the booking, so only screens a test opens itself are left to follow.
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
    }

    /** Ann books Bob for one hour on 2030-01-05, as the booking screen sends it. */
    private void book(String time) {
        // sendCode returns the code it stored for Ann's phone, and the booking request carries it.
        String code = backend.store().sendCode(ann.phone, "1").code;
        // The config is a JSON array holding one slot of one hour at the given time with price
        // 200; for example, book("10:00") puts ["10:00"] in time.
        String config = "[{\"date\":\"2030-01-05\",\"dateType\":0,\"timeLength\":1,\"time\":[\"" + time + "\"],\"price\":200}]";
        // snowName and appointmentConfig are URL-encoded because they hold Chinese text and JSON
        // quotes and brackets; the other values are digits or plain ASCII.
        MeTestSupport.call(backend, ann, "coachAppointment/appointmentPayNew?coachId=" + bob.accountId
                + "&payType=weixin&snowName=" + URLEncoder.encode("南山滑雪场", StandardCharsets.UTF_8) + "&count=1&code=" + code
                + "&phone=" + ann.phone + "&appointmentConfig=" + URLEncoder.encode(config, StandardCharsets.UTF_8));
    }

    @Test
    public void eachOrderTabShowsItsOwnCount() {
        // Together with setUp's booking this makes three orders, all marked paid below.
        book("10:00");
        book("11:00");
        java.util.List<CoachArea.Order> orders = CoachArea.current().orders();
        for (CoachArea.Order o : orders) CoachArea.current().markPaid(o.orderId);
        // Two confirmed orders and one refund request mean the 待使用 (to use) tab should count 2 and
        // 退款/售后 (refund/after-sales) should count 1.
        MeArea.of(backend).confirmCoachOrder(orders.get(0).orderId);
        MeArea.of(backend).confirmCoachOrder(orders.get(1).orderId);
        MeTestSupport.call(backend, ann, "order/applyRefund?orderId=" + orders.get(2).orderId + "&reason=late");

        MeTestSupport.meTab().findViewById(R.id.txtTeach).performClick();
        Order4ListActivity list = follow(Order4ListActivity.class);
        waitUntil(() -> "2".equals(MeTestSupport.tabBadge(list, "待使用")));
        assertEquals("1", MeTestSupport.tabBadge(list, "退款/售后"));
    }

    @Test
    public void unpaidOrderIsPaidForOrCancelled() {
        MainTabActivity tabs = MeTestSupport.meTab();
        TextView badge = tabs.findViewById(R.id.txtNumOrderTeach);
        // The Me tab's coach-order badge counts the one unpaid order from setUp.
        waitUntil(() -> "1".contentEquals(badge.getText()) && badge.getVisibility() == View.VISIBLE);
        tabs.findViewById(R.id.txtTeach).performClick();
        Order4ListActivity list = follow(Order4ListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "南山滑雪场") != null);
        View row = MeTestSupport.rowWith(root, "南山滑雪场");
        assertEquals("待支付", ((TextView) row.findViewById(R.id.txtOrderState)).getText().toString());
        assertEquals("总价¥200.0", ((TextView) row.findViewById(R.id.txtOrderPrice)).getText().toString());
        String orderId = CoachArea.current().orders().get(0).orderId;

        // pay: the WeChat choice asks for the payment of this order; it stays unpaid until the provider says so
        row.findViewById(R.id.txtBtn).performClick();
        // The pay choices sit in the latest popup window the application shadow recorded.
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pay.getContentView().findViewById(R.id.txtPayWx).performClick();
        waitUntil(() -> !backend.router().calls("order/payment").isEmpty());
        assertEquals(orderId, backend.router().calls("order/payment").get(0).param("orderId"));
        assertFalse(CoachArea.current().orders().get(0).paid);

        // the detail of the unpaid order cancels it
        row.performClick();
        Order4DetailActivity detail = follow(Order4DetailActivity.class);
        TextView price = detail.findViewById(R.id.txtPrice);
        waitUntil(() -> "¥200.0".contentEquals(price.getText()));
        // For an unpaid order the left button cancels, and the detail finishes once the backend
        // has cancelled the order.
        detail.findViewById(R.id.txtLeftBtn).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(true, MeArea.of(backend).coachOrderCancelled(orderId));
    }

    @Test
    public void paidOrderTakesARefundFromItsDetail() {
        String orderId = CoachArea.current().orders().get(0).orderId;
        CoachArea.current().markPaid(orderId);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Order4DetailActivity.Companion.start(host, orderId);
        // The start helper, called from a bare host, records the intent it made; building the
        // detail from that intent gives it the order id extra as the app passes it.
        Order4DetailActivity detail = Robolectric.buildActivity(Order4DetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        TextView refund = detail.findViewById(R.id.txtAllBtn);
        // A paid order's main button reads 申请退款 (apply for refund) once the detail has loaded.
        waitUntil(() -> "申请退款".contentEquals(refund.getText()));
        refund.performClick();

        Order4Refundctivity form = follow(Order4Refundctivity.class);
        ViewGroup reasons = form.findViewById(R.id.flContent);
        // The first reason row is picked, and the backend must store that row's text as the refund
        // reason.
        TextView reason = reasons.getChildAt(0).findViewById(R.id.txtReason);
        reason.performClick();
        form.findViewById(R.id.txtSubmit).performClick();
        waitUntil(form::isFinishing);
        assertEquals(reason.getText().toString(), MeArea.of(backend).coachRefundReason(orderId));
    }

    @Test
    public void confirmedOrderCallsTheCoach() {
        String orderId = CoachArea.current().orders().get(0).orderId;
        CoachArea.current().markPaid(orderId);
        MeArea.of(backend).confirmCoachOrder(orderId);
        // Granted beforehand, so clicking call does not need to ask for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        MeTestSupport.meTab().findViewById(R.id.txtTeach).performClick();
        Order4ListActivity list = follow(Order4ListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "南山滑雪场") != null);
        TextView call = MeTestSupport.rowWith(root, "南山滑雪场").findViewById(R.id.txtBtn);
        assertEquals("联系教练", call.getText().toString());
        call.performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shows Bob's phone, because Bob is this order's coach.
        assertEquals("呼叫 13800000052", ((TextView) pop.getContentView().findViewById(R.id.txtCall)).getText().toString());
        while (nextStarted() != null) { /* the main tabs' own permission request */ }
        pop.getContentView().findViewById(R.id.clCall).performClick();
        // The drain above makes the dial intent the next started one, with a tel: URI for Bob's
        // number.
        assertEquals("tel:13800000052", nextStarted().getDataString());
    }

    @Test
    public void taughtOrderRatesTheCoach() {
        CoachArea.Order order = CoachArea.current().orders().get(0);
        CoachArea.current().markPaid(order.orderId);
        MeArea.of(backend).confirmCoachOrder(order.orderId);
        // After confirm, useCoachOrder marks the order taught, so the row's button reads 去评价 (go
        // rate).
        MeArea.of(backend).useCoachOrder(order.orderId);
        MeTestSupport.meTab().findViewById(R.id.txtTeach).performClick();
        Order4ListActivity list = follow(Order4ListActivity.class);
        View root = list.getWindow().getDecorView();
        waitUntil(() -> MeTestSupport.rowWith(root, "南山滑雪场") != null);
        TextView rate = MeTestSupport.rowWith(root, "南山滑雪场").findViewById(R.id.txtBtn);
        assertEquals("去评价", rate.getText().toString());
        rate.performClick();

        CoachCommentActivity comment = follow(CoachCommentActivity.class);
        ((EditText) comment.findViewById(R.id.edtContent)).setText("耐心细致");
        // ivStar4 sets the grade to 4, which is checked on the stored review.
        comment.findViewById(R.id.ivStar4).performClick();
        comment.findViewById(R.id.txtPublish).performClick();
        waitUntil(() -> !CoachArea.current().reviews().isEmpty());
        CoachArea.Review review = CoachArea.current().reviews().get(0);
        // The stored review names the order's coach, Ann as author, the grade and the text.
        assertEquals(order.coachId, review.coachId);
        assertEquals(ann.accountId, review.fromUid);
        assertEquals(4, review.grade);
        assertEquals("耐心细致", review.content);
    }
}
