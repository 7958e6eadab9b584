/*
 * Starts the whole application through TransMain.main for each test, then drives it on the event
 * thread the way a user would. Tests type into fields, press buttons, move sliders, tick
 * checkboxes and pick choices, then read back the shared Trans_State. To check the drawing, they
 * render canvases into offscreen images and scan pixel columns for coloured curves and markers.
 * Expected pixel rows come from row, which mirrors the vertical mapping of a 210 px graph. Many
 * expectations are worked from the starting line: Z0 = 50, ZL = 100, Vg = 1, Zg = 50, 1 λ long,
 * giving Γ = 1/3 and V0+ = 0.5.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntPredicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The jobs of the window, through TransMain as main() joins it (needs a display: Xvfb). */
public class TransMainTest {

    /**
     * Test arrays share the application's point count, so a plotted curve has the same spacing.
     */
    private static final int N = TransMain.N;
    private TransMain main;
    private Trans_State state;

    /**
     * Each predicate accepts a band of shades rather than one exact RGB value. BLACK is anything
     * below 60 on all three channels.
     */
    private static final IntPredicate GREEN = rgb -> g(rgb) > 150 && r(rgb) < 120 && b(rgb) < 120;
    private static final IntPredicate BLUE = rgb -> b(rgb) > 150 && r(rgb) < 100 && g(rgb) < 100;
    private static final IntPredicate RED = rgb -> r(rgb) > 150 && g(rgb) < 100 && b(rgb) < 100;
    private static final IntPredicate MAGENTA = rgb -> r(rgb) > 150 && b(rgb) > 150 && g(rgb) < 100;
    private static final IntPredicate BLACK = rgb -> r(rgb) < 60 && g(rgb) < 60 && b(rgb) < 60;

    /**
     * Channels of a packed 0xRRGGBB int.
     */
    private static int r(int rgb) { return (rgb >> 16) & 255; }
    private static int g(int rgb) { return (rgb >> 8) & 255; }
    private static int b(int rgb) { return rgb & 255; }

    @Before
    public void start() throws Exception {
        // A snapshot of the frames taken beforehand picks out the one TransMain that this call
        // creates. main returns after starting the animation thread, which keeps stepping the wave
        // graph during the test.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        TransMain.main(new String[0]);
        for (Frame f : Frame.getFrames()) {
            if (f instanceof TransMain && !before.contains(f)) main = (TransMain) f;
        }
        state = main.state;
    }

    @After
    public void stop() throws Exception {
        // Also disposes any Instructions windows a test opened.
        onEdt(() -> { for (Frame f : Frame.getFrames()) f.dispose(); });
    }

    private static void onEdt(Runnable r) throws Exception {
        // An exception thrown inside r comes back wrapped in InvocationTargetException;
        // nonNumericEntryChangesNothing relies on that.
        EventQueue.invokeAndWait(r);
    }

