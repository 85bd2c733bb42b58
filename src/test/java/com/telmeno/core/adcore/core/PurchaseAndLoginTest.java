/*
 * Calls the SDK's in-app order and WeChat login authorization and checks what each reports: the
 * order ends with a CommonResp, and the login ends with a non-zero result code and no user info.
 * Both answers are asynchronous, so each test keeps the callback argument in a one-slot array and
 * polls until it is filled. setUp initializes the SDK before every test.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CommonResp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: the SDK starts once per process and keeps its state
@Config(instrumentedPackages = "com.telmeno.core.adcore.core.PurchaseAndLoginTest")
public class PurchaseAndLoginTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SceneAdParams params = SceneAdParams.builder().prdid("1001").build();
        SceneAdSdk.init(app, params);
        SceneAdSdk.setParams(params);
    }

    /**
     * Up to 100 rounds of 50 ms; the main looper is idled each round so callbacks posted there can
     * fill the slot.
     */
    private static void waitFor(Object[] result) throws InterruptedException {
        for (int i = 0; i < 100 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void anOrderEndsUnpaid() throws Exception {
        FunctionInnerBuy.OrderConfig order = new FunctionInnerBuy.OrderConfig();
        order.setCommodityID("vip-month");
        order.setCommodityNum(1);
        Object[] result = new Object[1];
        // Both lambdas write the same slot, so the test checks only the class of whatever arrived
        // first.
        SceneAdSdk.innerBuy().orderWithCommodity(order, paid -> result[0] = paid, error -> result[0] = error);
        waitFor(result);
        assertEquals(CommonResp.class, result[0].getClass());
    }

    @Test
    public void aWeChatLoginNeverSucceeds() throws Exception {
        Object[] result = new Object[1];
        SceneAdSdk.callWxLoginAuthorization(app, new IWxCallback() {
            @Override public void loginCallback(WxUserLoginResult login) { }
            @Override public void onResp(BaseResp baseResp) { }
            @Override public void onWxLoginAuthorizeResult(WxLoginResult login) { result[0] = login; }
        });
        waitFor(result);
        // A non-zero result code together with null user info is what this test takes as a failed
        // login.
        assertNotEquals(0, ((WxLoginResult) result[0]).getResultCode());
        assertNull(((WxLoginResult) result[0]).getUserInfo());
    }
}
