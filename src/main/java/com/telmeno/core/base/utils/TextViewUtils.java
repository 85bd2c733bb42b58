/*
 * Adjusts a TextView's Paint to underline text or to simulate font weights. Weights are simulated
 * either with fake bold or with a fill-and-stroke outline whose width sets the thickness.
 */
package com.telmeno.core.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class TextViewUtils {

    public static void setUnderline(TextView textView) {
        // ORs the flags into the existing ones, so other paint flags are kept. Anti-aliasing is
        // switched on as well.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public static void setFakeBoldText(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    public static void clearFakeBoldText(TextView textView) {
        textView.getPaint().setFakeBoldText(false);
    }

    public static void setTextRegular(TextView textView) {
        // Stroke widths 1 to 4 stand for regular through heavy, so even regular is one pixel
        // thicker than clearBold.
        setTextBold(textView, 1);
    }

    public static void setTextMedium(TextView textView) {
        setTextBold(textView, 2);
    }

    public static void setTextSemibold(TextView textView) {
        setTextBold(textView, 3);
    }

    public static void setTextHeavy(TextView textView) {
        setTextBold(textView, 4);
    }

    public static void clearBold(TextView textView) {
        // Keeps the fill-and-stroke style and only sets the width to zero, which draws like a
        // plain fill.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0f);
    }

    public static void setTextBold(TextView textView, int strokeWidth) {
        // Negative widths are clamped to zero, the same result as clearBold.
        if (strokeWidth < 0)
            strokeWidth = 0;
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }
}
