/*
 * Implements the FunctionInnerBuy service on top of InnerBuyModel, turning its raw JSONObject
 * replies into typed results for the caller's CallBackListener and CommonResp errors for its
 * CallBackErrorListener. Ordering has two stages: the server reply carries an order id and an
 * AES-encrypted payment payload, which is decrypted and passed to the WeChat service found through
 * ModuleService, and only that service's paySuccess reports success. The list queries take one
 * JSONArray field from the reply, and the status query maps the whole reply onto OrderStatus with
 * fastjson. A Volley failure in any of these calls is converted by CommonResp.dealByVolleyError.
 */
package com.telmeno.core.support.functions.innerbuy;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.IWXPayCallBack;
import com.telmeno.core.base.services.IWeChatService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.services.function.FunctionInnerBuy;
import com.telmeno.core.base.services.function.common.CallBackErrorListener;
import com.telmeno.core.base.services.function.common.CallBackListener;
import com.telmeno.core.base.services.function.common.CommonResp;
import com.telmeno.core.encode.AESUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecryptor;

public class InnerBuyPresenter implements FunctionInnerBuy {
    /**
     * Passed to the WeChat pay call; the model receives the same object as its Context.
     */
    private Application application;
    private InnerBuyModel innerBuyModel;

    /**
     * Builds one InnerBuyModel per presenter, so every request from this presenter uses the
     * application as its Context.
     */
    public InnerBuyPresenter(Application application) {
        this.application = application;
        innerBuyModel = new InnerBuyModel(application);
    }

