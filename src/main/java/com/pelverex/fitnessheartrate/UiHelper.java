/*
 * Static Android UI helpers. They post alert dialogs to the main thread, build a device name,
 * convert dp to pixels, read Expose-annotated static Settings fields by reflection, and run code
 * on the main thread. They also lay out a row of scale labels spread between a minimum and a
 * maximum. Any code that touches views goes through runOnMainThread or assumes it is already on
 * the main thread.
 */
package com.pelverex.fitnessheartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.annotations.Expose;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ContentView;

/**
 * Helper functions exclusively using android.* API.
 */
public abstract class UiHelper {

    public static void showAlertDialog(
            Activity parent,
            int title,
            int message,
            DialogInterface.OnClickListener clickListener)
    {
        // The dialog cannot be cancelled, so the close button and its listener are the only way
        // out.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(parent).
                setTitle(parent.getString(title)).
                setMessage(parent.getString(message)).
                setCancelable(false).
                setIcon(android.R.drawable.ic_dialog_alert).
                setNegativeButton(parent.getString(R.string.close_button), clickListener);

        runOnMainThread(new UiUpdateTask(parent, dialogBuilder));
    }

    /**
     * The prefix test is case-sensitive and avoids repeating the manufacturer name. For example,
     * "Acme" with model "Acme One" gives "Acme One", and with model "One" also gives "Acme One".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return model;
        } else {
            return manufacturer + " " + model;
        }
    }

    // Method to convert dp into pixels:
    public static int dpToPx(Activity parent, float dp) {
        // px = dp * (dpi / 160)
        DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    // A convenience method for quick lookup of values by reflection:
    public static HashMap getAnnotatedSettingFields() {
        // getDeclaredFields also returns instance fields. Reading one with a null target throws,
        // and that field is skipped, so only static Expose fields with non-null values end up in
        // the map.
        Field[] settingFields = Settings.class.getDeclaredFields();
        HashMap annotatedSettings = new HashMap();
        for (Field f : settingFields) {
            if (f.isAnnotationPresent(Expose.class)) {
                Object value;
                try {
                    f.setAccessible(true);
                    value = f.get(null);
                    if (value == null) continue;
                } catch (Exception ignored) { continue; }
                // Keys are Field objects and values are the current static values.
                annotatedSettings.put(f, value);
            }
        }
        return annotatedSettings;
    }

    // Runs given runnable on UI thread, creating the handler when needed.
    public static void runOnMainThread(Runnable runnable) {
        // If the caller is already on the main thread, the runnable runs immediately instead of
        // being queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // not on the UI thread: post it to the main looper
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void addPaddedView(Main main, ContentView view, int id, int left, int top, int right, int bottom) {
        LinearLayout layout = (LinearLayout)main.findViewById(id);
        // Subtracts 18 from each side of the padding, so 20 becomes 2 and any value below 18
        // becomes negative.
        layout.setPadding(left-18,top-18,right-18,bottom-18);
        layout.addView(view);
    }

    public static void addScaleLabel(
            Main main, LinearLayout ll, Double value, int gravity, float weight)
    {
        TextView tv = new TextView(main);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        tv.setLayoutParams(lp);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // A null value produces a blank spacer view that only takes up its weight.
        if (value != null)
        {
            // Whole numbers are shown without a decimal part, so 60.0 prints as "60" and 62.5
            // prints as "62.5".
            tv.setText(value == (long) value.doubleValue() ? String.format(Locale.US, "%d", (long) value.doubleValue()) :
                        String.format(Locale.US, "%s", value.doubleValue()));
            tv.setTextColor(Color.WHITE);
            tv.setGravity(gravity);
        }
        ll.addView(tv);
    }

    public static void buildScaleLabels(Main main, int id,
                                        Integer num, Integer min, Integer max)
    {
        LinearLayout hz = (LinearLayout)main.findViewById(id);
        hz .removeAllViews();
        // Each label has weight 2 and each spacer weight 1. For num 5 the total is 8 + 2 + 2 = 12:
        // the minimum label, two loop labels with their spacers, and the last two labels.
        int weightSum = (2*(num-2)+2) + ((num-2)-1) + 2;
        // For example, min 40, max 200 and num 5 give a step of 160 / 4 = 40. The labels are then
        // 40, 80, 120, 160 and 200, with spacers after 80 and 120.
        double diff = (double)max-min, step = diff/(num-1);
        hz.setWeightSum(weightSum);
        addScaleLabel(main, hz, (double)min, Gravity.LEFT, 2);
        for(int i = 1; i < num-2; i++) {
            addScaleLabel(main, hz, i*step+min, Gravity.CENTER, 2);
            addScaleLabel(main, hz, null,       Gravity.CENTER, 1);
        }
        // The last interior label and the maximum are added outside the loop, so the maximum label
        // is right-aligned and has no spacer before it.
        addScaleLabel(main, hz, (num-2)*step + (double)min, Gravity.CENTER, 2);
        addScaleLabel(main, hz, (double)max, Gravity.RIGHT, 2);
    }
}
