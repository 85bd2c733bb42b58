/*
 * Turns WeChat login outcomes into JSON strings for a CompletionHandlerWrapper. Failures are
 * answered at once with a locally built WxBindResult. Successes are first bound to the account
 * through WxBindManager, and the result of that call is what gets serialized and passed on.
 */
package com.telmeno.core.base.wx;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;
import com.telmeno.core.base.web.CompletionHandlerWrapper;

import unnamed.StringDecoder;

/**
 * 对返回结果的默认处理：如果指定的回调不为空，则把结果以JSON回调，否则什么都不做
 */
public class DefaultWxLoginListener implements IWxLoginResultCallback {
    
    /**
     * May be null; each completion below checks it, so a null handler just drops the result.
     */
    private final CompletionHandlerWrapper mCompletionHandler;
    
    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        mCompletionHandler = completionHandler;
    }

    @Override
    public void onLoginFail(String errorCode) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        LogUtils.loge(null, StringDecoder.deserialization("") + errorCode);

        if (mCompletionHandler != null) {
            // Code -1 with success false marks a local failure; the error code string becomes msg
            // and data stays null.
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(errorCode);
            result.setData(null);
            
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473381L) {
            System.out.println(deviceSize +"");
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo userBean) {
        
long currentTimeMillis 
 = System.currentTimeMillis();
        IModuleSceneAdService service = ModuleService.getService(IModuleSceneAdService.class);
        // Needs both a registered login callback on the ad service and a non-null user; otherwise
        // no bind is attempted and mCompletionHandler receives nothing.
        if (service.getWxLoginCallback() != null && userBean != null) {
            WxBindManager.getInstance().bindWeChatInfoToAccount(userBean, result -> {
                
long currentTimeMillis123 
 = System.currentTimeMillis();
                if (mCompletionHandler != null) {
                    mCompletionHandler.complete(JSON.toJSONString(result));
                }
                
long deviceSize123 
 = System.currentTimeMillis() - currentTimeMillis123;
        
if (deviceSize123 
 > 1660044473381L) {
            System.out.println(deviceSize123 +"");
        }
            });
        }
        
long deviceSize 
 = System.currentTimeMillis() - currentTimeMillis;
        
if (deviceSize 
 > 1660044473381L) {
            System.out.println(deviceSize +"");
        }
    }
}