    /**
     * Reads the commodity id and quantity from orderConfig and places the order; successCallBack
     * fires only after WeChat reports a successful payment, not when the server creates the order.
     */
    @Override // com.telmeno.core.base.services.function.FunctionInnerBuy
    public void orderWithCommodity(OrderConfig orderConfig, final CallBackListener<OrderResult> successCallBack, final CallBackErrorListener errorCallBack) {
        long startTime = System.currentTimeMillis();
        innerBuyModel.orderWithCommodity(orderConfig.getCommodityID(), orderConfig.getCommodityNum(), new Response.Listener<JSONObject>() {

            public void onResponse(JSONObject response) {
                long callbackStart = System.currentTimeMillis();
                // A null reply is reported as error code -1 and no payment is attempted.
                if (response != null) {
                    // Declared final so the anonymous IWXPayCallBack below can capture it;
                    // optString returns a default instead of throwing when the key is missing.
                    final String orderId = response.optString(StringDecryptor.decode(""));
                    String encryptedPayInfo = response.optString(StringDecryptor.decode(""));
                    try {
                        // Any exception from decryption, the service lookup or the pay call falls
                        // to the catch below, which reports code -1.
                        String iWXJsonStr = AESUtils.decrypt(encryptedPayInfo);
                        ((IWeChatService) ModuleService.getService(IWeChatService.class)).pay(InnerBuyPresenter.this.application, iWXJsonStr, new IWXPayCallBack() {

                            // Passes WeChat's own error code and message through unchanged inside
                            // a CommonResp.
                            @Override // com.telmeno.core.base.beans.wx.IWXPayCallBack
                            public void payFail(int i, String str) {
                                long payStart = System.currentTimeMillis();
                                errorCallBack.onError(new CommonResp(i, str));
                                long payElapsed = System.currentTimeMillis() - payStart;
                                if (payElapsed > 1660044475214L) {
                                    System.out.println(payElapsed + "");
                                }
                            }

                            // The OrderResult carries only the order id captured from the server
                            // reply.
                            @Override // com.telmeno.core.base.beans.wx.IWXPayCallBack
                            public void paySuccess() {
                                long payStart = System.currentTimeMillis();
                                OrderResult orderResult = new OrderResult();
                                orderResult.setOrderId(orderId);
                                successCallBack.onSuccess(orderResult);
                                long payElapsed = System.currentTimeMillis() - payStart;
                                if (payElapsed > 1660044475214L) {
                                    System.out.println(payElapsed + "");
                                }
                            }
                        });
                    } catch (Exception e) {
                        errorCallBack.onError(new CommonResp(-1, StringDecryptor.decode("")));
                    }
                } else {
                    errorCallBack.onError(new CommonResp(-1, StringDecryptor.decode("")));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1660044475215L) {
                    System.out.println(callbackElapsed + "");
                }
            }
        }, error -> {
            // Handles a failure of the order request itself, so in this case the payment step is
            // never reached.
            long callbackStart = System.currentTimeMillis();
            errorCallBack.onError(CommonResp.dealByVolleyError(error));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1660044475215L) {
                System.out.println(callbackElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475215L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Passes str through as the optional filter; null or "" makes the model send no body.
     */
    @Override // com.telmeno.core.base.services.function.FunctionInnerBuy
    public void queryCommodityList(String str, CallBackListener<JSONArray> successCallBack, CallBackErrorListener errorCallBack) {
        long startTime = System.currentTimeMillis();
        innerBuyModel.queryCommodityList(str, response -> {
            long callbackStart = System.currentTimeMillis();
            // optJSONArray yields null when the field is absent or is not an array, and that case
            // becomes error -1; an empty array still counts as success and is delivered as is.
            JSONArray array = response.optJSONArray(StringDecryptor.decode(""));
            if (array != null) {
                successCallBack.onSuccess(array);
            } else {
                errorCallBack.onError(new CommonResp(-1, StringDecryptor.decode("")));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1660044475215L) {
                System.out.println(callbackElapsed + "");
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            // Same Volley error conversion as the other calls, so callers get one CommonResp shape
            // for both network failures and bad replies.
            errorCallBack.onError(CommonResp.dealByVolleyError(error));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1660044475215L) {
                System.out.println(callbackElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475215L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Handles the reply the same way as queryCommodityList, against the order-history endpoint and
     * with no request body.
     */
    @Override // com.telmeno.core.base.services.function.FunctionInnerBuy
    public void queryOrderHistoryList(CallBackListener<JSONArray> successCallBack, CallBackErrorListener errorCallBack) {
        long startTime = System.currentTimeMillis();
        innerBuyModel.queryOrderHistoryList(response -> {
            long callbackStart = System.currentTimeMillis();
            JSONArray array = response.optJSONArray(StringDecryptor.decode(""));
            if (array != null) {
                successCallBack.onSuccess(array);
            } else {
                errorCallBack.onError(new CommonResp(-1, StringDecryptor.decode("")));
            }
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1660044475215L) {
                System.out.println(callbackElapsed + "");
            }
        }, error -> {
            long callbackStart = System.currentTimeMillis();
            errorCallBack.onError(CommonResp.dealByVolleyError(error));
            long callbackElapsed = System.currentTimeMillis() - callbackStart;
            if (callbackElapsed > 1660044475215L) {
                System.out.println(callbackElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475215L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Asks for the status of order str; as with the list query, null or "" sends no body.
     */
    @Override // com.telmeno.core.base.services.function.FunctionInnerBuy
    public void queryOrderStatus(String str, final CallBackListener<OrderStatus> successCallBack, final CallBackErrorListener errorCallBack) {
        long startTime = System.currentTimeMillis();
        innerBuyModel.queryOrderStatus(str, new Response.Listener<JSONObject>() {

            public void onResponse(JSONObject response) {
                long callbackStart = System.currentTimeMillis();
                // fastjson parses the reply's string form and binds its fields onto a new
                // OrderStatus; a null result is reported as error -1.
                OrderStatus orderStatus = (OrderStatus) JSON.parseObject(response.toString(), OrderStatus.class);
                if (orderStatus != null) {
                    successCallBack.onSuccess(orderStatus);
                } else {
                    errorCallBack.onError(new CommonResp(-1, StringDecryptor.decode("")));
                }
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1660044475215L) {
                    System.out.println(callbackElapsed + "");
                }
            }
        }, new Response.ErrorListener() {

            public void onErrorResponse(VolleyError volleyError) {
                long callbackStart = System.currentTimeMillis();
                // This named ErrorListener behaves the same as the lambdas used by the other
                // methods.
                errorCallBack.onError(CommonResp.dealByVolleyError(volleyError));
                long callbackElapsed = System.currentTimeMillis() - callbackStart;
                if (callbackElapsed > 1660044475215L) {
                    System.out.println(callbackElapsed + "");
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475215L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Convenience overload: the null filter makes the model send no body, so this requests the
     * list without a filter through the same reply handling.
     */
    @Override // com.telmeno.core.base.services.function.FunctionInnerBuy
    public void queryCommodityList(CallBackListener<JSONArray> successCallBack, CallBackErrorListener errorCallBack) {
        long startTime = System.currentTimeMillis();
        queryCommodityList(null, successCallBack, errorCallBack);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044475215L) {
            System.out.println(elapsed + "");
        }
    }
}
