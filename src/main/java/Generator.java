/**
 * The source at the input of the line: its voltage Vg [V] and its internal impedance Zg [Ω].
 */
public class Generator {

    private final Complex Vg, Zg;

    public Generator(Complex Vg, Complex Zg) {
        this.Vg = Vg;
        this.Zg = Zg;
    }

    public Complex getVg() { return Vg; }

    public Complex getZg() { return Zg; }
}
