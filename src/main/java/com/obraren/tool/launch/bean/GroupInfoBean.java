package com.obraren.tool.launch.bean;

import com.google.gson.Gson;

/** A data group of the app's server config (e.g. a channel group), read by its description. */
public class GroupInfoBean {

    private String desc;

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public String toJSONString() {
        return new Gson().toJson(this);
    }
}
