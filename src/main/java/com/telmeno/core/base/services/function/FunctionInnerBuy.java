/*
 * Declares the in-app purchase calls. Each is answered asynchronously, through a CallBackListener
 * on success or a CallBackErrorListener carrying a CommonResp code and message on failure. A
 * caller fills an OrderConfig with a commodity id and quantity, places it with orderWithCommodity,
 * and can then query queryOrderStatus with the order id from the OrderResult. Commodity and order
 * lists come back as raw JSON arrays.
 */
package com.telmeno.core.base.services.function;

import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;

import org.json.JSONArray;

/** In-app purchase: order a commodity (and pay), list commodities and orders, ask an order's state. */
public interface FunctionInnerBuy {

    void orderWithCommodity(OrderConfig orderConfig, CallBackListener<OrderResult> successCallBack, CallBackErrorListener errorCallBack);

    /**
     * Lists the commodities of one type; the overload below takes no type.
     */
    void queryCommodityList(String type, CallBackListener<JSONArray> successCallBack, CallBackErrorListener errorCallBack);

    void queryCommodityList(CallBackListener<JSONArray> successCallBack, CallBackErrorListener errorCallBack);

    void queryOrderHistoryList(CallBackListener<JSONArray> successCallBack, CallBackErrorListener errorCallBack);

    void queryOrderStatus(String orderId, CallBackListener<OrderStatus> successCallBack, CallBackErrorListener errorCallBack);

    /**
     * Plain input holder; commodityNum reads 0 until it is set.
     */
    class OrderConfig {
        private String commodityID;
        private int commodityNum;

        public String getCommodityID() { return commodityID; }
        public void setCommodityID(String commodityID) { this.commodityID = commodityID; }
        public int getCommodityNum() { return commodityNum; }
        public void setCommodityNum(int commodityNum) { this.commodityNum = commodityNum; }
    }

    class OrderResult {
        private String orderId;

        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
    }

    /** An order's state as the server reports it. */
    class OrderStatus {
        private String orderId;
        /**
         * No status values are defined in this code; an unset field reads 0.
         */
        private int status;

        public String getOrderId() { return orderId; }
        public void setOrderId(String orderId) { this.orderId = orderId; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
