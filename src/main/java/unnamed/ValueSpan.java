package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Styles the value on the start button. HeightFontFitButton makes the text as tall as the button's
 * text area, so the digits are drawn at 0.4 of that size, which fits three of them across the
 * square button, and raised to the middle of that area.
 */
public final class ValueSpan extends MetricAffectingSpan {
    public static final float SCALE = 0.4F;

    @Override
    public final void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private static void apply(TextPaint paint) {
        final float size = paint.getTextSize();
        // The line, sized by the full-size no-break space before the value, is taller than the
        // text area, so it starts at its top and the baseline lies -top below.
        final float baseline = -paint.getFontMetrics().top;
        paint.setTextSize(size * SCALE);
        final Paint.FontMetrics metrics = paint.getFontMetrics();
        // The ascent-to-descent box of the digits is centred in the text area, size tall.
        paint.baselineShift += (int) (size / 2 - (metrics.ascent + metrics.descent) / 2 - baseline);
    }
}
