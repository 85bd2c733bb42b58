package unnamed

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.telmeno.core.base.beans.wx.IWxCallback
import com.telmeno.core.base.beans.wx.WxLoginResult

/** Turns WeChat's answer to a login request into the login result the callback waits for. */
object WxRespHandler {

    fun handleResp(callback: IWxCallback, resp: BaseResp?) {
        val result = WxLoginResult()
        result.resultCode = resp?.errCode ?: BaseResp.ErrCode.ERR_COMM
        result.resultMsg = resp?.errStr ?: ""
        callback.onWxLoginAuthorizeResult(result)
    }
}
