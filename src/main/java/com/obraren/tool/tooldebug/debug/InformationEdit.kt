/*
 * Builds a debug settings page with three items: a tail-number choice, a device-ID editor and a
 * channel editor. The tail-number and device-ID items both send their value to writeNumberFile,
 * which rewrites a file under external storage so that it holds one tagged line with the new
 * value. Each of those two items then reloads DynamicIdCache and shows a toast. The channel item
 * skips the file and saves through PrefsStore. The file must be written before the cache reloads,
 * since the reload comes right after the write.
 */
package com.obraren.tool.tooldebug.debug

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.text.TextUtils
import android.widget.Toast

import com.obraren.debugtools.model.DebugModel
import com.obraren.debugtools.model.subitem.DebugModelItem
import com.obraren.debugtools.model.subitem.DebugModelItemChangeFac
import com.obraren.debugtools.model.subitem.DebugModelItemEditFac
import com.obraren.debugtools.model.subitem.ExpandItem
import com.telmeno.core.base.utils.toast.ToastUtils

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

import unnamed.ChannelReader
import com.telmeno.core.adcore.ad.dynamic_ad_id.DynamicIdCache
import com.telmeno.core.base.utils.device.Machine
import unnamed.NumberTag
import unnamed.PrefsStore
import unnamed.StringDecoder

/**
 * 渠道号，唯一标识修改
 *
 */
object InformationEdit {

    private fun writeNumberFile(newNumber: String) {

        // Empty input, or input equal to the decoded marker string, is stored as an empty value,
        // so the tagged line is still written but carries nothing after its separator.
        val saveNumber = if (TextUtils.isEmpty(newNumber) || StringDecoder.decode("") == newNumber) {
            ""
        } else {
            newNumber
        }
        // The target path is the external storage root plus a decoded suffix. Failures to create
        // the file are swallowed, so the read and write below may then fail on their own.
        val path = Environment.getExternalStorageDirectory().path + StringDecoder.decode("")
        val numberPathFile = File(path)
        if (!numberPathFile.exists()) {
            // Parent directories are created first because createNewFile fails when they are
            // missing.
            numberPathFile.parentFile.mkdirs()
            try {
                numberPathFile.createNewFile()
            } catch (e: IOException) {
            }
        }
        val stringBuffer = StringBuffer()
        // Keep every existing line except the one holding the number tag; read errors are ignored
        try {
            // Copies every line except those containing the tag. For example, lines "a", a tagged
            // line and "b" become "a\n" and "b\n", and the new tagged line is added after them, so
            // old tagged lines never pile up.
            BufferedReader(FileReader(numberPathFile)).use { reader ->
                var line: String?
                while (reader.readLine().also { line = it } != null){
                    if (line?.contains(NumberTag.get()) == false) {
                        stringBuffer.append(line)
                        stringBuffer.append("\n")
                    }
                }
            }
        } catch (e: Exception) {
        }

        // The new tagged line always goes last, with no trailing newline.
        stringBuffer.append(NumberTag.get() + StringDecoder.decode("") + saveNumber)

        try {
            // Opening with append set to false replaces the whole file with the rebuilt buffer.
            BufferedWriter(FileWriter(numberPathFile, false)).use { writer ->
                writer.write(stringBuffer.toString())
                writer.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun buildDebugModel(activity: Activity): DebugModel {
        return DebugModel.newDebugModel(activity, StringDecoder.decode(""))
                .appendItem(createTailNumberItem(activity))
                .appendItem(createDeviceIdItem(activity))
                .appendItem(createApkChannelItem(activity))
    }

    /**
     * 尾号
     */
    private fun createTailNumberItem(activity: Activity): DebugModelItem<*> {
        // The choice item offers three options whose data values 0, 1 and 2 pick the branch in
        // onChangeValue.
        return DebugModelItemChangeFac().create(object : DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Int> {
            override fun changePageTitle(): String {
                return StringDecoder.decode("")
            }

            override fun showTitle(): String {
                return StringDecoder.decode("")
            }

            override fun defaultChange(): String {
                return StringDecoder.decode("")
            }

            override fun defaultValue(): List<ExpandItem<Int>> {

                val list = mutableListOf<ExpandItem<Int>>()

                object : ExpandItem<Int>() {
                    override fun data(): Int {
                        return 0
                    }

                    override fun showTitle(): String {
                        return StringDecoder.decode("3LCC0K6V")
                    }
                }.also { list.add(it) }

                object : ExpandItem<Int>() {
                    override fun data(): Int {
                        return 1
                    }

                    override fun showTitle(): String {
                        return StringDecoder.decode("")
                    }
                }.also { list.add(it) }

                object : ExpandItem<Int>() {
                    override fun data(): Int {
                        return 2
                    }

                    override fun showTitle(): String {
                        return StringDecoder.decode("")
                    }
                }.also { list.add(it) }

                return  list
            }

            override fun onChangeValue(context: Context, value: ExpandItem<Int>) {
                // Option 0 clears the stored number. Options 1 and 2 each write the PrefsStore
                // prefix plus its own decoded suffix. Any other value writes nothing, but the
                // cache is still reloaded and the toast still shows.
                when (value.data()) {
                    0 -> {
                        writeNumberFile("")
                    }
                    1 -> {
                        writeNumberFile("${PrefsStore.tailNumberPrefix()}${StringDecoder.decode("")}")
                    }
                    2 -> {
                        writeNumberFile("${PrefsStore.tailNumberPrefix()}${StringDecoder.decode("")}")
                    }
                }
                // Reloading after the file write lets the cache pick up the line that was just
                // written.
                DynamicIdCache.reload()
                ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * 设备号
     */
    private fun createDeviceIdItem(activity: Activity): DebugModelItem<*> {
        // The Android ID is read once, when the model is built, and is passed to the edit item as
        // its starting value.
        val deviceInfo = Machine.getAndroidId(activity)

        return DebugModelItemEditFac.createJumpTest(object : DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(deviceInfo, StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("")) {
                    override fun onChangeValue(context: Context, value: String): Boolean {
                        // Free text typed here goes straight into the tagged line, through the
                        // same normalization as the choice item.
                        writeNumberFile(value)

                        DynamicIdCache.reload()
                        ToastUtils.makeText(activity, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
                        return false
                    }
                })
    }

    /**
     * 渠道号
     */
    private fun createApkChannelItem(activity: Activity): DebugModelItem<*> {
        return DebugModelItemEditFac().create(object : DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit {
            override fun showTitle(): String {
                return StringDecoder.decode("")
            }

            override fun onChangeValue(context: Context, value: String): Boolean {
                // Blank input stores nothing and returns false. Otherwise a value equal to the
                // decoded marker is saved as an empty channel, any other value is saved unchanged,
                // and true is returned after the toast.
                return if (!TextUtils.isEmpty(value)) {
                    PrefsStore.setChannel(context, if (StringDecoder.decode("") == value) {
                        ""
                    } else {
                        value
                    })
                    ToastUtils.showSingleToast(context, StringDecoder.decode(""))
                    true
                } else {
                    false
                }
            }

            override fun rightButtonShow(): String {
                return StringDecoder.decode("")
            }

            override fun defaultValue(): String {
                // The default shown is the channel ChannelReader reads at display time, not a
                // value cached in this object.
                return ChannelReader.read(activity)
            }

            override fun editDialogTitleShow(): String {
                return StringDecoder.decode("")
            }
        })
    }
}
