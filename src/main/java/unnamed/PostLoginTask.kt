package unnamed

import org.greenrobot.eventbus.EventBus

/** Run after a paid order: asks the server for the user info again, then the screens that depend on VIP refresh. */
object PostLoginTask {
    fun run() {
        UserManager.addVipStateCallback(object : UserManager.VipStateCallback {
            override fun call(state: Int) {
                EventBus.getDefault().post(VipRefreshEvent())
            }
        })
        UserManager.refreshUserState()
    }
}
