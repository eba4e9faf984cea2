// Stand-in for the chart library's data point: one x/y pair of a series.
package unnamed;

public final class GraphPoint {
    public final double x;
    public final double y;

    public GraphPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
