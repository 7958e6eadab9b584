/*
 * Builds the transmission-line calculator window and joins its parts to one shared Trans_State.
 * Each panel's Update listener copies the parsed values into the state, and every change ends in
 * refresh. refresh samples V(d), I(d) or <P(d)> at N points, scales them and plots them on the
 * phasor graph. It also clears the wave graph and flags it for one fresh frame. A daemon thread
 * calls step on the event thread every 50 ms. Each step advances ωt and replots v, i or p in time
 * between its envelopes, so the wave graph animates.
 */
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;

/**
 * Starts the transmission-line calculator: one Trans_State shared by every panel and canvas, the
 * window that holds them, the listeners that join them, and the thread that animates the wave.
 */
public class TransMain extends Frame implements Runnable {

    /** Points along the line in both graphs. */
    static final int N = 301;

    /**
     * Shown read-only by showInstructions; nothing else reads this text.
     */
    static final String INSTRUCTIONS =
          "Lossless Line: type Z0, the frequency, the relative permittivity and the line length\n"
        + "  (in wavelengths), then press Update.\n"
        + "Lossy Line: type R, L, G, C per metre, the frequency and the line length, then press\n"
        + "  Update; the line type and its attenuation are shown above the graphs.\n"
        + "Load: choose Impedance or Admittance, type its real and imaginary parts and press\n"
        + "  Update. Y = 0 is an open circuit, Z = 0 a short circuit.\n"
        + "The slider beside the position moves the point d along the line (d = 0 at the load).\n"
        + "Plot: chooses the phasor quantity of the upper graph; the lower graph shows the same\n"
        + "  quantity (v, i or p) in time, between its envelopes.\n"
        + "plot scale: zooms both graphs in.";

    /**
     * Only the load panel and the three canvases get this instance. The two line panels never see
     * it: their Update listeners below copy the parsed values in.
     */
    Trans_State state = new Trans_State();
    PR lossless;
    PR2 lossy;
    TransLoadPanel load;
    ChoicePanel choice;
    CircuitCanvas circuit;
    Canvasone lineType;
    Position position;
    Scrollbar slider;
    PlotSizeControl plotSize;
    TransGraphCanvas3 phasorGraph;
    TransGraphCanvas2 waveGraph;

    /** ωt of the wave graph [rad]. */
    private double wt = 0.0;
    /** Set when the wave graph must be drawn afresh once, so that its marker follows xpos. */
    private boolean redrawWave = true;

    /**
     * The frame is built and shown on the calling thread. Only the animation's steps are moved
     * onto the event thread, by run.
     */
    public static void main(String[] args) {
        TransMain main = new TransMain();
        main.setVisible(true);
        Thread animation = new Thread(main);
        animation.setDaemon(true);
        animation.start();
    }

