/**
 * Numeric helpers shared by the panels and canvases.
 */
public class MaestroA {

    /** Rounds v to the given number of decimals. */
    public static double rounder(double v, int decimals) {
        double p = Math.pow(10.0, decimals);
        return Math.rint(v * p) / p;
    }

    public static double getMax(double[] a) {
        double max = a[0];
        for (int i = 1; i < a.length; i++) {
            if (a[i] > max) max = a[i];
        }
        return max;
    }

    public static double getMin(double[] a) {
        double min = a[0];
        for (int i = 1; i < a.length; i++) {
            if (a[i] < min) min = a[i];
        }
        return min;
    }

    /** Clamps every element of a into [min, max], in place. */
    public static void confiner(double[] a, double max, double min) {
        for (int i = 0; i < a.length; i++) {
            if (a[i] > max) a[i] = max;
            if (a[i] < min) a[i] = min;
        }
    }

    /** Maps v linearly so that max lands on p1 and min on p2. */
    public static double mapper(double v, double p1, double p2, double max, double min) {
        return p1 + (v - max) * (p2 - p1) / (min - max);
    }
}
