package com.brivatec.snowball.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivatec.snowball.ui.base.H5WebActivity;
import com.brivatec.snowball.ui4.coach.PayProxyActivity;
import com.brivatec.snowball.ui4.coach.PayService;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.project.snowballs.snowballs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The web page's bridges. The page asks for them by loading action:// links, which the
 * screen's own WebViewClient takes over. (The screen is never destroyed here: its onDestroy ends
 * the process.)
 */
@RunWith(RobolectricTestRunner.class)
public class CoreWebPageTest {

    private H5WebActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5WebActivity.class);
        intent.putExtra("mUrl", url);
        // setup runs the screen through create, start and resume, so the URL has already been
        // handed to the WebView when this returns.
        return Robolectric.buildActivity(H5WebActivity.class, intent).setup().get();
    }

    private static boolean pageLoads(H5WebActivity page, String link) {
        WebView webView = page.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Fails here if the screen installed no client, instead of failing later with a null
        // pointer.
        assertNotNull(client);
        boolean handled = client.shouldOverrideUrlLoading(webView, link);
        // Runs work the client posted to the main looper before the caller checks toasts, started
        // screens or finishing.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void backLinkClosesThePageAndOrdinaryLinksStayInIt() {
        H5WebActivity page = open("http://www.web-host.example/activity/#/shareresultpage?launchId=7");
        WebView webView = page.findViewById(R.id.webView);
        assertEquals("http://www.web-host.example/activity/#/shareresultpage?launchId=7",
                shadowOf(webView).getLastLoadedUrl());

        // false means the WebView loads the link itself, and the page stays open.
        assertFalse(pageLoads(page, "http://www.web-host.example/activity/#/other"));
        assertFalse(page.isFinishing());

        assertTrue(pageLoads(page, "action://back"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void shareLinkToQqWithoutQqInstalledSaysSo() {
        H5WebActivity page = open("http://www.web-host.example/bargain/#/Bargain?uid=9");
        // The test device has no QQ app, so the share link is handled with a toast and the page
        // stays open.
        assertTrue(pageLoads(page,
                "action://share/?type=qq&launchId=7&launchUid=9&goodsName=Skis&cover="));
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }

    @Test
    public void payLinkOpensThePaymentAndTheFinishedPaymentClosesThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from the service's own onBind; registering it under PayService's
        // component means the page's bindService connects to this instance.
        PayService service = Robolectric.buildService(PayService.class).create().get();
        IBinder binder = service.onBind(new Intent(app, PayService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PayService.class), binder);

        H5WebActivity page = open("http://www.web-host.example/shop/#/order");
        // Tapped twice before the service connects, the link opens one payment.
        WebView webView = page.findViewById(R.id.webView);
        // The first tap goes straight to the client without idling, so the service connection is
        // not yet delivered; the second tap idles through pageLoads.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "action://pay/?orderID=SO00000001&payType=1&body=Skis");
        assertTrue(pageLoads(page, "action://pay/?orderID=SO00000001&payType=1&body=Skis"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(PayProxyActivity.class.getName(), started.getComponent().getClassName());
        // Only one PayProxyActivity start was queued even though the link was tapped twice.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(page.isFinishing());

        // The page listens on this key; finishing shows only after the looper runs the post.
        LiveEventBus.get().with("key_pay_finish").postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
