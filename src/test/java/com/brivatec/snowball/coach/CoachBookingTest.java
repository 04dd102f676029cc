/*
 * Drives coach booking under Robolectric against the shared backend. Each test resets the backend,
 * signs in, and seeds sites and coaches through CoachArea. It drains nextStarted of intents left
 * by earlier tests, then opens the tab screen or a screen's start helper. bookTwoMorningHours must
 * be called right after a coach row's pay button, because it follows the detail screen that click
 * started. It returns once the pay call's failure toast shows, leaving one stored order unpaid for
 * the test to settle with weChatAnswers and, for a paid order, markPaid.
 */
package com.brivatec.snowball.coach;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static com.brivatec.snowball.coach.CoachTestSupport.findText;
import static com.brivatec.snowball.coach.CoachTestSupport.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatec.snowball.backend.CoachArea;
import com.brivatec.snowball.backend.CoreArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.net.data.SnowDetailResult;
import com.brivatec.snowball.ui.activity.MainTabActivity;
import com.brivatec.snowball.ui.activity.SnowListActivity;
import com.brivatec.snowball.ui.zsearch.activity.SearchActivity;
import com.brivatec.snowball.ui4.me.msg.Message4HomeActivity;
import com.brivatec.snowball.ui4.coach.SnowCoachListActivity;
import com.brivatec.snowball.ui4.coach.detail.SnowCoachDetailActivity;
import com.brivatec.snowball.ui4.coach.detail.SnowCoachOrderActivity;
import com.brivatec.snowball.ui4.me.order.detail.Order4DetailActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The teach tab's header (unread badge, messages, search). The teach tab (and a site page's coach entry)
 * lists the site's coaches, and another site's after a switch; the coach's booking page
 * prices a day's slots for a head count; the confirmed booking becomes an unpaid order that WeChat's
 * answer and the provider's notice settle; the tab's notice opens the paid order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")   // a phone's height: the site header leaves room for the list
public class CoachBookingTest {

    /**
     * On the booking page just opened: the head count, 09:00 to 10:00 on the first free day (each
     * refused while missing), the price shown, the tip's confirm; on the order screen: name, SMS
     * code (a wrong one refused), pay (WeChat, the default).
     */
    private static SnowCoachOrderActivity bookTwoMorningHours(SnowBackend backend, int people) {
        SnowCoachDetailActivity detail = follow(SnowCoachDetailActivity.class);
        RecyclerView counts = detail.findViewById(R.id.rvPeople);
        RecyclerView morning = detail.findViewById(R.id.rvMoning);
        // The detail screen must show three head-count chips and four morning slots before any
        // tap; the indexes used below rely on that layout.
        waitUntil(() -> counts.getChildCount() == 3 && morning.getChildCount() == 4);
        detail.findViewById(R.id.clPay).performClick();
        // Paying with no head count chosen is refused with a toast and starts nothing.
        assertEquals("请选择人数", ShadowToast.getTextOfLatestToast());
        // The chip at index people - 1 is tapped, so people must be 1 to 3; the price check below
        // uses the same value.
        counts.getChildAt(people - 1).findViewById(R.id.txtPeople).performClick();
        // Only the first morning slot is chosen here, so the next pay tap is refused with the
        // consecutive-hours toast.
        morning.getChildAt(0).performClick();
        detail.findViewById(R.id.clPay).performClick();
        assertEquals("需要连续2小时", ShadowToast.getTextOfLatestToast());
        morning.getChildAt(1).performClick();
        // Two one-hour slots are priced at 200 per person, which fits the 100 rate both calling
        // tests give their coach; for example, 2 people give "¥400.00".
        assertEquals(String.format("¥%d.00", 200 * people),
                ((TextView) detail.findViewById(R.id.txtPay)).getText().toString());
        detail.findViewById(R.id.clPay).performClick();
        // The confirm sits in the latest popup the pay tap opened, not in the activity's own
        // views.
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tip.getContentView().findViewById(R.id.txtRequest).performClick();

        SnowCoachOrderActivity order = follow(SnowCoachOrderActivity.class);
        ((EditText) order.findViewById(R.id.edtName)).setText("Ann Lee");
        order.findViewById(R.id.txtSend).performClick();
        // The toast naming the phone number marks the code as sent; the number here must match the
        // one the calling test signed in with.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("13800000041"));
        String code = backend.lastCode("13800000041");
        ((EditText) order.findViewById(R.id.edtVerify)).setText(code.equals("000000") ? "111111" : "000000");
        order.findViewById(R.id.clPay).performClick();
        waitUntil(() -> ShadowToast.showedToast("验证码错误"));   // refused: no order
        // A wrong code creates no order; the real code is entered next on the same screen.
        assertTrue(CoachArea.current().orders().isEmpty());
        ((EditText) order.findViewById(R.id.edtVerify)).setText(code);
        order.findViewById(R.id.clPay).performClick();
        // The order is stored by this point, but the pay call itself fails under the test, so
        // payment waits on the caller's simulated answer.
        waitUntil(() -> ShadowToast.showedToast("微信支付调用失败"));
        return order;
    }

