/*
 * setColor stores the colour and replaces the background with a new rounded drawable on each call;
 * until then the view keeps the background its attributes gave it.
 */
package com.tormedex.view.type;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A mark: its text on a rounded background of the given colour. */
public class CircleTextView extends TextView {

    public int color;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.color = color;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        // 8 dp in pixels: at density 3.0 the radius is 24 px.
        background.setCornerRadius(getResources().getDisplayMetrics().density * 8);
        setBackground(background);
    }
}
