/*
 * Draws one line of text giving a position on the line both as a multiple of the wavelength and as
 * a physical distance in a unit chosen by its size. Values come from the Trans_State object passed
 * in, read on every repaint. paint renders into an offscreen image created on the first paint and
 * copies it to the screen. update paints directly instead of clearing first, so no blank frame
 * appears between copies. Mouse clicks, entries and exits set or clear flags and request a
 * repaint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class Position extends Canvas implements MouseListener {

    private Trans_State state;

    private Image im;
    private Graphics buf;
            
    private static final Color bgcolor = Color.gray; //more dark gray
    private static final Color bgcolor2 = new Color(246,246,246); //light grey
    private static final Color ccolor1 = new Color(50,204,153); //slight green

    public static Font normalfont;

    private static String alpha;
    private static String Ohm;
    private static String lambda;
    private static String infinity;
    private static String Gamma;
    private static String epsilon;

    private boolean IsFocusOn;
    private boolean IsTopoOn;
    private boolean IsDark;
    
    public Position(Trans_State s) {

        state = s;

        setBackground(bgcolor2);
        addMouseListener(this);

        IsFocusOn = false;
        IsDark = true;
    }

    public void update(Graphics g) {
        paint(g);
    }

    public  void paint(Graphics g) {

        if (im == null) {
            // The buffer takes the canvas size at the first paint and is reused afterwards, so it
            // keeps that size.
            im = createImage(getSize().width,getSize().height);
            buf = im.getGraphics();
            drawStrings(buf);
        }
        else {
            // reuse the offscreen buffer
            drawStrings(buf);
        }
        g.drawImage(im,0,0,null);
    }


    private void drawStrings(Graphics g) {
            
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.clearRect(0,0,getSize().width,getSize().height);
        g.setColor(Color.white);
        g.getFontMetrics();
        
        alpha = "\u03B1";
        lambda = "\u03BB";
        Ohm = "\u03A9";
        infinity = "\u221e";
        Gamma = "\u0393";
        epsilon = "\u03b5";

        g.setFont(normalfont);

        int spacer1 = 2;
        int ybase = 12;
        int spacer2 = 1;
        
        // Physical distance in metres: xpos in wavelengths times the wavelength, e.g. 0.25 times 2
        // m gives 0.5 m.
        double d = state.xpos * state.wavelength;
        
        // fewer decimals for longer lines
        int decimals = 7;
        
        // Decimals for the wavelength count drop by one per decade of lineLength: 0.5 gets 7, 25
        // gets 5, and 100000 or more gets 1; NaN matches no branch and keeps 7.
        if (state.lineLength < 1.0)        decimals = 7;
        else if (state.lineLength >= 1.0 && state.lineLength < 10.0) decimals = 6;
        else if (state.lineLength >= 10.0 && state.lineLength < 100.0) decimals = 5;
        else if (state.lineLength >= 100.0 && state.lineLength < 1000.0) decimals = 4;
        else if (state.lineLength >= 1000.0 && state.lineLength < 10000.0) decimals = 3;
        else if (state.lineLength >= 10000.0 && state.lineLength < 100000.0) decimals = 2;
        else if (state.lineLength >= 100000.0) decimals = 1;
        
        int xshift = 0;
        g.setColor(Color.black);

        // Exactly zero is handled first and shown in metres.
        if (state.xpos == 0.0) {
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals)+" ","","",lambda,"  = "+MaestroA.rounder(state.xpos*state.wavelength,6)+" m",g,11,spacer1+xshift,ybase);
        }
        else if (d < 1e-9 && d > 0.0) {
            // Below a nanometre the nm value keeps 8 decimals instead of 4, so 0.0005 nm still
            // shows digits.
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals),"","",lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength*1e9,8)+" nm",g,11,spacer1+xshift,ybase);
        }
        else if (d < 1e-6 && d >= 1e-9) {
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals),"","",lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength*1e9,4)+" nm",g,11,spacer1+xshift,ybase);
        }
        else if (d < 1e-3 && d >= 1e-6) {
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals),"","",lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength*1e6,4)+" \u00b5m",g,11,spacer1+xshift,ybase);
        }
        else if (d < 1.0 && d >= 1e-3) {
            // d from 1e-3 up to 1 m is shown in millimetres, e.g. 0.5 m prints as 500 mm.
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals),"","",lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength*1000.0,4)+" mm",g,11,spacer1+xshift,ybase);
        }
        else if (d < 1000.0 && d >= 1.0 || d == 0.0) {
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals),"","",lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength,6)+" m",g,11,spacer1+xshift,ybase);
        }
        else if (d >= 1000.0 && d < 1e6) {
            MaestroG.subscripterSymMiddle2("d   = "+MaestroA.rounder(state.xpos,decimals),"","",lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength/1000.0,4)+" km",g,11,spacer1+xshift,ybase);
        }
        else if (d >= 1e6 && d < 1e9) {
            // From 1e6 m the km value is written as a mantissa times 10 to the 3, e.g. 2.5e6 m
            // gives 2.5 x 10^3 km; the next branch uses 10 to the 6 from 1e9 m.
            MaestroG.superscripterSymFirst("d   = "+MaestroA.rounder(state.xpos,decimals), " "+lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength/1e6,4)+" x 10","3"," km",g,11,spacer1+xshift,ybase);
        }
        else if (d >= 1e9) {
            // This ends the chain; a negative d matches no branch, so the buffer is left cleared.
            MaestroG.superscripterSymFirst("d   = "+MaestroA.rounder(state.xpos,decimals), " "+lambda,"    = "+MaestroA.rounder(state.xpos*state.wavelength/1e9,4)+" x 10","6"," km",g,11,spacer1+xshift,ybase);
        }
        
    }

   
    public void mouseClicked(MouseEvent e) {

        // Each click flips IsFocusOn and requests a repaint.
        if (IsFocusOn) {
            IsFocusOn = false;
            this.repaint();
        }
        else {
            IsFocusOn = true;
            this.repaint();
        }
    }

    public void setDark(boolean b) {
        IsDark = b;
    }

    public void mouseEntered(MouseEvent e) {

        // Entering sets IsTopoOn and exiting clears it, each followed by a repaint.
        IsTopoOn = true;
        this.repaint();
    }

    public void mouseExited(MouseEvent e) {
        IsTopoOn = false;
        this.repaint();
    }

    public void mousePressed(MouseEvent e) {}
    public void mouseReleased(MouseEvent e) {}
}
