import java.awt.Font;
import java.awt.Graphics;

/**
 * Drawing helpers for labels with subscripts, superscripts, Greek symbols and phasor tildes, and
 * for the small shapes of the canvases. Every text call draws in g's current colour at font size
 * size, starting on the baseline at (x, y), and leaves g with the plain font of that size.
 */
public class MaestroG {

    /**
     * Draws the parts one after the other. kinds holds one letter a part: n plain, i italic, b
     * subscript, p superscript, q superscript stacked over the subscript before it, w plain with a
     * tilde above (a phasor). Returns the x where the text ends.
     */
    private static int draw(Graphics g, int size, int x, int y, String kinds, String... parts) {
        Font plain = new Font("SansSerif", Font.PLAIN, size);
        Font italic = plain.deriveFont(Font.ITALIC);
        Font small = plain.deriveFont(size * 0.75f);
        int subX = x;
        for (int k = 0; k < parts.length; k++) {
            char kind = kinds.charAt(k);
            boolean script = kind == 'b' || kind == 'p' || kind == 'q';
            g.setFont(script ? small : kind == 'i' ? italic : plain);
            int px = (kind == 'q') ? subX : x;
            int py = y + (kind == 'b' ? size / 3 : (kind == 'p' || kind == 'q') ? -size / 2 : 0);
            g.drawString(parts[k], px, py);
            int w = g.getFontMetrics().stringWidth(parts[k]);
            if (kind == 'w') {
                int tw = g.getFontMetrics().stringWidth("~");
                g.drawString("~", px + (w - tw) / 2, y - size * 2 / 3);
            }
            if (kind == 'b') subX = x;
            x = (kind == 'q') ? Math.max(x, px + w) : px + w;
        }
        g.setFont(plain);
        return x;
    }

    /** a, then sub as a subscript, then rest: Z, 0, " = 50" gives Z₀ = 50. */
    public static void subscripter(String a, String sub, String rest, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "nbn", a, sub, rest);
    }

    /** As subscripter, with an italic a. */
    public static void subscripterIT(String a, String sub, String rest, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "ibn", a, sub, rest);
    }

    /** As subscripterIT; the wave canvas labels v(d, t), i(d, t) and p(d, t) with it. */
    public static void subscripterIT2(String a, String sub, String rest, Graphics g, int size, int x, int y) {
        subscripterIT(a, sub, rest, g, size, x, y);
    }

    /** As subscripter, all in the sans-serif font. */
    public static void subscripterSS(String a, String sub, String rest, Graphics g, int size, int x, int y) {
        subscripter(a, sub, rest, g, size, x, y);
    }

    /** A symbol with a subscript, then rest: ε, r, " = 1" gives εᵣ = 1. */
    public static void subscripterSymFirst2(String sym, String sub, String rest, Graphics g, int size, int x, int y) {
        subscripter(sym, sub, rest, g, size, x, y);
    }

    /** a, sub as a subscript, c, a symbol, e: Z, 0, " = 50", Ω, "" gives Z₀ = 50Ω. */
    public static void subscripterSymMiddle2(String a, String sub, String c, String sym, String e,
            Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "nbnnn", a, sub, c, sym, e);
    }

    /** sym, sub as a subscript, c, sym2, e: α, "", " = 0 [Ne/", λ, "]". */
    public static void subscripterSymFirstBeforeLast(String sym, String sub, String c, String sym2,
            String e, Graphics g, int size, int x, int y) {
        subscripterSymMiddle2(sym, sub, c, sym2, e, g, size, x, y);
    }

    /** a, sub as a subscript, c, then a symbol. */
    public static void subscripterSanSym2(String a, String sub, String c, String sym, Graphics g,
            int size, int x, int y) {
        subscripterSymMiddle2(a, sub, c, sym, "", g, size, x, y);
    }

    /** a, sup as a superscript, c: "= 2.5 x 10", "3", " km". */
    public static void superscripter(String a, String sup, String c, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "npn", a, sup, c);
    }

    /** a, a symbol, c, sup as a superscript, e: "d = 2", λ, " = 2.5 x 10", "3", " km". */
    public static void superscripterSymFirst(String a, String sym, String c, String sup, String e,
            Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "nnnpn", a, sym, c, sup, e);
    }

    /** A phasor: base with a tilde above, sub as a subscript, rest (Ṽ_g = 1 V). */
    public static void subscripterWavy(String base, String sub, String rest, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "wbn", base, sub, rest);
    }

    /** a, the phasor letter b with a tilde above, c: "Re{", "V", "(d )}". */
    public static void Wavy(String a, String b, String c, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "nwn", a, b, c);
    }

    /** As Wavy, for the current phasor. */
    public static void Wavy2(String a, String b, String c, Graphics g, int size, int x, int y) {
        Wavy(a, b, c, g, size, x, y);
    }

    /** base, sub as a subscript, c, the infinity sign, d, e: Z_L = ∞ (Open Circuit). */
    public static void subscripterInfinityThree(String base, String sub, String c, String d,
            String e, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "nbnnnn", base, sub, c, "\u221E", d, e);
    }

    /**
     * a, sub as a subscript with sup stacked over it, d, e as a subscript, f, sub2 as a subscript,
     * h: "2 |V", "o", "+", "|", "", " / Z", "0", "" gives 2|V_o^+| / Z_0.
     */
    public static void subscripterSpecialSubSupSub(String a, String sub, String sup, String d,
            String e, String f, String sub2, String h, Graphics g, int size, int x, int y) {
        draw(g, size, x, y, "nbqnbnbn", a, sub, sup, d, e, f, sub2, h);
    }

    /** A filled circle of radius r centred on (x, y). */
    public static void fillCircle(int x, int y, int r, Graphics g) {
        g.fillOval(x - r, y - r, 2 * r, 2 * r);
    }

    /** A circle of radius r centred on (x, y). */
    public static void drawCircle(int x, int y, int r, Graphics g) {
        g.drawOval(x - r, y - r, 2 * r, 2 * r);
    }

    /**
     * A filled arrowhead whose base is centred on (x, y) and whose tip lies 5 px further in the
     * direction dir: 5 down, 6 up, 8 left.
     */
    public static void drawArrow(int x, int y, int dir, Graphics g) {
        int dx = (dir == 8) ? -1 : 0;
        int dy = (dir == 5) ? 1 : (dir == 6) ? -1 : 0;
        int[] xs = {x + 5 * dx, x - 4 * dy, x + 4 * dy};
        int[] ys = {y + 5 * dy, y - 4 * dx, y + 4 * dx};
        g.fillPolygon(xs, ys, 3);
    }
}
