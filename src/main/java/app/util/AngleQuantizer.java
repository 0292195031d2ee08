package app.util;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Smooths a stream of values over the last count of them: a plain mean for coordinates, a
 * circular mean for angles in degrees.
 */
public class AngleQuantizer {

    private final int count;
    private final Deque<Double> values = new ArrayDeque<Double>();

    public AngleQuantizer(int count) {
        this.count = count;
    }

    private void add(double value) {
        values.addLast(value);
        if (values.size() > count) {
            values.removeFirst();
        }
    }

    public double smooth(double value) {
        add(value);
        double sum = 0;
        for (double v : values) {
            sum += v;
        }
        return sum / values.size();
    }

    /**
     * Gives the circular mean in [0, 360), so 350 and 10 give 0, not 180.
     */
    public double quantize(float degrees) {
        add(degrees);
        double sin = 0;
        double cos = 0;
        for (double v : values) {
            sin += Math.sin(Math.toRadians(v));
            cos += Math.cos(Math.toRadians(v));
        }
        return (Math.toDegrees(Math.atan2(sin, cos)) + 360) % 360;
    }

    public void reset() {
        values.clear();
    }
}
