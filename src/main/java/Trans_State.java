import java.awt.Font;

/**
 * The state every panel and canvas shares: the line, the load, the generator and the position.
 * Positions d and lengths are in wavelengths, measured from the load.
 */
public class Trans_State {

    /** Speed of light in vacuum [m/s]. */
    static final double c = 299792458.0;

    public Font ttfFont = new Font("SansSerif", Font.PLAIN, 12);

    public boolean IsLowLoss = true;
    /** Attenuation [Ne/λ]. */
    public double alpha = 0.0;
    /** [m] */
    public double wavelength;
    /** Position and line length [λ]. */
    public double xpos = 0.0, lineLength = 1.0;
    public double epsilon_r = 1.0;
    /** [Hz] */
    public double frequency = 1.0e9;
    /** Characteristic impedance [Ω]. */
    public Complex Z0 = new Complex(50.0, 0.0);
    /** Load impedance [Ω] and admittance [S]. */
    public Complex ZL = new Complex(100.0, 0.0), YL = new Complex(0.01, 0.0);
    public boolean is_Load_Ztype = true;
    public Generator generator = new Generator(new Complex(1.0, 0.0), new Complex(50.0, 0.0));

    /** Whether the load was last given as an admittance, which picks the formula of Γ. */
    private boolean loadIsAdmittance = false;

    public Trans_State() {
        wavelength = c / (frequency * Math.sqrt(epsilon_r));
    }

    /** A lossless line: Z0 [Ω], f [Hz], εr and the length [λ]. */
    public void setLossless(double z0, double f, double er, double length) {
        Z0 = new Complex(z0, 0.0);
        frequency = f;
        epsilon_r = er;
        lineLength = length;
        wavelength = c / (f * Math.sqrt(er));
        alpha = 0.0;
        IsLowLoss = true;
    }

    /** A lossy line: R [Ω/m], L [µH/m], G [S/m], C [pF/m], f [Hz] and the length [λ]. */
    public void setLossy(double R, double L, double G, double C, double f, double length) {
        double w = 2.0 * Math.PI * f;
        Complex Z = new Complex(R, w * L * 1e-6);
        Complex Y = new Complex(G, w * C * 1e-12);
        Complex gamma = Z.times(Y).sqrt();
        Z0 = Z.div(Y).sqrt();
        wavelength = 2.0 * Math.PI / gamma.Imaginary();
        alpha = gamma.Real() * wavelength;
        epsilon_r = Math.pow(c / (f * wavelength), 2);
        frequency = f;
        lineLength = length;
        IsLowLoss = false;
    }

    /** The load as typed: an impedance [Ω] when is_Load_Ztype, else an admittance [S]. */
    public void setLoad(Complex v) {
        Complex one = new Complex(1.0, 0.0);
        loadIsAdmittance = !is_Load_Ztype;
        if (is_Load_Ztype) {
            ZL = v;
            YL = one.div(v);
        }
        else {
            YL = v;
            ZL = one.div(v);
        }
    }

    /** Γ at the load: 1 for an open circuit, -1 for a short. */
    public Complex reflection() {
        if (loadIsAdmittance) {
            Complex Y0 = new Complex(1.0, 0.0).div(Z0);
            return Y0.minus(YL).div(Y0.plus(YL));
        }
        return ZL.minus(Z0).div(ZL.plus(Z0));
    }

    /** The forward and the reflected wave at d, {e^(γd), Γ e^(-γd)}, with γd = αd + j2πd. */
    private Complex[] waves(double d) {
        Complex gd = new Complex(alpha * d, 2.0 * Math.PI * d);
        return new Complex[] {gd.exp(), reflection().times(gd.times(-1.0).exp())};
    }

    /** V0+, set by the generator at the input d = lineLength. */
    public Complex V0plus() {
        Complex[] w = waves(lineLength);
        Complex zg = generator.getZg().div(Z0);
        return generator.getVg().div(w[0].plus(w[1]).plus(zg.times(w[0].minus(w[1]))));
    }

    /** The voltage phasor V(d) [V]. */
    public Complex voltage(double d) {
        Complex[] w = waves(d);
        return V0plus().times(w[0].plus(w[1]));
    }

    /** The current phasor I(d) [A]. */
    public Complex current(double d) {
        Complex[] w = waves(d);
        return V0plus().div(Z0).times(w[0].minus(w[1]));
    }

    /** The time-average power <P(d)> = ½ Re{V I*} [W]. */
    public double power(double d) {
        return 0.5 * voltage(d).times(current(d).conjugate()).Real();
    }
}
