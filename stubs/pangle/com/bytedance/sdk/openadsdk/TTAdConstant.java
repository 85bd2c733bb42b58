// Stand-in for the Pangle (CSJ) ad SDK: every ad load reports no ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
