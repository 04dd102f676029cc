/*
 * Drives the data repository and MainTabViewModel directly against the in-memory backend, without
 * opening the tabs. setUp resets the backend and signs in a fresh account before each test. One
 * test binds a device on the server, then unbinds it, and checks that checkUUID first stores the
 * id and then clears it, both in the app and in MMKV. The other test creates two orders, pays them
 * one at a time, and checks that the order tip follows.
 */
package com.brivatec.snowball.core;

import static com.brivatec.snowball.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Observer;

import com.brivatec.snowball.SnowApp;
import com.brivatec.snowball.backend.CoreArea;
import com.brivatec.snowball.backend.SnowBackend;
import com.brivatec.snowball.backend.User;
import com.brivatec.snowball.database.entity.UserEntity;
import com.brivatec.snowball.net.data.OrderTipResult;
import com.brivatec.snowball.ui.activity.CheckUuidConsumer;
import com.brivatec.snowball.ui.activity.CheckUuidErrorConsumer;
import com.brivatec.snowball.ui.viewmodel.MainTabViewModel;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The branches of the main tabs' start calls that MainTabJobsTest does not take: a shared device
 * unbound on the server is forgotten, and no reminder once every order is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreStartCallsTest {
    private SnowBackend backend;
    private CoreArea core;
    private User user;

    @Before
    public void setUp() {
        backend = SnowBackend.shared();
        backend.reset();
        core = CoreArea.of(backend);
        user = backend.store().addUser("13800000021", "secret1", "Ann");
        UserEntity entity = new UserEntity();
        entity.setAccountId(String.valueOf(user.accountId));
        entity.setToken(backend.store().issueToken(user));
        entity.setNickName("Ann");
        SnowApp.Companion.getInstance().getMDataRepository().setUser(entity);
    }

    @Test
    public void boundSharedDeviceIsRestoredAndForgottenWhenUnbound() {
        // This changes only the server-side binding; the app learns of it only through the
        // checkUUID call below.
        core.bindDevice(user, "dev-42");
        SnowApp app = SnowApp.Companion.getInstance();
        // Subscribing starts the request; as the checks below show, the success path copies the id
        // into SnowApp and into MMKV.
        app.getMDataRepository().checkUUID().subscribe(CheckUuidConsumer.INSTANCE, CheckUuidErrorConsumer.INSTANCE);
        waitUntil(() -> "dev-42".equals(app.getUuid()));
        assertEquals("dev-42", MMKV.defaultMMKV().decodeString("key_uuid", ""));

        core.bindDevice(user, null);
        app.getMDataRepository().checkUUID().subscribe(CheckUuidConsumer.INSTANCE, CheckUuidErrorConsumer.INSTANCE);
        waitUntil(() -> app.getUuid() == null);
        // The default "x" tells an absent key apart from a stored empty string: reading "" means
        // the key was rewritten as empty, not removed.
        assertEquals("", MMKV.defaultMMKV().decodeString("key_uuid", "x"));
    }

    @Test
    public void reminderNamesTheNewestUnpaidOrder() {
        String first = core.createOrder(user, "雪票");
        String second = core.createOrder(user, "教练课");
        // Paying the newer order leaves the first one as the only unpaid order, so the tip has to
        // name it.
        core.markPaid(second);
        MainTabViewModel viewModel = new MainTabViewModel();
        AtomicReference<OrderTipResult.Data> tip = new AtomicReference<>();
        Observer<OrderTipResult.Data> observer = tip::set;
        // Observed forever because the view model has no lifecycle owner here; it is removed at
        // the end.
        viewModel.getLiveOrderTipData().observeForever(observer);
        viewModel.orderTipApi();
        waitUntil(() -> tip.get() != null);
        assertEquals(first, tip.get().getOrderId());

        core.markPaid(first);
        // Clearing tip makes the wait below see the second answer rather than the first.
        tip.set(null);
        viewModel.orderTipApi();
        waitUntil(() -> tip.get() != null);
        // With no unpaid orders the tip still arrives, but with an empty order id.
        assertEquals("", tip.get().getOrderId());
        viewModel.getLiveOrderTipData().removeObserver(observer);
    }
}