    public TransMain() {
        super("Transmission Lines");
        // PC reads labfont and titlefont in its constructor, so every static font assignment below
        // must come before the panels are constructed.
        Font plain12 = new Font("SansSerif", Font.PLAIN, 12);
        Font plain11 = new Font("SansSerif", Font.PLAIN, 11);
        Font plain10 = new Font("SansSerif", Font.PLAIN, 10);
        Font bold12 = new Font("SansSerif", Font.BOLD, 12);
        Font bold14 = new Font("SansSerif", Font.BOLD, 14);
        Font italic14 = new Font("Serif", Font.ITALIC, 14);
        PR.labfont = PR2.labfont = PC.labfont = plain12;
        PR.titlefont = PR2.titlefont = PC.titlefont = bold14;
        PR.symbolfont = PR2.symbolfont = PR.normalfont = PR2.normalfont = plain12;
        PR.smallfont = PR2.smallfont = plain10;
        ChoicePanel.labelfont = bold12;
        ChoicePanel.normalfont = plain12;
        PlotSizeControl.labelfont = plain11;
        Position.normalfont = plain11;
        CircuitCanvas.normalfont = CircuitCanvas.symbolfont = plain12;
        CircuitCanvas.normalfont11 = plain11;
        CircuitCanvas.subfont = plain10;
        TransGraphCanvas2.TitleFontSe = TransGraphCanvas3.TitleFontSe = bold12;
        TransGraphCanvas2.LabelFont = TransGraphCanvas3.LabelFont = plain11;
        TransGraphCanvas2.LabelFontIT2 = TransGraphCanvas3.LabelFontIT2 = italic14;
        TransGraphCanvas2.LabelFontITsmall = italic14.deriveFont(11.0f);

        // The second array gives the unit label of each row, in the same order as the names.
        lossless = new PR("Lossless Line", new String[] {"Characteristic Impedance", "Frequency",
            "Relative Permittivity", "Line Length"}, new String[] {"\u03a9", "Hz", "", "\u03bb"});
        lossy = new PR2("Lossy Line", new String[] {"Resistance/m", "Inductance/m", "Conductance/m",
            "Capacitance/m", "Frequency", "Line Length"},
            new String[] {"\u03a9/m", "\u00b5H/m", "S/m", "pF/m", "Hz", "\u03bb"});
        // The single row is the load value. Its fields start from whatever the panel reads out of
        // the shared state.
        load = new TransLoadPanel("Load", new String[] {"Z"}, new String[] {"\u03a9"}, state);
        choice = new ChoicePanel(new String[] {"Plot:", "Re{V(d)}", "Im{V(d)}", "Re{I(d)}", "Im{I(d)}",
            "|V(d)|", "|I(d)|", "<P(d)>"}, new String[] {""});
        circuit = new CircuitCanvas(state);
        lineType = new Canvasone(state);
        position = new Position(state);
        // With a visible amount of 1 and a maximum of 1001, the reachable values are 0 to 1000, so
        // refresh's division by 1000 maps the slider onto 0 … lineLength.
        slider = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0, 1001);
        plotSize = new PlotSizeControl();
        phasorGraph = new TransGraphCanvas3();
        waveGraph = new TransGraphCanvas2();
        // Only its width is used: the normalising term is drawn that far left of the right margin.
        phasorGraph.setLabelY("2 |Vo+| / Z0");
        waveGraph.setLabelY("2 |Vo+| / Z0");

        // These numbers only fill the lossy panel's fields; the state stays lossless until that
        // panel's Update is pressed.
        double[] lossyExample = {0.5, 0.25, 0.0001, 100.0, 1.0e9, 1.0};
        for (int i = 0; i < lossyExample.length; i++) lossy.setValue(lossyExample[i], i);
        // The lossless fields show the state's starting values, so the first view and the typed
        // text agree before any Update.
        lossless.setValue(state.Z0.Real(), 0);
        lossless.setValue(state.frequency, 1);
        lossless.setValue(state.epsilon_r, 2);
        lossless.setValue(state.lineLength, 3);

        // With a null layout every child needs explicit bounds. pack then sizes the frame around
        // the 945 × 715 preferred size.
        Panel content = new Panel();
        content.setLayout(null);
        content.setPreferredSize(new Dimension(945, 715));
        content.add(lossless);
        content.add(lossy);
        content.add(load);
        content.add(choice);
        content.add(circuit);
        content.add(lineType);
        content.add(position);
        content.add(slider);
        content.add(plotSize);
        content.add(phasorGraph);
        content.add(waveGraph);
        lossless.setBounds(5, 5, 285, 200);
        lossy.setBounds(5, 210, 285, 225);
        load.setBounds(5, 440, 285, 140);
        choice.setBounds(5, 585, 290, 40);
        circuit.setBounds(300, 5, 640, 200);
        lineType.setBounds(300, 210, 640, 35);
        position.setBounds(300, 250, 350, 20);
        slider.setBounds(660, 252, 170, 16);
        plotSize.setBounds(840, 245, 100, 30);
        // Both graphs are 640 × 210; pixel rows that other code computes for these graphs assume
        // that height.
        phasorGraph.setBounds(300, 285, 640, 210);
        waveGraph.setBounds(300, 500, 640, 210);
        add(content);
        pack();