    private static void press(Button b) throws Exception {
        // dispatchEvent runs the button's listeners synchronously, so by the time onEdt returns,
        // both the panel's parse and the state update have run.
        onEdt(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())));
    }

    private static void type(TextField[] fields, String... texts) throws Exception {
        onEdt(() -> { for (int i = 0; i < texts.length; i++) fields[i].setText(texts[i]); });
    }

    private static void slide(Scrollbar s, int value) throws Exception {
        onEdt(() -> {
            // setValue alone notifies no AdjustmentListener, so the event is dispatched by hand to
            // reach refresh.
            s.setValue(value);
            s.dispatchEvent(new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                AdjustmentEvent.TRACK, value));
        });
    }

    private void choose(int index) throws Exception {
        java.awt.Choice c = main.choice.c1;
        onEdt(() -> {
            // select alone fires no ItemEvent, so refresh would not run without the dispatched
            // event.
            c.select(index);
            c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getItem(index), ItemEvent.SELECTED));
        });
    }

    private static void check(Checkbox c) throws Exception {
        onEdt(() -> {
            // As with the Choice, setState does not notify item listeners, so the panel would not
            // switch the load kind without this event.
            c.setState(true);
            c.dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), ItemEvent.SELECTED));
        });
    }

    private static BufferedImage render(Component c, Consumer<Graphics> draw) throws Exception {
        // The image has the component's current size, and its pixels start black because a new
        // TYPE_INT_RGB image is all zeros.
        BufferedImage im = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            Graphics g = im.getGraphics();
            draw.accept(g);
            g.dispose();
        });
        return im;
    }

    /** The rows of column x, from y0 to y1, whose pixel is of the colour. */
    private static List<Integer> rows(BufferedImage im, int x, int y0, int y1, IntPredicate colour) {
        List<Integer> found = new ArrayList<>();
        for (int y = y0; y <= y1; y++) if (colour.test(im.getRGB(x, y))) found.add(y);
        return found;
    }

    private static int count(BufferedImage im, IntPredicate colour) {
        int n = 0;
        for (int x = 0; x < im.getWidth(); x++) n += rows(im, x, 0, im.getHeight() - 1, colour).size();
        return n;
    }

    /** The row where a graph 210 px high puts v, on a y range of ±range. */
    private static int row(double v, double range) {
        // The graph spans rows 21 to 189: v = range gives 21, v = 0 gives 105, and -range gives
        // 189. For example, v = 2/3 on ±1 gives 21 + (1/3)·84 = 49; the cast truncates.
        return (int) MaestroA.mapper(v, 21.0, 189.0, range, -range);
    }

    private static void assertNear(int expected, List<Integer> rows) {
        // One pixel of slack absorbs that truncation and the thickness of drawn lines.
        for (int y : rows) if (Math.abs(y - expected) <= 1) return;
        fail("no pixel near row " + expected + " in " + rows);
    }

    private static void collect(Container c, List<Component> into) {
        for (Component k : c.getComponents()) {
            into.add(k);
            if (k instanceof Container) collect((Container) k, into);
        }
    }

    @Test
    public void startShowsEveryPartWithTheDefaultLine() {
        assertTrue(main.isShowing());
        List<Component> all = new ArrayList<>();
        collect(main, all);
        for (Class<?> k : new Class<?>[] {PR.class, PR2.class, TransLoadPanel.class, ChoicePanel.class,
                CircuitCanvas.class, Canvasone.class, Position.class, Scrollbar.class,
                PlotSizeControl.class, TransGraphCanvas3.class, TransGraphCanvas2.class}) {
            assertTrue(k.getName(), all.stream().anyMatch(c -> k.isInstance(c) && c.isShowing()));
        }
        // The lossless fields were filled from the state, so the field text and the state agree.
        assertEquals("50.0", main.lossless.text1[0].getText());
        assertEquals(50.0, state.Z0.Real(), 0.0);
        assertEquals(1.0e9, state.frequency, 0.0);
        assertEquals(1.0, state.epsilon_r, 0.0);
        assertEquals(1.0, state.lineLength, 0.0);
        assertEquals(100.0, state.ZL.Real(), 0.0);
        assertEquals(1.0, state.generator.getVg().Real(), 0.0);
        assertEquals(50.0, state.generator.getZg().Real(), 0.0);
    }

    @Test
    public void losslessUpdateSetsTheLine() throws Exception {
        type(main.lossless.text1, "75", "3e8", "2.25", "2");
        press(main.lossless.b1);
        assertEquals(75.0, state.Z0.Real(), 0.0);
        assertEquals(3.0e8, state.frequency, 0.0);
        assertEquals(2.25, state.epsilon_r, 0.0);
        assertEquals(2.0, state.lineLength, 0.0);
        // c / (3e8 · √2.25) = 299792458 / 4.5e8 ≈ 0.6662 m, within 1e-3 of 2/3.
        assertEquals(2.0 / 3.0, state.wavelength, 1e-3);
        assertTrue(state.IsLowLoss);
    }

    @Test
    public void nonNumericEntryChangesNothing() throws Exception {
        // "abc" stops the lossless panel's parse, and "x" in the imaginary field stops the load
        // panel's.
        type(main.lossless.text1, "75", "3e8", "abc", "2");
        type(main.load.text1, "25");
        type(main.load.text2, "x");
        for (Button b : new Button[] {main.lossless.b1, main.load.b1}) {
            try {
                press(b);
                fail("the panel's parse must throw");
            }
            catch (InvocationTargetException e) {
                assertTrue(e.getCause() instanceof NumberFormatException);
            }
        }
        assertEquals(50.0, state.Z0.Real(), 0.0);
        assertEquals(1.0e9, state.frequency, 0.0);
        assertEquals(100.0, state.ZL.Real(), 0.0);
    }

    @Test
    public void lossyUpdateGivesALossyLine() throws Exception {
        // R/G and L/C are both 2500, so Z = 2500·Y. That makes Z0 = 50 exactly and γ = 50Y = 0.1 +
        // jπ per metre, hence λ = 2π/π = 2 m and α = 0.1 · 2 = 0.2 Ne/λ.
        type(main.lossy.text1, "5", "0.25", "0.002", "100", "1e8", "3");
        press(main.lossy.b1);
        assertFalse(state.IsLowLoss);
        assertEquals(50.0, state.Z0.Real(), 1e-9);
        assertEquals(2.0, state.wavelength, 1e-9);
        assertEquals(0.2, state.alpha, 1e-9);
        assertEquals(3.0, state.lineLength, 0.0);
    }

    @Test
    public void admittanceLoadOfZeroIsAnOpenCircuit() throws Exception {
        check(main.load.c2);
        assertFalse(state.is_Load_Ztype);
        // The field shows the state's starting admittance, 1/100 S.
        assertEquals("0.01", main.load.text1[0].getText());
        type(main.load.text1, "0");
        type(main.load.text2, "0");
        press(main.load.b1);
        assertEquals(0.0, state.YL.abs(), 0.0);
        // With YL = 0, the admittance form gives Γ = Y0 / Y0 = 1 even though ZL = 1/0 has NaN
        // parts.
        assertEquals(1.0, state.reflection().Real(), 1e-12);
        // I(0) ∝ 1 - Γ = 0 at an open end.
        assertEquals(0.0, state.current(0.0).abs(), 1e-12);
        check(main.load.c1);
        assertTrue(state.is_Load_Ztype);
    }

    @Test
    public void circuitLabelsTheLoadByItsKind() throws Exception {
        CircuitCanvas c = main.circuit;
        BufferedImage load = render(c, c::drawCircuit);
        check(main.load.c2);
        type(main.load.text1, "0");
        type(main.load.text2, "0");
        press(main.load.b1);
        BufferedImage open = render(c, c::drawCircuit);
        check(main.load.c1);
        // Switching back to impedance with the fields still at 0 and 0 gives ZL = 0, a short
        // circuit.
        press(main.load.b1);
        BufferedImage shorted = render(c, c::drawCircuit);
        // the ZL label in the top right corner differs for a load, an open and a short circuit
        BufferedImage[] corners = {load.getSubimage(480, 0, 160, 28), open.getSubimage(480, 0, 160, 28),
            shorted.getSubimage(480, 0, 160, 28)};
        for (int i = 0; i < 3; i++) {
            int[] a = corners[i].getRGB(0, 0, 160, 28, null, 0, 160);
            // Comparing each corner with the next one, cyclically, makes all three pairs differ.
            int[] b = corners[(i + 1) % 3].getRGB(0, 0, 160, 28, null, 0, 160);
            assertFalse(Arrays.equals(a, b));
        }
    }

    @Test
    public void circuitIsDrawnInFullAfterAResize() throws Exception {
        CircuitCanvas c = main.circuit;
        // The first paint happens at the original 640 px width, before the resize.
        render(c, c::paint);
        onEdt(() -> c.setSize(700, 260));
        // the strip past the first width (640) gets the gray background, not nothing
        BufferedImage im = render(c, c::paint);
        // More than 150 of the 260 rows in column 650 must be exactly Color.gray.
        assertTrue(rows(im, 650, 0, 259, rgb -> rgb == Color.gray.getRGB()).size() > 150);
    }

    @Test
    public void lineTypeHeadingFollowsTheLine() throws Exception {
        Canvasone c = main.lineType;
        BufferedImage lossless = render(c, c::drawGraph);
        assertTrue(count(lossless, BLUE) > 20);
        assertEquals(0, count(lossless, RED));
        // The lossy fields still hold the constructor's example values, so this press alone makes
        // the line lossy.
        press(main.lossy.b1);
        BufferedImage lossy = render(c, c::drawGraph);
        assertTrue(count(lossy, RED) > 20);
        assertEquals(0, count(lossy, BLUE));
    }

    @Test
    public void sliderMovesThePositionAndTheMarkers() throws Exception {
        // At start xpos is 0, so no marker sits in the middle column.
        assertTrue(rows(render(main.circuit, main.circuit::drawCircuit), 335, 25, 45, GREEN).isEmpty());
        slide(main.slider, 500);
        // 500 / 1000 · 1 λ.
        assertEquals(0.5, state.xpos, 1e-12);
        // The slide flagged the wave graph for a fresh frame, and this step draws it with the new
        // marker position.
        onEdt(main::step);
        assertEquals(0.5, main.phasorGraph.xpos, 0.0);
        assertEquals(0.5, main.waveGraph.xposref, 0.0);
        // d = 0.5 λ lies halfway between the terminals (x 70 and 600) and the graph's axes (66 and 605)
        assertFalse(rows(render(main.circuit, main.circuit::drawCircuit), 335, 25, 45, GREEN).isEmpty());
        TransGraphCanvas3 g = main.phasorGraph;
        assertFalse(rows(render(g, g::drawGraph), 335, 21, 189, GREEN).isEmpty());
    }

    @Test
    public void choiceChangesThePhasorGraph() throws Exception {
        TransGraphCanvas3 g = main.phasorGraph;
        double vn = 2.0 * state.V0plus().abs();
        // V(0.5) = 0.5·(-1 - 1/3) = -2/3, with vn = 1, so the curve crosses row 21 + (5/3)·84 =
        // 161.
        assertNear(row(state.voltage(0.5).Real() / vn, 1.0), rows(render(g, g::drawGraph), 335, 21, 189, BLUE));
        choose(4); // |V(d)|
        // |V(0.5)| = 0.5·|-1 - 1/3| = 2/3, row 49.
        assertNear(row(2.0 / 3.0, 1.0), rows(render(g, g::drawGraph), 335, 21, 189, BLUE));
        choose(6); // <P(d)>, normalised to |V0+|²/|Z0|
        // The line is lossless, so <P> = ½·0.25/50·(1 - 1/9) everywhere. Normalised, that is 4/9,
        // row 67.
        double p = state.power(0.5) * 50.0 / (vn * vn / 4.0);
        assertNear(row(p, 1.0), rows(render(g, g::drawGraph), 335, 21, 189, BLUE));
    }

    /** Plots and draws the graph on the event thread and returns its top and bottom axis labels. */
    private static String[] labels(Component graph, Consumer<Graphics> plotAndDraw) throws Exception {
        String[] found = new String[2];
        render(graph, g -> {
            plotAndDraw.accept(g);
            try {
                for (int i = 0; i < 2; i++) {
                    // Reads the graph's private Y1 and Y2 by reflection, still on the event thread
                    // and after the draw that sets them.
                    Field f = graph.getClass().getDeclaredField("Y" + (i + 1));
                    f.setAccessible(true);
                    found[i] = (String) f.get(graph);
                }
            }
            catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return found;
    }

    @Test
    public void graphsScaleConstantAndOneSidedData() throws Exception {
        TransGraphCanvas3 g = main.phasorGraph;
        TransGraphCanvas2 w = main.waveGraph;
        double[] d = new double[N], flat = new double[N], mixed = new double[N], negative = new double[N];
        for (int i = 0; i < N; i++) {
            d[i] = i / (N - 1.0);
            flat[i] = 0.5;
            mixed[i] = -0.25 + 0.75 * d[i];
            negative[i] = -3.0 + 2.0 * d[i];
        }
        // a constant 0.5 gets the range 0.5 … 1: the curve runs along the bottom of the plot
        onEdt(() -> { g.reset(); g.plot(d, flat); });
        assertNear(189, rows(render(g, g::drawGraph), 335, 0, 209, BLUE));
        // the labels give the data's own top and bottom, with the SI prefix of the power taken out
        assertArrayEquals(new String[] {"500.0m", "-250.0m"},
            labels(g, gr -> { g.plot(d, mixed); g.drawGraph(gr); }));
        assertArrayEquals(new String[] {"-1.0 ", "-3.0 "},
            labels(w, gr -> { w.reset(); w.plot(d, negative, negative, negative); w.drawGraph(gr); }));
    }

    @Test
    public void phasorGraphTracesThePreviousCurveOfAnyLength() throws Exception {
        TransGraphCanvas3 g = main.phasorGraph;
        double[] d = new double[N], high = new double[N], d2 = new double[401], low = new double[401];
        for (int i = 0; i < N; i++) { d[i] = i / (N - 1.0); high[i] = 0.5; }
        for (int i = 0; i < 401; i++) { d2[i] = i / 400.0; low[i] = -0.5; }
        // With trace on, the second plot keeps the first as the previous curve, even though the
        // two have different point counts.
        onEdt(() -> { g.setTrace(true); g.plot(d, high); g.plot(d2, low); });
        // the new curve (401 points) in green, the one before (301 points) in black on a white ground
        BufferedImage im = render(g, gr -> { ((Graphics2D) gr).setBackground(Color.white); g.drawGraph(gr); });
        // -0.5 lands on row 147 and 0.5 on row 63.
        assertNear(row(-0.5, 1.0), rows(im, 335, 21, 189, GREEN));
        assertNear(row(0.5, 1.0), rows(im, 335, 21, 189, BLACK));
    }

    @Test
    public void waveGraphFollowsTheChoiceBetweenItsEnvelopes() throws Exception {
        TransGraphCanvas2 g = main.waveGraph;
        // The starting choice is Re{V}, whose envelope at d = 0.5 is ±|V|/vn = ±2/3, rows 49 and
        // 161.
        onEdt(main::step);
        List<Integer> v = rows(render(g, g::drawGraph), 335, 21, 189, MAGENTA);
        assertNear(row(2.0 / 3.0, 1.0), v);
        assertNear(row(-2.0 / 3.0, 1.0), v);
        choose(5); // |I(d)|: i(d,t) between ±|I|/(2|V0+|/|Z0|)
        onEdt(main::step);
        List<Integer> i = rows(render(g, g::drawGraph), 335, 21, 189, MAGENTA);
        // |I(0.5)| = 0.5/50·(2/3) and in = 1/50, so ±1/3, rows 77 and 133.
        assertNear(row(1.0 / 3.0, 1.0), i);
        assertNear(row(-1.0 / 3.0, 1.0), i);
        choose(6); // <P(d)>: p(d,t) between ½(Re{VI*} ± |VI|)
        onEdt(main::step);
        Complex vi = state.voltage(0.5).times(state.current(0.5));
        double pn = state.V0plus().abs() * state.V0plus().abs() / 50.0;
        List<Integer> p = rows(render(g, g::drawGraph), 335, 21, 189, MAGENTA);
        // power(0.5) + ½|VI| is ½(Re{VI*} + |VI|), the upper envelope that plotWave computes.
        assertNear(row((state.power(0.5) + 0.5 * vi.abs()) / pn, 1.0), p);
    }

    @Test
    public void plotScaleNarrowsTheRangeAndClips() throws Exception {
        choose(4); // |V(d)| = 2/3 at d = 0.5
        // A plot scale of 1 makes plotRange return max(1, 2/3) / 2 = 0.5.
        slide(main.plotSize.slider, 1);
        onEdt(main::step);
        TransGraphCanvas3 g = main.phasorGraph;
        // the range is ±1/2, so 2/3 is clipped to the top
        assertNear(21, rows(render(g, g::drawGraph), 335, 21, 189, BLUE));
        // at d = 0.25 λ (column 470) the wave's envelope ±|V|/(2|V0+|) = ±1/3 lies within ±1/2
        TransGraphCanvas2 w = main.waveGraph;
        List<Integer> envelope = rows(render(w, w::drawGraph), 470, 21, 189, MAGENTA);
        // On ±0.5, 1/3 maps to 21 + (1/6)·168 = 49 and -1/3 to 161.
        assertNear(row(1.0 / 3.0, 0.5), envelope);
        assertNear(row(-1.0 / 3.0, 0.5), envelope);
        // a lossy line past its length-one magnitude widens the range to ±M/(1+v)
        type(main.lossy.text1, "5", "0.25", "0.002", "100", "1e8", "10");
        press(main.lossy.b1);
        double m = 0.0;
        // Samples |V| at the same 301 positions refresh uses, d = i · 10/300.
        for (int i = 0; i <= 300; i++) m = Math.max(m, state.voltage(i * 10.0 / 300).abs());
        // The final /2 is the plot-scale divisor 1 + 1; above 0.5 means M exceeded 1.
        double range = m / (2.0 * state.V0plus().abs()) / 2.0;
        assertTrue(range > 0.5);
        // Index 150 is d = 5 λ, the middle column 335.
        double far = state.voltage(10.0 * 150 / 300).abs() / (2.0 * state.V0plus().abs());
        assertNear(row(far, range), rows(render(g, g::drawGraph), 335, 21, 189, BLUE));
    }

    @Test
    public void instructionsOpenAWindow() throws Exception {
        press(main.load.binstructions);
        Frame help = null;
        // The window is looked up by title among all frames, because showInstructions keeps no
        // reference to it.
        for (Frame f : Frame.getFrames()) if ("Instructions".equals(f.getTitle()) && f.isShowing()) help = f;
        assertTrue(help != null);
        assertTrue(((TextArea) help.getComponent(0)).getText().contains("Update"));
        assertNotEquals(main, help);
    }
}
