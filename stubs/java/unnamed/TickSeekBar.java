// Stand-in for the tick seek bar library's bar: a framework SeekBar running from min to max, with
// tickCount evenly spaced ticks, the texts under them and, when seekSmoothly is false, the
// progress snapped to the nearest tick.
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {
    public final SeekBarParams params;
    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Room under the track for the tick texts, added to the bottom padding
    public int textSpace;

    public TickSeekBar(SeekBarBuilder builder) {
        super(builder.params.context);
        params = builder.params;
        tickPaint.setColor(params.tickMarksColor);
        tickPaint.setStrokeWidth(2.0F);
        textPaint.setColor(params.tickTextColor);
        textPaint.setTextSize(params.tickTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (params.showTickText) {
            textSpace = (int) Math.ceil(textPaint.getFontSpacing());
            // Adds the room to the padding the bar already has.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        final ShapeDrawable thumb = new ShapeDrawable(new OvalShape());
        thumb.setIntrinsicWidth(params.thumbSize);
        thumb.setIntrinsicHeight(params.thumbSize);
        thumb.getPaint().setColor(params.thumbColor);
        setThumb(thumb);
        setProgressTintList(ColorStateList.valueOf(params.trackProgressColor));
        setProgressBackgroundTintList(ColorStateList.valueOf(params.trackBackgroundColor));

        setMin((int) params.min);
        setMax((int) params.max);
        if (!params.seekSmoothly) {
            setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Setting the snapped value calls this again, with a value already on a tick.
                    final int snapped = nearestTick(progress);
                    if (snapped != progress) {
                        setProgress(snapped);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        setProgress(Math.round(params.progress));
    }

    // The value of the tick nearest to progress
    public final int nearestTick(int progress) {
        final float interval = (params.max - params.min) / (params.tickCount - 1);
        return Math.round(params.min + Math.round((progress - params.min) / interval) * interval);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The tick texts sit in the bottom padding, above the padding the caller asks for.
        super.setPadding(left, top, right, bottom + textSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs between the paddings, centred in the height above the texts; the ticks
        // are lines across it, drawn under the thumb.
        final float left = getPaddingLeft();
        final float width = getWidth() - getPaddingLeft() - getPaddingRight();
        final float trackY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2.0F;
        for (int i = 0; i < params.tickCount; i++) {
            final float x = left + width * i / (params.tickCount - 1);
            canvas.drawLine(x, trackY - params.tickMarksSize / 2.0F, x, trackY + params.tickMarksSize / 2.0F, tickPaint);
        }
        super.onDraw(canvas);
        if (params.showTickText) {
            final float baseline = getHeight() - getPaddingBottom() + textSpace - textPaint.descent();
            for (int i = 0; i < params.tickCount; i++) {
                canvas.drawText(params.tickTexts[i].toString(), left + width * i / (params.tickCount - 1), baseline, textPaint);
            }
        }
    }
}