        // Registered after the panels' own listeners: a non-numeric entry throws there first, so
        // these do not run and the state is left as it was.
        lossless.b1.addActionListener(e -> {
            // getValue returns what the panel's own listener parsed moments earlier in this same
            // event.
            state.setLossless(lossless.getValue(0), lossless.getValue(1), lossless.getValue(2),
                lossless.getValue(3));
            refresh();
        });
        lossy.b1.addActionListener(e -> {
            state.setLossy(lossy.getValue(0), lossy.getValue(1), lossy.getValue(2), lossy.getValue(3),
                lossy.getValue(4), lossy.getValue(5));
            refresh();
        });
        load.b1.addActionListener(e -> {
            state.setLoad(load.getValue(0));
            refresh();
        });
        load.binstructions.addActionListener(e -> showInstructions());
        // Each control only replots through refresh; the wave graph picks the change up at the
        // animation's next step.
        slider.addAdjustmentListener(e -> refresh());
        plotSize.slider.addAdjustmentListener(e -> refresh());
        choice.c1.addItemListener(e -> refresh());
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        // Draws the starting line once, with the slider at 0, so d = 0.
        refresh();
    }

    /** Moves the position to the slider, replots the phasor graph and redraws every view. */
    void refresh() {
        // The slider is a fraction of the line. For example, 500 on a 2 λ line gives xpos = 1.0 λ.
        // A new lineLength therefore rescales xpos at the next refresh even if the slider has not
        // moved.
        state.xpos = slider.getValue() / 1000.0 * state.lineLength;
        // Shifted by one so the cases run from 1: index 0 gives case 1, Re{V}; index 4 gives case
        // 5, |V|; index 6 and beyond fall to the power default.
        int q = choice.c1.getSelectedIndex() + 1;
        double[] d = new double[N], y = new double[N];
        Complex v0 = state.V0plus();
        // With the starting state, V0plus is 0.5, so vn = 1, in = 1/50 and pn = 0.25/50 = 0.005.
        // The normalised values then sit around ±1.
        double vn = 2.0 * v0.abs(), in = vn / state.Z0.abs(), pn = v0.abs() * v0.abs() / state.Z0.abs();
        for (int i = 0; i < N; i++) {
            // N - 1 = 300 intervals span the whole line, from the load at d = 0 to the input at d
            // = lineLength.
            d[i] = i * state.lineLength / (N - 1);
            Complex V = state.voltage(d[i]), I = state.current(d[i]);
            y[i] = switch (q) {
                case 1 -> V.Real() / vn;
                case 2 -> V.Imaginary() / vn;
                case 3 -> I.Real() / in;
                case 4 -> I.Imaginary() / in;
                case 5 -> V.abs() / vn;
                case 6 -> I.abs() / in;
                default -> state.power(d[i]) / pn;
            };
        }
        // The same array is passed twice because the phasor data has no separate envelope.
        double r = plotRange(y, y);
        phasorGraph.setYRangeMax(r);
        phasorGraph.setYRangeMin(-r);
        phasorGraph.setLabFlag(q);
        phasorGraph.setXpos(state.xpos);
        phasorGraph.plot(d, y);
        waveGraph.setXpos(state.xpos);
        // The old wave curves are cleared here, and redrawWave makes the next step draw one full
        // frame instead of a dynamic one.
        waveGraph.cleanUp();
        redrawWave = true;
        circuit.repaint();
        lineType.repaint();
        position.repaint();
    }

    /** M/(1+v): M is the larger of 1 and the largest magnitude in the arrays, v the plot scale. */
    double plotRange(double[] a, double[] b) {
        // m starts at 1, so data that stays within ±1 still gets at least ±1/(1+v). Only larger
        // magnitudes widen the range.
        double m = 1.0;
        for (int i = 0; i < a.length; i++) m = Math.max(m, Math.max(Math.abs(a[i]), Math.abs(b[i])));
        // A plot scale of 0 leaves m unchanged; a plot scale of 1 halves it, so a range of 1
        // becomes 0.5.
        return m / (1.0 + plotSize.getValue());
    }

    /** Plots v(d,t), i(d,t) or p(d,t) at the current ωt, following the choice, with its envelope. */
    void plotWave() {
        // Unlike refresh, this keeps the raw index. Index 6 selects power, indices 2, 3 and 5
        // select current, and the rest select voltage, so |V| (index 4) animates v(d,t).
        int q = choice.c1.getSelectedIndex();
        int flag = (q == 6) ? 3 : (q == 2 || q == 3 || q == 5) ? 2 : 1;
        double[] d = new double[N], y = new double[N], up = new double[N], low = new double[N];
        Complex v0 = state.V0plus();
        double vn = 2.0 * v0.abs(), in = vn / state.Z0.abs(), pn = v0.abs() * v0.abs() / state.Z0.abs();
        // e^(jωt): the instantaneous value of a phasor X is Re{X e^(jωt)}.
        Complex ejwt = new Complex(Math.cos(wt), Math.sin(wt));
        for (int i = 0; i < N; i++) {
            d[i] = i * state.lineLength / (N - 1);
            Complex V = state.voltage(d[i]), I = state.current(d[i]);
            double v = V.times(ejwt).Real(), c = I.times(ejwt).Real();
            if (flag == 1) {
                y[i] = v / vn;
                // Re{V e^(jωt)} never exceeds |V| in magnitude, so ±|V| bounds the curve at every
                // ωt.
                up[i] = V.abs() / vn;
                low[i] = -up[i];
            }
            else if (flag == 2) {
                y[i] = c / in;
                up[i] = I.abs() / in;
                low[i] = -up[i];
            }
            else {
                // p = Re{Ve^(jωt)}·Re{Ie^(jωt)} = ½Re{VI*} + ½Re{VI e^(j2ωt)}. It therefore swings
                // between ½(mean ± |VI|), where mean is Re{VI*} without the ½.
                double mean = V.times(I.conjugate()).Real(), swing = V.times(I).abs();
                y[i] = v * c / pn;
                up[i] = 0.5 * (mean + swing) / pn;
                low[i] = 0.5 * (mean - swing) / pn;
            }
        }
        // The range comes from the envelopes, so the moving curve stays inside the same scale at
        // every ωt.
        double r = plotRange(up, low);
        waveGraph.setYRangeMax(r);
        waveGraph.setYRangeMin(-r);
        waveGraph.setLabFlag(flag);
        waveGraph.plot(d, y, up, low);
    }

    /** Steps the wave graph on the event thread every 50 ms. */
    public void run() {
        while (true) {
            try {
                // invokeAndWait runs step on the event thread, where the listeners' refresh calls
                // also run. It blocks until step ends, so successive steps never overlap.
                EventQueue.invokeAndWait(this::step);
                Thread.sleep(50);
            }
            catch (InvocationTargetException e) {
                // An exception thrown in one step is printed, and the animation keeps going.
                e.getCause().printStackTrace();
            }
            catch (InterruptedException e) {
                // Only an interrupt ends the loop.
                return;
            }
        }
    }

    /**
     * Steps ωt and replots the wave graph in dynamic mode; after a change, one frame is drawn
     * afresh instead, which clears the old curves and moves the marker to xpos.
     */
    void step() {
        // The flag is read and cleared first, so a refresh during later frames sets it again for
        // exactly one fresh frame.
        boolean fresh = redrawWave;
        redrawWave = false;
        // π/20 a step is 40 steps per period, about 2 s at 50 ms sleeps plus the time of each
        // step.
        wt += Math.PI / 20.0;
        waveGraph.setDynamics(!fresh);
        plotWave();
        // getGraphics gives null while the canvas is not displayable; the fresh paint is then
        // skipped.
        Graphics g = fresh ? waveGraph.getGraphics() : null;
        if (g != null) {
            waveGraph.paint(g);
            g.dispose();
        }
    }

    /** Opens a window with short usage text. */
    void showInstructions() {
        // Every press opens another window. Closing one disposes only that window and does not
        // exit.
        Frame f = new Frame("Instructions");
        TextArea text = new TextArea(INSTRUCTIONS, 12, 90, TextArea.SCROLLBARS_VERTICAL_ONLY);
        text.setEditable(false);
        f.add(text);
        f.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                f.dispose();
            }
        });
        f.pack();
        f.setVisible(true);
    }
}
