/*
 * Tests the VIP screen: how the home VIP button reaches it, the products and buyers' banner loaded
 * from a ContentServer, and purchases through the middleware's billing service. setUp starts the
 * server and passes its URL in a system property. It also writes an ANDROID_ID and initialises
 * SceneAdSdk before any screen opens, then clears features() so each test sets its own values.
 * open() builds the screen and waits until its first tab lists two products. tearDown destroys any
 * screen that was opened, then stops the server.
 */
package com.dalritro.pipi.wallpaper.vip;

import static com.dalritro.pipi.wallpaper.AppTestSupport.waitUntil;
import static com.dalritro.pipi.wallpaper.AppTestSupport.features;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalritro.pipi.wallpaper.R;
import com.dalritro.pipi.wallpaper.detail.elment.PayFailedDialog;
import com.dalritro.pipi.wallpaper.main.MainActivity;
import com.dalritro.pipi.wallpaper.detail.elment.PaySuccessfulDialog;
import com.dalritro.pipi.wallpaper.detail.elment.RetainVipDialog;
import com.telmeno.core.adcore.core.SceneAdParams;
import com.telmeno.core.adcore.core.SceneAdSdk;
import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.youth.banner.Banner;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import unnamed.UserManager;

/** The VIP screen as the home VIP button opens it, its products from the server and the purchase through the middleware. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the middleware starts once per process and keeps its state
@Config(instrumentedPackages = "com.dalritro.pipi.wallpaper.vip.GrantVipActTest")
public class GrantVipActTest {

    private ContentServer server;
    private Application app;
    private ActivityController<GrantVipAct> controller;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        System.setProperty("content.server.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        SceneAdSdk.init(app, SceneAdParams.builder().prdid("1001").build());
        // Clearing features keeps a value put by one test, such as the one in the retain-dialog
        // test, from reaching the next.
        features().clear();
    }

    @After
    public void tearDown() {
        // controller stays null in a test that never calls open(), such as the home-button test.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
        System.clearProperty("content.server.url");
    }

    GrantVipAct open() throws Exception {
        controller = Robolectric.buildActivity(GrantVipAct.class, new Intent(app, GrantVipAct.class)).setup();
        // products() gives -1 until the page and its adapter exist, so this wait ends only at
        // exactly two products.
        waitUntil(() -> products(controller.get(), 0) == 2);
        return controller.get();
    }

    /** The products the tab at that position lists. */
    static int products(GrantVipAct activity, int tab) {
        // The ViewPager2's first child is its inner RecyclerView; a tab's page is found in it by
        // position.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.vpVip)).getChildAt(0);
        View page = pages.getLayoutManager().findViewByPosition(tab);
        RecyclerView list = page == null ? null : page.findViewById(R.id.listVip);
        // -1 is kept apart from 0: it means the page, its list or its adapter is not there yet,
        // not an empty list.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Searches only the direct children of the window's decor view and returns the first of that
     * type, or null.
     */
    static <T extends View> T popup(GrantVipAct activity, Class<T> type) {
        android.view.ViewGroup decor = (android.view.ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (type.isInstance(decor.getChildAt(i))) return type.cast(decor.getChildAt(i));
        }
        return null;
    }

    @Test
    public void theHomeVipButtonOpensTheVipScreen() throws Exception {
        // MainActivity is built with no intent here, without going through the launcher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> main.findViewById(R.id.imgHomeVip) != null);
        main.findViewById(R.id.imgHomeVip).performClick();
        assertEquals(GrantVipAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void diamondTabListsTheServersProductsUnderTheBuyersBanner() throws Exception {
        GrantVipAct activity = open();
        assertEquals(2, products(activity, 0));
        Banner<?, ?> banner = activity.findViewById(R.id.openVipBanner);
        waitUntil(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner is shown with two buyers' entries.
        assertEquals(2, banner.getRealCount());
        // the offer's countdown runs
        TextView minutes = activity.findViewById(R.id.tvHour);
        // The wait ends when the minute field reads 29, proving the offer's countdown has been set
        // running.
        waitUntil(() -> "29".contentEquals(minutes.getText()));
        assertEquals("29", minutes.getText().toString());
    }

    @Test
    public void anUnpaidPurchaseShowsTheFailureDialogAndOneRetryEndsWithAToast() throws Exception {
        GrantVipAct activity = open();
        // With the real billing service the order does not come back paid, so the failure dialog
        // appears.
        activity.findViewById(R.id.tvVipGrant).performClick();
        waitUntil(() -> popup(activity, PayFailedDialog.class) != null);
        PayFailedDialog failed = popup(activity, PayFailedDialog.class);
        assertNotNull(failed);
        // After one retry there is a toast, neither dialog remains, no sendSettingsData report was
        // sent, the user is not VIP and the screen stays open.
        failed.findViewById(R.id.tvRetain).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(popup(activity, PayFailedDialog.class));
        assertNull(popup(activity, PaySuccessfulDialog.class));
        assertFalse(server.requests().stream().anyMatch(r -> r.method.equals("sendSettingsData")));
        assertFalse(UserManager.INSTANCE.isVip());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPaidOrderIsReportedToTheServerAndTheScreenCloses() throws Exception {
        // test code alone makes the billing answer paid
        Field services = ModuleService.class.getDeclaredField("sModuleServiceMap");
        services.setAccessible(true);
        @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) services.get(null);
        // The real service is kept aside so it can be put back at the end.
        Object billing = map.get(IInnerBuyService.class.getCanonicalName());
        // The proxy handles orderWithCommodity by calling onSuccess on its second argument at
        // once, with an order that has an id. Every other call returns null.
        map.put(IInnerBuyService.class.getCanonicalName(), Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IInnerBuyService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("orderWithCommodity")) {
                        FunctionInnerBuy.OrderResult paid = new FunctionInnerBuy.OrderResult();
                        paid.setOrderId("order-1");
                        ((CallBackListener<FunctionInnerBuy.OrderResult>) args[1]).onSuccess(paid);
                    }
                    return null;
                }));
        GrantVipAct activity = open();
        activity.findViewById(R.id.tvVipGrant).performClick();
        // The test waits for both the success dialog and the server's sendSettingsData report.
        waitUntil(() -> popup(activity, PaySuccessfulDialog.class) != null && server.requests().stream().anyMatch(r -> r.method.equals("sendSettingsData")));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("sendSettingsData")));
        // Finish on the success dialog closes the screen.
        popup(activity, PaySuccessfulDialog.class).findViewById(R.id.tvFinish).performClick();
        assertTrue(activity.isFinishing());
        // Putting the real service back restores the static map for the tests that follow.
        map.put(IInnerBuyService.class.getCanonicalName(), billing);
    }

    @Test
    public void withTheGoldTabBackOffersTheRetainDialogOnce() throws Exception {
        // The value is put before open() so the screen has it when it is created.
        features().put(326, 1);
        GrantVipAct activity = open();
        // The first back press shows the retain dialog instead of closing the screen.
        activity.onBackPressed();
        RetainVipDialog retain = popup(activity, RetainVipDialog.class);
        assertNotNull(retain);
        // Its look button moves the pager to tab 1, which then loads its own two products. A
        // second back press closes the screen, so the dialog appears only once.
        retain.findViewById(R.id.tvLook).performClick();
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vpVip)).getCurrentItem());
        waitUntil(() -> products(activity, 1) == 2);
        assertEquals(2, products(activity, 1));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
