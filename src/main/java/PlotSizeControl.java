/*
 * Provides a small horizontal slider captioned "plot scale" whose integer position is read through
 * getValue and set through setValue. The slider is placed at fixed bounds in a null layout, and
 * paint draws the caption above it.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class PlotSizeControl extends Panel implements AdjustmentListener {

    public Scrollbar slider;

    private double lineLength = 1.0;
    private double lineLength_part1 = 1.0;
    private double lineLength_part2 = 0.0;

    private double linecounter1 = 1000;
    private double linecounter2 = 0;

    public static Font labelfont;

    private static final Color bgcolor = new Color(255, 255, 255);
    public int SCROLLMIN = 0;
    public int SCROLLMAX = 49;
    
    public PlotSizeControl() {
        setLayout(null);
        setBackground(bgcolor);


        // With visible amount 1 and maximum 49, AWT limits the value to 0 through 48.
        slider = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, SCROLLMIN, SCROLLMAX);
        slider.addAdjustmentListener(this);
        add(slider);
        slider.setBounds(1, 21, 98, 8);
        Panel p = new Panel();
        p.setBackground(Color.black);
        p.setBounds(0, 20, 100, 10);
    }

    public  void paint(Graphics g) {

        g.setFont(labelfont);
        
        g.setColor(Color.blue);
        g.drawString("plot scale", 25, 17);

    }

    public void adjustmentValueChanged(AdjustmentEvent ae) {
        if (ae.getSource() == slider) {
            SCROLLMAX = slider.getMaximum();
            SCROLLMIN = slider.getMinimum();
        }
    }

    public double getValue() {
        // Refreshes the stored bounds from the slider before returning its current position.
        SCROLLMAX = slider.getMaximum();
        SCROLLMIN = slider.getMinimum();
        return slider.getValue();
    }

    public synchronized void setValue(double x) {
        // The double is truncated toward zero, so 12.9 becomes 12; AWT moves values outside 0 to
        // 48 to the nearest end.
        slider.setValue((int) x);
    }
}
