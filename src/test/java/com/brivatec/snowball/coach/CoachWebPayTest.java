package com.brivatec.snowball.coach;

import static com.brivatec.snowball.AppTestSupport.follow;
import static com.brivatec.snowball.AppTestSupport.nextStarted;
import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brivatec.snowball.ui4.coach.PayProxyActivity;
import com.brivatec.snowball.ui4.me.goodsorder.GoodsOrderDetailActivity;
import com.project.snowballs.snowballs.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The payment a web page's pay link hands to PayService (core's CoreWebPageTest covers
 * the link and the service): WeChat's success shows the paid notice, whose button opens the goods
 * order; a cancel closes the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CoachWebPayTest {
    private static final String WECHAT_BODY = "{\"appid\":\"wx-app\",\"partnerid\":\"p\",\"prepayid\":\"prepay-SO1\","
            + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\",\"package\":\"Sign=WXPay\"}";

    private static PayProxyActivity pay() {
        while (nextStarted() != null) { /* drop screens earlier tests opened */ }
        PayProxyActivity.Companion.start(RuntimeEnvironment.getApplication(), "SO1", "weixin", WECHAT_BODY);
        PayProxyActivity proxy = follow(PayProxyActivity.class);
        assertEquals("微信支付调用失败", ShadowToast.getTextOfLatestToast());
        return proxy;
    }

    @Test
    public void weChatSuccessShowsTheNoticeThatOpensTheOrder() {
        PayProxyActivity proxy = pay();
        CoachTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        // The newest notice among the windows (screens of earlier tests may show popups too).
        ShadowWindowManagerImpl windows = Shadow.extract(proxy.getWindowManager());
        View notice = windows.getViews().stream()
                .filter(v -> CoachTestSupport.findText(v, "等待发货") != null).reduce((a, b) -> b).get();
        notice.findViewById(R.id.txtSure).performClick();
        Intent opened = nextStarted();
        assertEquals(GoodsOrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(proxy.isFinishing());
    }

    @Test
    public void weChatCancelClosesThePayment() {
        PayProxyActivity proxy = pay();
        CoachTestSupport.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitUntil(proxy::isFinishing);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
    }
}