    @Test
    public void teachTabHeaderShowsUnreadAndOpensMessagesAndSearch() {
        SnowBackend backend = SnowBackend.shared();
        // reset empties the shared store so the unread count below comes only from the two
        // messages sent here.
        backend.reset();
        User me = CoachTestSupport.signIn(backend, "13800000041", "Ann");
        CoreArea.of(backend).sendMessage(me, "systemMessage", "欢迎");
        CoreArea.of(backend).sendMessage(me, "laudMessage", "Bob 赞了你");
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab3).performClick();
        TextView unread = tabs.findViewById(R.id.txtHomeMsgTop);
        // isShown also requires every ancestor to be visible, so this waits for the badge to be
        // both on screen and showing the two unread messages.
        waitUntil(() -> unread.isShown() && "2".contentEquals(unread.getText()));
        tabs.findViewById(R.id.clTip1).performClick();
        assertEquals("暂未开放 敬请期待", ShadowToast.getTextOfLatestToast());
        tabs.findViewById(R.id.ivHomeMsgTop).performClick();
        // nextStarted yields intents in the order they were started, which is why the drain above
        // is needed for these class checks.
        assertEquals(Message4HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tabs.findViewById(R.id.txtHomeSearchTop).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The header's search entry also sets the search screen's shared type to 7 before that
        // screen starts.
        assertEquals(7, SearchActivity.Companion.getSEARCH_TYPE());
    }

    @Test
    public void switchedSiteListsItsCoaches() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        CoachArea area = CoachArea.current();
        CoachTestSupport.signIn(backend, "13800000041", "Ann");
        area.addSite(3, "万龙滑雪场", "崇礼");
        area.addSite(5, "南山滑雪场", "密云");
        // Each coach is tied to a different site id, so each site's list must show only its own
        // coach.
        area.addCoach(backend.store().addUser("13800000044", "secret1", "Coach Li"), 3, 1, 100.0);
        area.addCoach(backend.store().addUser("13800000045", "secret1", "Coach Ma"), 5, 1, 90.0);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        ActivityController<MainTabActivity> shown = Robolectric.buildActivity(MainTabActivity.class).setup();
        MainTabActivity tabs = shown.get();
        tabs.findViewById(R.id.txtTab3).performClick();
        View decor = tabs.getWindow().getDecorView();
        waitUntil(() -> findText(decor, "Coach Li") != null);
        tabs.findViewById(R.id.txtSwitch).performClick();
        // The tab screen is paused and stopped while the site list is in front, and is restarted
        // and resumed after the site list finishes. The checks below need the tab to show the new
        // site's coaches on that return.
        shown.pause().stop();
        SnowListActivity sites = follow(SnowListActivity.class);
        View list = sites.getWindow().getDecorView();
        waitUntil(() -> findText(list, "南山滑雪场") != null);
        rowOf(findText(list, "南山滑雪场")).performClick();
        // Tapping a site row picks it and closes the list.
        waitUntil(sites::isFinishing);
        shown.restart().resume();

