/*
 * Shows a feedback form with a single text box. Input is trimmed to 50 characters, a counter shows
 * the length, and the submit button's background switches between two drawables depending on
 * whether the box is empty. Submitting non-empty text sends it through HomePresenter;
 * onSubmitSuccess shows a toast and closes the screen, and onError does nothing.
 */
package com.dalritro.pipi.wallpaper.home.act

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import com.blankj.utilcode.util.ToastUtils
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.home.HomePresenter
import kotlinx.android.synthetic.main.activity_suggest.*
import unnamed.StringDecoder
import unnamed.SuggestView

/**
 * describe 问题反馈页
 */
class SuggestAct : BaseActivity(), SuggestView {
    override fun getLayoutId(): Int {
        return R.layout.activity_suggest
    }

    override fun onError(code: Int) {
    }

    lateinit var presenter: HomePresenter

    override fun initData() {
        super.initData()
        // The presenter is given this screen in its constructor, so it can call onSubmitSuccess
        // and onError.
        presenter = HomePresenter(this)
    }

    override fun initView() {
        super.initView()
        tvTitle.text = StringDecoder.decode("")
    }

    private fun updateSubmitButton(editContent: String){
        // Only length matters here: any character, including a space, counts as content.
        if (editContent.isNotEmpty()) {
            tvSuggestSubmit.setBackgroundResource(R.drawable.bg_fae14d_c24)
        } else {
            tvSuggestSubmit.setBackgroundResource(R.drawable.bg_e6e6e6_c24)
        }
    }


    override fun initEvent() {
        super.initEvent()
        edtSuggestInput.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                // 输入内容最多保留 50 个字符
                if (content.length > 50) {
                    // setText fires afterTextChanged again with the 50-character text, and that
                    // second pass takes the else branch to update the counter. Pasting 60
                    // characters, for example, leaves 50 and a counter starting with "50"; the
                    // cursor is moved to the end.
                    val mate = content.subSequence(0, 50)
                    edtSuggestInput.setText(mate.toString())
                    edtSuggestInput.setSelection(mate.toString().length)
                } else {
                    tvSuggestNum.text = content.length.toString() + StringDecoder.decode("")
                }

                // Reads the field again instead of using content, so after trimming the button
                // reflects the shortened text.
                updateSubmitButton(edtSuggestInput.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        tvSuggestSubmit.setOnClickListener {
            val suggestionContent = edtSuggestInput.text.toString()
            // An empty box only shows a toast; text made of spaces alone is not empty and is still
            // submitted.
            if (TextUtils.isEmpty(suggestionContent)) {
                ToastUtils.showShort(StringDecoder.decode(""))
                return@setOnClickListener
            }

            presenter.postSuggest(suggestionContent)
        }
    }

    override fun onSubmitSuccess() {
        Toast.makeText(this, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        // Closes the screen after a successful post.
        finish()
    }
}
