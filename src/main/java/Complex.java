import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Immutable complex number with the arithmetic the line computation needs.
 */
public class Complex {

    private final double re, im;

    public Complex(double re, double im) {
        this.re = re;
        this.im = im;
    }

    public double Real() { return re; }

    public double Imaginary() { return im; }

    public static double Real(Complex z) { return z.re; }

    public static double Imaginary(Complex z) { return z.im; }

    public Complex plus(Complex z) { return new Complex(re + z.re, im + z.im); }

    public Complex minus(Complex z) { return new Complex(re - z.re, im - z.im); }

    public Complex times(Complex z) {
        return new Complex(re * z.re - im * z.im, re * z.im + im * z.re);
    }

    public Complex times(double a) { return new Complex(a * re, a * im); }

    /** A zero divisor gives NaN parts. */
    public Complex div(Complex z) {
        double d = z.re * z.re + z.im * z.im;
        return new Complex((re * z.re + im * z.im) / d, (im * z.re - re * z.im) / d);
    }

    public Complex conjugate() { return new Complex(re, -im); }

    public double abs() { return Math.hypot(re, im); }

    public Complex exp() {
        double m = Math.exp(re);
        return new Complex(m * Math.cos(im), m * Math.sin(im));
    }

    /** Principal square root: the root with a non-negative real part. */
    public Complex sqrt() {
        double r = Math.sqrt(abs());
        double t = Math.atan2(im, re) / 2.0;
        return new Complex(r * Math.cos(t), r * Math.sin(t));
    }

    /** Written as "25 - j 30", with up to four decimals. */
    public String toString() {
        return toString(0, 4);
    }

    /** Written as "25.5 - j 30", with at least minDigits and at most maxDigits decimals. */
    public String toString(int minDigits, int maxDigits) {
        DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ROOT));
        f.setMinimumFractionDigits(minDigits);
        f.setMaximumFractionDigits(maxDigits);
        String sign = (im < 0) ? " - j " : " + j ";
        return f.format(re + 0.0) + sign + f.format(Math.abs(im));
    }
}
