package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** Stand-in for ARouter's service interface (plain: nothing looks services up). */
public interface IProvider {
    void init(Context context);
}
