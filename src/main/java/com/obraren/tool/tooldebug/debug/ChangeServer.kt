/*
 * Builds a debug-menu model with two switch items: one for the API server and one for the H5
 * server. Each item offers a test choice and a release choice, both read from AppConfig. Each item
 * comes from DebugModelItemChangeFac, which is given an anonymous ISettingChange that supplies a
 * summary of the current setting, titles, the two choices and a change handler. Picking a choice
 * that differs from what DebugModelChecker reports calls ServerSwitcher, then
 * AppRestarter.restart, then shows a toast.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac
import com.obraren.debugtools.model.subitem.ExpandItem
import com.telmeno.core.base.utils.toast.ToastUtils
import unnamed.AppConfig
import unnamed.AppRestarter
import unnamed.DebugModelChecker
import unnamed.ServerSwitcher
import unnamed.ServerUrls
import unnamed.StringDecoder

/**
 * Holds no state of its own, and each call builds new item objects.
 */
object ChangeServer {

    /**
     * 切换服务器
     */
    private fun getSwitchServer(activity: Activity): DebugModelItem<*> {
        // The anonymous setting object captures activity, which onChangeValue uses for switching
        // and for the toast.
        val item = DebugModelItemChangeFac().create(object : DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> {

            // The summary is a decoded label when the status equals the configured test or release
            // value, followed by a newline and the raw status. For example, if status equals
            // serverTest(), the result is the test label, then "\n", then the status. If it
            // matches neither, the text begins with the newline.
            override fun defaultChange(): String {
                val builder = StringBuilder()
                val serviceUrl = ServerUrls.current()
                val status = DebugModelChecker.serverStatus(serviceUrl)
                if (AppConfig.getInstance().serverTest() == status) {
                    builder.append(StringDecoder.decode(""))
                } else if (AppConfig.getInstance().serverRelease() == status) {
                    builder.append(StringDecoder.decode(""))
                }
                builder.append("\n").append(status)
                return builder.toString()
            }

            override fun changePageTitle(): String {
                return StringDecoder.decode("")
            }

            // Lists the test choice first and the release choice second. Each data() reads
            // AppConfig on every call and is typed nullable, so the value handed to onChangeValue
            // may be null.
            override fun defaultValue(): List<ExpandItem<String>> {
                return listOf(
                        object : ExpandItem<String>() {
                            override fun data(): String? {
                                return AppConfig.getInstance().serverTest()
                            }

                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }

                        },
                        object : ExpandItem<String>() {
                            override fun data(): String? {
                                return AppConfig.getInstance().serverRelease()
                            }

                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }
                        }
                )
            }

            override fun showTitle(): String {
                return StringDecoder.decode("")
            }

            // Called with the ExpandItem the user picked from the list built in defaultValue.
            override fun onChangeValue(context: Context, value: ExpandItem<String>) {
                val currentServerUrl = value.data()
                // Returns without switching or restarting when the picked value equals what
                // serverStatus(true) reports, so picking the current server again does nothing.
                if (DebugModelChecker.serverStatus(true) == currentServerUrl) {
                    return
                }
                // The switch is issued before the restart call, and the toast is shown last.
                ServerSwitcher.switchServer(activity, currentServerUrl)
                AppRestarter.restart()
                ToastUtils.makeText(activity,
                        StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

        })
        return item
    }

    /**
     * H5服务器地址切换
     */
    private fun getSwitchH5Server(activity: Activity): DebugModelItem<*> {
        val item = DebugModelItemChangeFac().create(object : DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String> {

            // Uses the same layout as the API-server summary, but gets the status from h5Status
            // and compares it against h5Test and h5Release.
            override fun defaultChange(): String {
                val builder = StringBuilder()
                val h5Url = ServerUrls.current()
                val status = DebugModelChecker.h5Status(h5Url)
                if (AppConfig.getInstance().h5Test() == status) {
                    builder.append(StringDecoder.decode(""))
                } else if (AppConfig.getInstance().h5Release() == status) {
                    builder.append(StringDecoder.decode(""))
                }
                builder.append("\n").append(status)
                return builder.toString()
            }

            override fun changePageTitle(): String {
                return StringDecoder.decode("")
            }

            // Keeps the same order, test then release, with values read from the H5 getters of
            // AppConfig.
            override fun defaultValue(): List<ExpandItem<String>> {
                return listOf(
                        object : ExpandItem<String>() {
                            override fun data(): String? {
                                return AppConfig.getInstance().h5Test()
                            }

                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }

                        },
                        object : ExpandItem<String>() {
                            override fun data(): String? {
                                return AppConfig.getInstance().h5Release()
                            }

                            override fun showTitle(): String {
                                return StringDecoder.decode("")
                            }

                        })
            }

            override fun showTitle(): String {
                return StringDecoder.decode("")
            }

            override fun onChangeValue(context: Context, value: ExpandItem<String>) {
                val currentH5Url = value.data()
                // Applies the same guard as the API-server handler, using h5Status(true), so an
                // unchanged H5 choice causes no switch or restart.
                if (DebugModelChecker.h5Status(true) == currentH5Url) {
                    return
                }
                ServerSwitcher.switchH5Server(activity, currentH5Url)
                AppRestarter.restart()
                ToastUtils.makeText(activity,
                        StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }

        })
        return item
    }

    /**
     * The only public entry point. It creates the model under a decoded page title and appends the
     * API-server item before the H5 item.
     */
    fun buildDebugModel(activity: Activity): DebugModel {
        return DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(getSwitchServer(activity))
                .appendItem(getSwitchH5Server(activity))
    }


}
