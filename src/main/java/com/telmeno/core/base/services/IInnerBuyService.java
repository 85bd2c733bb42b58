/*
 * Declares the in-app purchase service as a module service carrying the FunctionInnerBuy calls,
 * with EmptyService as its placeholder implementation.
 */
package com.telmeno.core.base.services;

import androidx.annotation.Keep;

import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;

import org.json.JSONArray;

/** In-app purchase. */
@Keep
public interface IInnerBuyService extends IModuleService, FunctionInnerBuy {

    /** Before the SDK is started: every call ends in an error. */
    @Keep
    final class EmptyService extends BaseModuleService implements IInnerBuyService {
        /**
         * Builds a new response on each call, with code -1 and a fixed message, so no instance is
         * shared between calls.
         */
        private static CommonResp notReady() {
            return new CommonResp(-1, "inner buy not ready");
        }

        @Override
        public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> success, CallBackErrorListener error) {
            // Every method calls error on the calling thread and never calls success, so a null
            // error listener throws NullPointerException.
            error.onError(notReady());
        }

        @Override
        public void queryCommodityList(String type, CallBackListener<JSONArray> success, CallBackErrorListener error) {
            // The type argument is ignored; the result is the same as the overload without a type.
            error.onError(notReady());
        }

        @Override
        public void queryCommodityList(CallBackListener<JSONArray> success, CallBackErrorListener error) {
            error.onError(notReady());
        }

        @Override
        public void queryOrderHistoryList(CallBackListener<JSONArray> success, CallBackErrorListener error) {
            error.onError(notReady());
        }

        @Override
        public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> success, CallBackErrorListener error) {
            error.onError(notReady());
        }
    }
}
