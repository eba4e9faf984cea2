/*
 * Sets up the start button that also shows the heart rate, and puts a placeholder on it until a
 * reading arrives. placeholderDue and lastUpdateTime are shared with UiUpdateTask. It stamps the
 * time and re-arms the flag on each valid reading, and calls showPlaceholder once the visibility
 * timeout has passed.
 */
package com.pelverex.fitnessheartrate;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import unnamed.ButtonLayoutListener;
import unnamed.StartButtonListener;
import unnamed.ValueSpan;

public final class HeartRateLabel {
    /**
     * True means the next showPlaceholder call will actually replace the text. It is cleared
     * there, so repeated timeouts do not redraw.
     */
    public boolean placeholderDue;

    public final HeightFontFitButton startButton;

    public long lastUpdateTime;

    public HeartRateLabel(Main app) {
        placeholderDue = true;
        final StartButtonListener listener = new StartButtonListener();
        final Button button = app.findViewById(R.id.start_button);
        button.setOnClickListener(listener);
        button.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // The 2dp value serves as the blur radius and as both shadow offsets.
        final int shadowOffset = UiHelper.dpToPx(app, 2.0F);
        final int shadowColor = Color.rgb(0, 0, 0);
        button.setShadowLayer(shadowOffset, shadowOffset, shadowOffset, shadowColor);
        button.getViewTreeObserver().addOnGlobalLayoutListener(new ButtonLayoutListener(app, button));
        // The same view as button, kept under its HeightFontFitButton type for later text updates.
        startButton = (HeightFontFitButton) app.findViewById(R.id.start_button);
        showPlaceholder();
        // Starts the timeout clock at construction.
        lastUpdateTime = SystemClock.elapsedRealtime();
    }

    public final void showPlaceholder() {
        if (placeholderDue) {
            placeholderDue = false;
            // The non-breaking space stays unstyled. The span covers only the "?" at index 1.
            final SpannableString placeholder = new SpannableString("\u00A0" + "?");
            placeholder.setSpan(new ValueSpan(), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            startButton.setText(placeholder);
            startButton.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
        }
    }
}