        waitUntil(() -> findText(decor, "Coach Ma") != null);
        assertEquals("南山滑雪场", ((TextView) tabs.findViewById(R.id.txtSnowName)).getText().toString());
        // After the switch the first site's coach is gone from the list, not merely joined by the
        // second.
        assertTrue(findText(decor, "Coach Li") == null);
    }

    @Test
    public void cancelledPaymentLeavesTheOrderUnpaid() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        CoachArea area = CoachArea.current();
        CoachTestSupport.signIn(backend, "13800000041", "Ann");
        User coach = backend.store().addUser("13800000043", "secret1", "Coach Wu");
        area.addSite(3, "万龙滑雪场", "崇礼");
        // The third argument is 2 here, and the coach is found under the double-board tab below;
        // the other tests use 1 and read their coach without picking a tab.
        area.addCoach(coach, 3, 2, 100.0);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // Only the site id is set, which is enough for the coach list to load site 3's coaches.
        SnowDetailResult.SnowSiteInfo site = new SnowDetailResult.SnowSiteInfo();
        site.setSiteId(3);
        SnowCoachListActivity.Companion.start(host, site);   // the site page's coach entry
        SnowCoachListActivity coaches = follow(SnowCoachListActivity.class);
        View list = coaches.getWindow().getDecorView();
        findText(list, "双板").performClick();                  // the double-board tab
        waitUntil(() -> findText(list, "Coach Wu") != null);
        rowOf(findText(list, "Coach Wu")).findViewById(R.id.txtPay).performClick();

        // One person gives a price of 200.0.
        SnowCoachOrderActivity order = bookTwoMorningHours(backend, 1);
        // A cancel answer closes the order screen with a toast and leaves the stored order at
        // 200.0 and unpaid.
        CoachTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitUntil(order::isFinishing);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(200.0, area.orders().get(0).price, 0.001);
        assertFalse(area.orders().get(0).paid);
    }

    @Test
    public void bookedLessonIsPricedOrderedAndPaid() {
        SnowBackend backend = SnowBackend.shared();
        backend.reset();
        CoachArea area = CoachArea.current();
        User me = CoachTestSupport.signIn(backend, "13800000041", "Ann");
        User coach = backend.store().addUser("13800000042", "secret1", "Coach Li");
        area.addSite(3, "万龙滑雪场", "崇礼");
        area.addCoach(coach, 3, 1, 100.0);
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }

        MainTabActivity tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tabs.findViewById(R.id.txtTab3).performClick();
        View decor = tabs.getWindow().getDecorView();
        waitUntil(() -> findText(decor, "Coach Li") != null);
        View row = rowOf(findText(decor, "Coach Li"));
        assertEquals("¥100.0", ((TextView) row.findViewById(R.id.txtCoachPrice)).getText().toString());
        row.findViewById(R.id.txtPay).performClick();

        SnowCoachOrderActivity order = bookTwoMorningHours(backend, 2);
        // The order screen repeats the detail screen's total: 2 people at 200 each.
        assertEquals("¥400.00", ((TextView) order.findViewById(R.id.txtPay)).getText().toString());

        CoachArea.Order booked = area.orders().get(0);
        assertEquals(2, booked.count);
        // The stored times are the two slots chosen, in order.
        assertEquals(Arrays.asList("09:00", "10:00"), booked.times);
        assertEquals(400.0, booked.price, 0.001);
        assertEquals(me.accountId, booked.buyerId);
        assertFalse(booked.paid);

        CoachTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The WeChat answer and markPaid, the provider's notice, together settle the order as
        // paid, as the class comment says.
        area.markPaid(booked.orderId);
        waitUntil(order::isFinishing);
        assertTrue(area.orders().get(0).paid);

        PopupWindow paid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Paying opens a popup offering both close and view-order.
        assertTrue(findText(paid.getContentView(), "关闭") != null && findText(paid.getContentView(), "查看订单") != null);
        paid.getContentView().findViewById(R.id.tvLook).performClick();
        Order4DetailActivity found = follow(Order4DetailActivity.class);
        TextView coachConfirm = found.findViewById(R.id.txtTitle5);   // set for state 2 only: paid
        waitUntil(() -> coachConfirm.getText().length() > 0);
        // The order detail must also show its second block once the paid state is loaded.
        assertEquals(View.VISIBLE, found.findViewById(R.id.clPart2).getVisibility());
    }
}
