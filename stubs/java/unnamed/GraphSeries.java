// Stand-in for the chart library's data series: the points one chart draws, as a line or as bars,
// in one colour.
package unnamed;

import android.graphics.Paint;

public class GraphSeries {
    public GraphPoint[] points = new GraphPoint[0];
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 0 draws a line through the points. Otherwise each point is a bar this wide (in x units),
    // standing on the lower y bound.
    public final double barWidth;
    // The chart this series is added to, redrawn on each change
    ContentView view;

    public GraphSeries(int color, double barWidth) {
        this.barWidth = barWidth;
        paint.setColor(color);
        paint.setStrokeWidth(2.0F);
        paint.setStyle(barWidth == 0.0 ? Paint.Style.STROKE : Paint.Style.FILL);
    }

    public void setPoints(GraphPoint[] points) {
        this.points = points;
        if (view != null) {
            view.invalidate();
        }
    }
}
