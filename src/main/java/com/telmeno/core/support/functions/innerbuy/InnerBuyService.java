/*
 * Exposes the in-app purchase calls of IInnerBuyService by passing each one, arguments unchanged,
 * to an InnerBuyPresenter built in init. The presenter is created from the application given to
 * init, so init must run before any order or query call. Until then mPresenter is null and every
 * call throws a NullPointerException. Results and failures reach the caller only through the
 * success and error listeners it passes in.
 */
package com.telmeno.core.support.functions.innerbuy;

import android.app.Application;

import com.telmeno.core.base.services.IInnerBuyService;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/** The in-app purchase module: orders through the server, pays through the WeChat module. */
public class InnerBuyService extends BaseModuleService implements IInnerBuyService {

    /**
     * Set once in init; every purchase call delegates to it.
     */
    private InnerBuyPresenter mPresenter;

    @Override
    public void init(Application app) {
        super.init(app);
        // Built after super.init, so the base module set-up has already run.
        mPresenter = new InnerBuyPresenter(app);
    }

    @Override
    public void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> success, CallBackErrorListener error) {
        mPresenter.orderWithCommodity(orderConfig, success, error);
    }

    @Override
    public void queryCommodityList(String type, CallBackListener<JSONArray> success, CallBackErrorListener error) {
        mPresenter.queryCommodityList(type, success, error);
    }

    @Override
    public void queryCommodityList(CallBackListener<JSONArray> success, CallBackErrorListener error) {
        // This overload passes no type, so the presenter alone decides which commodities the query
        // covers.
        mPresenter.queryCommodityList(success, error);
    }

    @Override
    public void queryOrderHistoryList(CallBackListener<JSONArray> success, CallBackErrorListener error) {
        mPresenter.queryOrderHistoryList(success, error);
    }

    @Override
    public void queryOrderStatus(String orderId, CallBackListener<OrderStatus> success, CallBackErrorListener error) {
        mPresenter.queryOrderStatus(orderId, success, error);
    }
}
