package com.dalritro.pipi.wallpaper.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.dalritro.pipi.wallpaper.databinding.AppWidget1ConfigureBinding
import unnamed.StringDecoder

/**
 * The configuration screen for an app widget.
 */
class AppWidgetConfigureActivity : Activity() {

    private lateinit var input: EditText
    private lateinit var binding: AppWidget1ConfigureBinding
    private var widgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    private var clickListener = View.OnClickListener {
        input.text.toString()

        val appWidgetManager = AppWidgetManager.getInstance(this)
        // Make sure we pass back the original appWidgetId
        val resultValue = Intent()
        resultValue.putExtra(StringDecoder.decode(""), widgetId)
        setResult(RESULT_OK, resultValue)
        finish()
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)
        binding = AppWidget1ConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        input = binding.appwidgetText
        binding.addButton.setOnClickListener(clickListener)
    }
}
