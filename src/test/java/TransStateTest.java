import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Known answers of the line computation that every view rests on. */
public class TransStateTest {

    private static final double EPS = 1e-9;

    private static void assertComplex(double re, double im, Complex z, double eps) {
        assertEquals(re, z.Real(), eps);
        assertEquals(im, z.Imaginary(), eps);
    }

    @Test
    public void losslessLineWavelength() {
        Trans_State s = new Trans_State();
        s.setLossy(5.0, 0.25, 0.002, 100.0, 1.0e8, 1.0);
        s.setLossless(75.0, 300.0e6, 2.25, 2.0);
        assertEquals(299792458.0 / 300.0e6 / 1.5, s.wavelength, EPS);
        assertEquals(0.0, s.alpha, 0.0);
        assertTrue(s.IsLowLoss);
        assertComplex(75.0, 0.0, s.Z0, 0.0);
        assertEquals(2.25, s.epsilon_r, 0.0);
        assertEquals(2.0, s.lineLength, 0.0);
    }

    /** A distortionless line (R/L = G/C): Z0 = √(L/C) = 50, α = √(RG) = 0.1 Ne/m, β = ω√(LC) = π/m. */
    @Test
    public void lossyLineByHand() {
        Trans_State s = new Trans_State();
        s.setLossy(5.0, 0.25, 0.002, 100.0, 1.0e8, 3.0);
        assertComplex(50.0, 0.0, s.Z0, 1e-9);
        assertEquals(2.0, s.wavelength, 1e-12);
        assertEquals(0.2, s.alpha, 1e-12);
        assertEquals(Math.pow(299792458.0 / 2.0e8, 2), s.epsilon_r, 1e-9);
        assertEquals(1.0e8, s.frequency, 0.0);
        assertEquals(3.0, s.lineLength, 0.0);
        assertFalse(s.IsLowLoss);
    }

    /** A general lossy line: Z0 = √((R+jωL)/(G+jωC)) keeps its reactive part, γ its principal root. */
    @Test
    public void lossyLineComplexImpedance() {
        Trans_State s = new Trans_State();
        // ω = 1e8: Z = 10 + j25, Y = 0 + j0.01
        s.setLossy(10.0, 0.25, 0.0, 100.0, 1.0e8 / (2 * Math.PI), 1.0);
        // Z/Y = 2500 - j1000 -> √ = 50.95381 - j9.81281 ; ZY = -0.25 + j0.1 -> √ = 0.0981281 + j0.5095381
        assertComplex(50.95381, -9.81281, s.Z0, 1e-5);
        assertEquals(2 * Math.PI / 0.5095381, s.wavelength, 1e-5);
        assertEquals(0.0981281 * 2 * Math.PI / 0.5095381, s.alpha, 1e-5);
    }

    @Test
    public void reflectionOfTheDefaultLoad() {
        Trans_State s = new Trans_State();
        assertComplex(1.0 / 3.0, 0.0, s.reflection(), EPS);
    }

    /** On a one-wavelength lossless line the input sees ZL, so V(l) = Vg·ZL/(ZL + Zg). */
    @Test
    public void inputVoltageOnOneWavelength() {
        Trans_State s = new Trans_State();
        s.setLoad(new Complex(30.0, 40.0));
        Complex expected = new Complex(30.0, 40.0).div(new Complex(80.0, 40.0));
        assertComplex(expected.Real(), expected.Imaginary(), s.voltage(1.0), 1e-12);
        // and the current into the line is Vg / (ZL + Zg)
        Complex i = new Complex(1.0, 0.0).div(new Complex(80.0, 40.0));
        assertComplex(i.Real(), i.Imaginary(), s.current(1.0), 1e-12);
    }

    @Test
    public void shortAndOpenCircuits() {
        Trans_State s = new Trans_State();
        s.setLoad(new Complex(0.0, 0.0));
        assertComplex(-1.0, 0.0, s.reflection(), EPS);
        assertComplex(0.0, 0.0, s.voltage(0.0), EPS);

        s.is_Load_Ztype = false;
        s.setLoad(new Complex(0.0, 0.0));
        assertComplex(1.0, 0.0, s.reflection(), EPS);
        assertComplex(0.0, 0.0, s.current(0.0), EPS);
        assertTrue(s.voltage(0.0).abs() > 0.1);
    }

    @Test
    public void admittanceLoadSetsItsInverse() {
        Trans_State s = new Trans_State();
        s.is_Load_Ztype = false;
        s.setLoad(new Complex(0.01, 0.01));
        assertComplex(0.01, 0.01, s.YL, 0.0);
        assertComplex(50.0, -50.0, s.ZL, 1e-9);
        Complex g = s.ZL.minus(s.Z0).div(s.ZL.plus(s.Z0));
        assertComplex(g.Real(), g.Imaginary(), s.reflection(), 1e-12);
    }

    /** <P> = ½Re{VI*}: on a lossless line it is the same everywhere, and it falls along a lossy one. */
    @Test
    public void averagePower() {
        Trans_State s = new Trans_State();
        Complex v0 = s.V0plus();
        double expected = 0.5 * v0.abs() * v0.abs() / 50.0 * (1.0 - 1.0 / 9.0);
        assertEquals(expected, s.power(0.0), 1e-12);
        assertEquals(expected, s.power(0.37), 1e-12);
        s.setLossy(5.0, 0.25, 0.002, 100.0, 1.0e8, 1.0);
        assertTrue(s.power(0.5) > s.power(0.0));
    }
}
