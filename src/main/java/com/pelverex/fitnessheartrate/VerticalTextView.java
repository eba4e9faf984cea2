/*
 * Draws its text along a straight path so it reads top-down, bottom-up, or horizontally either
 * way. onMeasure fills textBounds with the text's box, adjusted by the font's top-ascent and
 * bottom-descent gaps, and for the vertical orientations swaps the specs and the resulting width
 * and height. onDraw centers a line of the text's length in the view and lets drawTextOnPath turn
 * the glyphs along it, so it relies on textBounds from an earlier onMeasure.
 */
package com.pelverex.fitnessheartrate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import unnamed.CompatTextView;

class VerticalTextView extends CompatTextView {

    public Rect textBounds;
    // Text direction: 0 top-down, 1 bottom-up, 2 left-to-right, 3 right-to-left (upside down)
    public final int orientation;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.textBounds = new Rect();

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
        // Reads index 0 of the VerticalTextView attributes; a missing value gives 0.
        this.orientation = arr.getInt(0, 0);
        arr.recycle();

        this.requestLayout();
        this.invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save();

        Path path = new Path();

        int p1x, p1y, p2x, p2y;

        switch (orientation) {
            // Path runs downward at x equal to the font's bottom, so glyphs extend to the right of
            // it; >> 1 halves with rounding down. Example: height 200 and text width 80 give a
            // path from y 60 to y 140.
            case 0: {
                p1x = (int)getPaint().getFontMetrics().bottom;
                p1y = (getHeight() - textBounds.width()) >> 1;
                p2x = (int)getPaint().getFontMetrics().bottom;
                p2y = (getHeight() + textBounds.width()) >> 1;
                path.moveTo(p1x, p1y);
                path.lineTo(p2x, p2y);
                break;
            }
            case 1: {
                // Path runs upward at the right edge of a centered text box, so glyphs extend to
                // its left. Example: width 40 and text height 20 give x 30.
                p1x = (getWidth() + textBounds.height()) >> 1;
                p1y = (getHeight() + textBounds.width()) >> 1;
                p2x = (getWidth() + textBounds.height()) >> 1;
                p2y = (getHeight() - textBounds.width()) >> 1;
                path.moveTo(p1x, p1y);
                path.lineTo(p2x, p2y);
                break;
            }
            case 2: {
                // Left-to-right along the bottom edge of a centered text box.
                p1x = (getWidth() - textBounds.width()) >> 1;
                p1y = (getHeight() + textBounds.height()) >> 1;
                p2x = (getWidth() + textBounds.width()) >> 1;
                p2y = (getHeight() + textBounds.height()) >> 1;
                path.moveTo(p1x, p1y);
                path.lineTo(p2x, p2y);
                break;
            }
            case 3: {
                // Right-to-left along the top edge of a centered box, so the glyphs hang below it
                // upside down.
                p1x = (getWidth() + textBounds.width()) >> 1;
                p1y = (getHeight() - textBounds.height()) >> 1;
                p2x = (getWidth() - textBounds.width()) >> 1;
                p2y = (getHeight() - textBounds.height()) >> 1;
                path.moveTo(p1x, p1y);
                path.lineTo(p2x, p2y);
                break;
            }
        }

        // onDraw does not call the superclass, so the paint colour is set from the current state
        // each time before drawing.
        this.getPaint().setColor(this.getCurrentTextColor());

        canvas.drawTextOnPath(this.getText().toString(), path, 0, 0, this.getPaint());
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.getPaint().getTextBounds(this.getText().toString(), 0, this.getText().length(), this.textBounds);

        // The top moves up by the top-ascent gap and the bottom moves up by the bottom-descent
        // gap. Example: bounds top -20, bottom 5 with font top -30, ascent -26, bottom 8, descent
        // 7 give top -24, bottom 4, height 28.
        this.textBounds = new Rect(
                this.textBounds.left,
                this.textBounds.top + Math.round(this.getPaint().getFontMetrics().top - this.getPaint().getFontMetrics().ascent),
                this.textBounds.right,
                this.textBounds.bottom - Math.round(this.getPaint().getFontMetrics().bottom - this.getPaint().getFontMetrics().descent));

        int width, height;

        switch (orientation) {
            case 2:
            case 3: {
                width = measureWidth(widthMeasureSpec);
                height = measureHeight(heightMeasureSpec);

                this.setMeasuredDimension(width, height);

                break;
            }
            case 1:
            // The width spec sizes the text's height and the height spec its length, then the two
            // results swap. Example: text 80 by 20, no padding, both specs AT_MOST 500 give a view
            // 20 wide and 80 tall; for these orientations the top and bottom padding add to the
            // width.
            case 0: {
                height = measureHeight(widthMeasureSpec);
                width = measureWidth(heightMeasureSpec);

                this.setMeasuredDimension(height, width);

                break;
            }
        }
    }

    /**
     * EXACTLY uses the spec size, and AT_MOST caps the content size at
     * it. UNSPECIFIED returns the content size unchanged.
     */
    public final int measureHeight(int measureSpec) {
        // Example: text height 20 with padding 4 and 4 gives 28; AT_MOST 25 caps it at 25, and
        // EXACTLY 40 gives 40.
        int size = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
        }
        else {
            size = this.textBounds.height() + this.getPaddingTop() + this.getPaddingBottom();

            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }

        return size;
    }

    public final int measureWidth(int measureSpec) {
        // Same rules as measureHeight, using text width plus left and right padding; for example,
        // content 80 under AT_MOST 50 gives 50.
        int size = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            size = specSize;
        }
        else {
            size = this.textBounds.width() + this.getPaddingLeft() + this.getPaddingRight();

            if (specMode == MeasureSpec.AT_MOST) {
                size = Math.min(size, specSize);
            }
        }

        return size;
    }
}
