/*
 * Lets a debug user open any web address, typed in or read from a QR code scan, in
 * CommonWebViewActivity. The last address is kept in UrlStore and filled into the text field when
 * the page is created. The confirm button and a successful scan both lead to startWebActivity,
 * which saves the address and then either starts the web page or shows the hint.
 */
package com.obraren.tool.tooldebug.debug.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.king.zxing.CaptureActivity
import com.telmeno.core.adcore.web.CommonWebViewActivity
import com.obraren.tool.tooldebug.R

import unnamed.StringDecoder
import unnamed.UrlStore

/**
 * 调试跳转任意链接页面
 */
class DebugURLActivity : AppCompatActivity() {

    private lateinit var editUrl: EditText
    private lateinit var tvHint: TextView

    /**
     * Reads the saved address, or the empty string when nothing is stored; it is only used to fill
     * the field when the page is created.
     */
    private val url: String
        get() = UrlStore.getString(StringDecoder.decode(""),"")

    private fun saveUrl(url: String) {
        UrlStore.putString(StringDecoder.decode(""),url)
    }

    private fun startWebActivity(url: String) {
        editUrl.setText(url)
        // The address is saved before the prefix check, so an address that fails the check still
        // comes back the next time the page opens.
        saveUrl(url)

        // Only an address that starts with one of the two decoded prefixes opens the web page; any
        // other address keeps this page open and shows the hint.
        if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
            tvHint.visibility = View.GONE
            val intent = Intent(this, CommonWebViewActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), url)
            startActivity(intent)
        } else {
            tvHint.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result with another request code, or one that is not OK, goes to the superclass; an OK
        // result with no data or an empty string does nothing.
        if (CAPTURE_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val url = data.getStringExtra(StringDecoder.decode("")) ?: ""
                if (!TextUtils.isEmpty(url)) {
                    startWebActivity(url)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.huyi_activity_debug_url)

        editUrl = findViewById(R.id.edit_url)
        editUrl.setText(url)

        tvHint = findViewById(R.id.tv_hint)

        findViewById<Button>(R.id.btn_qrcode).setOnClickListener {
            val intent = Intent(this, CaptureActivity::class.java)
            startActivityForResult(intent, CAPTURE_REQUEST_CODE)
        }
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            val editable = editUrl.text.toString()
            // Leading and trailing spaces are removed before the address is checked and saved.
            startWebActivity(editable.trim())
        }
        findViewById<ImageView>(R.id.iv_exit).setOnClickListener {
            finish()
        }
    }

    companion object {
        /**
         * Request code that pairs the scanner launch with its result in onActivityResult.
         */
        const val CAPTURE_REQUEST_CODE = 17
    }
}
