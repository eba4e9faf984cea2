/*
 * Sizes the button's text from the parent's height spec during measurement, then reports the spec
 * width and the height the superclass measured. Example: a 120 px spec with 10 px top and bottom
 * padding sets 100 px text.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import unnamed.CompatButton;

class HeightFontFitButton extends CompatButton {
    public HeightFontFitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Read before setTextSize, so it reflects the text size from the previous pass.
        int measuredHeight = this.getMeasuredHeight();
        // Text fills the height offered by the parent, minus vertical padding
        height -= this.getPaddingTop() + this.getPaddingBottom();
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, height);
        // Width is taken straight from the spec, whatever its mode.
        this.setMeasuredDimension(width, measuredHeight);
    }
}
