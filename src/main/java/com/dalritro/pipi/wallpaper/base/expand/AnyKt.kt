/*
 * Gson helpers convert between JSON text and objects, and a separate helper sets one click
 * listener across a ConstraintLayout group; toJson and String.fromJson share one Gson instance
 * that is created on first use.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.view.View
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

val gson: Gson by lazy { Gson() }

/**
 * 将字段中的json转为对象
 */
inline fun <reified T> JSONObject.jsonToObject(): T {
    val json = optString("")
    return GsonUtils.fromJson(json, T::class.java)
}

/**
 * json转化为数组
 */
inline fun <reified T> JSONObject.jsonToList(): ArrayList<T> {
    val json = optString("")
    val ok: ArrayList<T> = GsonUtils.fromJson(json, GsonUtils.getListType(T::class.java))
    return ok
}

fun Any.toJson(): String {
    return gson.toJson(this)
}

inline fun <reified T> String.fromJson(): T {
    // The anonymous TypeToken subclass keeps T's full generic type, so a List<Foo> parses into Foo
    // elements, which a plain T::class.java lookup cannot express.
    val type = object : TypeToken<T>() {}.type
    val result: T = gson.fromJson(this, type)
    return result
}

fun Group.setGroupClickListener(listener: View.OnClickListener) {
    referencedIds.forEach { id ->
        rootView.findViewById<View>(id).setOnClickListener(listener)
    }
}
