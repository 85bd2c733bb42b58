/*
 * Builds a debug page with two navigation buttons. One resolves its target activity at run time:
 * it loads a class by name, calls a single-String-argument method on a new instance of it, and
 * uses the returned String as the class name of the activity to start. A ClassNotFoundException
 * from either lookup is turned into a toast. The other button starts DebugURLActivity directly.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemButtonFac
import com.telmeno.core.base.utils.toast.ToastUtils
import com.obraren.tool.tooldebug.debug.activity.DebugURLActivity
import unnamed.StringDecoder

object CreateJumpPage {
    private fun jumpToSong(activity: Activity): DebugModelItem<*> {
        return DebugModelItemButtonFac().create(object : DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            override fun onClick(context: Context) {
                try {
                    // The target activity's class name is obtained reflectively
                    val clazz = Class.forName(StringDecoder.decode(""))
                    // newInstance() needs a no-argument constructor, and the result is cast to
                    // String, so the looked-up method must return a String.
                    val invoke = clazz.getMethod(StringDecoder.decode(""), String::class.java)
                        .invoke(clazz.newInstance(), StringDecoder.decode(""))
                    // The second Class.forName can also throw ClassNotFoundException, which the
                    // same catch block turns into a toast.
                    activity.startActivity(Intent(activity, Class.forName(invoke as String)))
                } catch (e: ClassNotFoundException) {
                    ToastUtils.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    private fun jumpToUrl(activity: Activity): DebugModelItem<*> {
        return DebugModelItemButtonFac().create(object : DebugModelItemButtonFac.MISettingButton(StringDecoder.decode("")) {
            override fun onClick(context: Context) {
                activity.startActivity(Intent(activity, DebugURLActivity::class.java))
            }
        })
    }

    /**
     * Entries appear in append order: the reflective button first, then the URL page button.
     */
    fun buildModel(context: Activity): DebugModel {
        return DebugModel.newDebugModel(context, StringDecoder.decode(""))
            .appendItem(jumpToSong(context))
            .appendItem(jumpToUrl(context))
    }
}
