package unnamed

import com.telmeno.core.base.beans.wx.WxLoginResult

/** The WeChat login ended (or the user logged out: isLoginSuccess false). */
class LoginEvent(val result: WxLoginResult? = null, isLogin: Boolean = false) {
    val isLoginSuccess: Boolean = isLogin
}
