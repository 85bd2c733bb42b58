package com.telmeno.core.adcore.core;

import com.telmeno.core.base.common.account.UserInfoBean;

/** The app hears the user's coin changes through a SceneAdFacade. */
public interface ISceneAdObserver {
    void userStateReturned(UserInfoBean userInfo);

    void onAddCoinSucceed(int awardCoin);

    void onAddCoinFailed(String msg);

    void onCoinChanged(int userCoin);

    void onMinusCoinSucceed();

    void onMinusCoinFailed();
}
