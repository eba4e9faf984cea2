// Stand-in for the chart library's graph view: a View that draws its series scaled from the x and
// y bounds to its own bounds (inside its padding). A bound left NaN follows the data.
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ContentView extends android.view.View {
    public final ArrayList<GraphSeries> series = new ArrayList<>();
    public double minX = Double.NaN;
    public double maxX = Double.NaN;
    public double minY = Double.NaN;
    public double maxY = Double.NaN;

    public ContentView(Context context) {
        super(context);
        // The chart fills the layout it is added to.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void addSeries(GraphSeries s) {
        s.view = this;
        series.add(s);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double x0 = minX, x1 = maxX, y0 = minY, y1 = maxY;
        // Open bounds take the smallest and largest values of all series (bars by their edges).
        double dataMinX = Double.POSITIVE_INFINITY, dataMaxX = Double.NEGATIVE_INFINITY;
        double dataMinY = Double.POSITIVE_INFINITY, dataMaxY = Double.NEGATIVE_INFINITY;
        for (GraphSeries s : series) {
            for (GraphPoint p : s.points) {
                dataMinX = Math.min(dataMinX, p.x - s.barWidth / 2);
                dataMaxX = Math.max(dataMaxX, p.x + s.barWidth / 2);
                dataMinY = Math.min(dataMinY, p.y);
                dataMaxY = Math.max(dataMaxY, p.y);
            }
        }
        if (Double.isNaN(x0)) x0 = dataMinX;
        if (Double.isNaN(x1)) x1 = dataMaxX;
        if (Double.isNaN(y0)) y0 = dataMinY;
        if (Double.isNaN(y1)) y1 = dataMaxY;
        // No points, or all on one value: nothing to scale.
        if (!(x1 > x0)) return;
        if (!(y1 > y0)) y1 = y0 + 1.0;

        final float left = getPaddingLeft();
        final float bottom = getHeight() - getPaddingBottom();
        final double sx = (getWidth() - getPaddingLeft() - getPaddingRight()) / (x1 - x0);
        final double sy = (getHeight() - getPaddingTop() - getPaddingBottom()) / (y1 - y0);
        canvas.save();
        canvas.clipRect(left, getPaddingTop(), getWidth() - getPaddingRight(), bottom);
        for (GraphSeries s : series) {
            if (s.barWidth == 0.0) {
                final Path path = new Path();
                for (int i = 0; i < s.points.length; i++) {
                    final float x = (float) (left + (s.points[i].x - x0) * sx);
                    final float y = (float) (bottom - (s.points[i].y - y0) * sy);
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                canvas.drawPath(path, s.paint);
            } else {
                for (GraphPoint p : s.points) {
                    canvas.drawRect(
                            (float) (left + (p.x - s.barWidth / 2 - x0) * sx),
                            (float) (bottom - (p.y - y0) * sy),
                            (float) (left + (p.x + s.barWidth / 2 - x0) * sx),
                            bottom,
                            s.paint);
                }
            }
        }
        canvas.restore();
    }
}
