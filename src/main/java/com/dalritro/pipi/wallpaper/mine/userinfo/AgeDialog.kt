/*
 * Shows a bottom sheet with the given ages in a two-column grid; tapping an item moves the
 * highlight and records its value. Confirm sends the age as JSON through EventSender, with this
 * dialog as its JsonCallback. onSuccess or onFailure later passes the age, or null, to the
 * listener.
 */
package com.dalritro.pipi.wallpaper.mine.userinfo

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.BaseBottomPopupView

import org.json.JSONObject

import unnamed.AgeSelectListener
import unnamed.EventSender
import unnamed.GenderDialogContract
import unnamed.StringDecryptor

class AgeDialog(
    context: Context, var data: ArrayList<String>, var listener: AgeSelectListener?
) : BaseBottomPopupView(context), GenderDialogContract.JsonCallback {
    private var selectedIndex = 0
    /**
     * Preset to the first entry in onCreate, so confirming without any tap submits data[0].
     */
    private var selectedAge: String? = null
    var mContext: Context = context
    private val adapter = AgeAdapter()
    /**
     * Set only by submitAge. onDismiss shows a toast when the dialog closes without it, for
     * example from the close button.
     */
    private var submitted = false
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_age
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.ageRecyclerView).apply {
            layoutManager = GridLayoutManager(this@AgeDialog.context, 2)
        }
        adapter.setList(data)
        findViewById<RecyclerView>(R.id.ageRecyclerView).adapter = adapter
        findViewById<ImageView>(R.id.close).setOnClickListener {
            listener?.onAgeSelected(null)

            dismiss()
        }
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            submitAge()
            // Closes without waiting for the answer, which arrives later in onSuccess or
            // onFailure; both call dismiss again.
            dismiss()
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            selectedIndex = position
            // The lambda's adapter parameter shadows the field, so this.adapter is needed to reach
            // the AgeAdapter.
            this.adapter.updateSelection(position)

            selectedAge = adapter.data[position] as String
        }
        // data must not be empty, because index 0 is read here.
        selectedAge = adapter.data[selectedIndex]
    }


    /**
     * The response body is not read; only the selected age is reported.
     */
    override fun onSuccess(data: JSONObject?) {
        listener?.onAgeSelected(selectedAge)
        Toast.makeText(context, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onFailure(data: JSONObject?) {
        listener?.onAgeSelected(null)

        Toast.makeText(context, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show()
        dismiss()
    }

    override fun onDismiss() {
        super.onDismiss()
        if (!submitted) {
            Toast.makeText(context, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show()

        }
    }

    private fun submitAge() {
        submitted = true
        val ageJson = JSONObject()
        // A single-key object holding the chosen age, which may be null.
        ageJson.put(StringDecryptor.decrypt(""), selectedAge)
        EventSender().sendInviteData(ageJson, this)
    }
}
