/*
 * Bridges a caller's ISceneAdObserver to the user service: coin and user-info requests go out
 * through IUserService, and results come back as UserEvent posts on the default EventBus. The
 * constructor registers the facade on the bus, and handleEvent turns each event code into the
 * matching observer calls on the main thread. onDestroy must be called to unregister; otherwise
 * the bus keeps the facade, its context and its observer reachable.
 */
package com.telmeno.core.adcore.core;

import android.content.Context;

import com.telmeno.core.base.common.account.UserEvent;
import com.telmeno.core.base.common.account.UserInfoBean;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.StringDecoder;

public class SceneAdFacade {

    private Context context;
    private ISceneAdObserver observer;
    private IUserService mUserService;

    public SceneAdFacade(Context context, ISceneAdObserver ob) {
        this.context = context;
        this.observer = ob;

        EventBus.getDefault().register(this);
        // Looked up once and reused by every request method.
        mUserService = ModuleService.getService(IUserService.class);
    }

    public void addCoin(int position, int step, String gameName) {
        long startTime = System.currentTimeMillis();
        // Passes no callback, so nothing comes back from this call; handleEvent's codes 12 and 13
        // are what carry add-coin results to the observer.
        mUserService.addCoin(position,step,gameName,null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "");
        }
    }

    public void getUserInfo() {
        long startTime = System.currentTimeMillis();
        mUserService.getUserInfoFromNet(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(UserEvent event) {
        long startTime = System.currentTimeMillis();
        // Events with no observer to notify are dropped.
        if (event == null || observer == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660044473086L) {
                System.out.println(elapsed + "");
            }
            return;
        }

        int what = event.getWhat();
        LogUtils.logd(null, StringDecoder.decode("") + what);
        // Codes not listed are logged and otherwise ignored. The payload type depends on the code:
        // a UserInfoBean for 2, 12 and 22, a message String for 13, and none is read for 23.
        switch (what) {
            case 2:
                UserInfoBean userInfoBean = (UserInfoBean) event.getData();
                observer.userStateReturned(userInfoBean);
                break;
            case 12:
                userInfoBean = (UserInfoBean) event.getData();
                int awardCoin = userInfoBean.getAwardCoin();
                observer.onAddCoinSucceed(awardCoin);
                // A successful add reports the award first, then the new total, e.g. an award of
                // 10 on a bean whose user coin is 110 gives onAddCoinSucceed(10) then
                // onCoinChanged(110).
                observer.onCoinChanged(userInfoBean.getUserCoin());
                break;
            case 13:
                String msg = (String) event.getData();
                observer.onAddCoinFailed(msg);
                break;
            case 22:
                // Unlike code 12, no amount is passed here; only the new balance from the bean
                // follows.
                observer.onMinusCoinSucceed();

                userInfoBean = (UserInfoBean) event.getData();

                observer.onCoinChanged(userInfoBean.getUserCoin());

                break;
            case 23:
                observer.onMinusCoinFailed();
                break;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "");
        }
    }


    public void minusCoin(int position, int step, String gameName) {
        long startTime = System.currentTimeMillis();
        mUserService.subtractCoin(position,step,gameName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "");
        }
    }


    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        // Undoes the constructor's registration; the facade receives no further events afterwards.
        EventBus.getDefault().unregister(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660044473086L) {
            System.out.println(elapsed + "");
        }
    }
}
