// Stand-in for the tick seek bar library's parameters. Sizes are in pixels, colours ARGB.
package unnamed;

import android.content.Context;

public final class SeekBarParams {
    public Context context;
    public float min;
    public float max = 100.0F;
    public float progress;
    // Number of evenly spaced ticks, the first at min and the last at max
    public int tickCount;
    // false snaps the progress to the nearest tick
    public boolean seekSmoothly = true;
    public boolean showTickText;
    // One text per tick, drawn under it
    public CharSequence[] tickTexts;
    public int tickTextSize;
    public int tickTextColor;
    public int tickMarksSize;
    public int tickMarksColor;
    public int thumbSize;
    public int thumbColor;
    public int trackBackgroundColor;
    public int trackProgressColor;
    // Kept as given: the stand-in draws no indicator, its tick marks are always lines
    // tickMarksSize long, and it leaves no tick offsets.
    public int indicatorType;
    public int tickMarksType;
    public int minTickOffset;
    public int maxTickOffset;
}
