/*
 * A LinearLayout that keeps a fixed width-to-height ratio by rewriting one measure spec before
 * normal LinearLayout measurement. The ratio comes from index 0 of the RectangleLayout styleable
 * attributes and defaults to 1.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class RectangleLayout extends LinearLayout {
    // Width-to-height ratio taken from the layout attributes
    public float aspectRatio;

    public RectangleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.aspectRatio = 1.0F;
        Resources.Theme theme = context.getTheme();
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.RectangleLayout, 0, 0);
        // The TypedArray is recycled right after this read, so any further attribute must be read
        // before recycle.
        this.aspectRatio = a.getFloat(0, 1.0F);
        a.recycle();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A zero width means width is derived from height; otherwise height is derived from width,
        // rounded to nearest, and the original spec modes are kept. Example: ratio 1.5 and width
        // 300 gives height 200; width 0 and height 100 gives width 150.
        if (width == 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int)((double)this.aspectRatio * height + 0.5D), MeasureSpec.getMode(widthMeasureSpec));
        } else {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)((double)width / this.aspectRatio + 0.5D), MeasureSpec.getMode(heightMeasureSpec));
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
