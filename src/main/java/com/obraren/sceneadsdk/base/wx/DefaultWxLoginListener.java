package com.obraren.sceneadsdk.base.wx;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ModuleService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.web.CompletionHandlerWrapper;

import unnamed.StringDecoder;

/**
 * 微信登录默认回调
 *
 */
public class DefaultWxLoginListener implements IWxLoginResultCallback {

    private final CompletionHandlerWrapper mCompletionHandler;

    public DefaultWxLoginListener(CompletionHandlerWrapper completionHandler) {
        this.mCompletionHandler = completionHandler;
    }

    @Override
    public void onLoginFail(String msg) {
        LogUtils.loge(null, StringDecoder.decode("") + msg);
        if (mCompletionHandler != null) {
            WxBindResult result = new WxBindResult();
            result.setSuccess(false);
            result.setCode(-1);
            result.setMsg(msg);
            result.setData(null);
            mCompletionHandler.complete(JSON.toJSONString(result));
        }
    }

    @Override
    public void onLoginSuccess(WxUserInfo wxUserInfo) {
        if (ModuleService.getService(IModuleSceneAdService.class).getWxLoginCallback() == null || wxUserInfo == null) {
            return;
        }

        WxBindManager.getInstance().bindWeChatInfoToAccount(wxUserInfo, result -> {
            if (mCompletionHandler != null) {
                mCompletionHandler.complete(JSON.toJSONString(result));
            }
        });
    }

}
