/*
 * Draws a transmission-line circuit and labels it with values read from the shared Trans_State: a
 * generator with Vg and Zg on the left, a line between two terminal pairs, a load ZL on the right,
 * a movable position marker and an axis. paint double-buffers everything through an offscreen
 * image. drawCircuit first rebuilds the five-entry x and y coordinate arrays from the current
 * canvas size, and the drawing helpers then place every wire, box, dot and label from those
 * arrays, so they must run after that step. Text goes through MaestroG and number rounding through
 * MaestroA. Mouse enter, exit and click flip boolean flags and request a repaint.
 */
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A Canvas that renders the circuit diagram and listens to its own mouse events, registering
 * itself as listener in the constructor.
 */
public class CircuitCanvas extends Canvas implements MouseListener {
   
   static final private boolean doubleGreenColorStuff = false;
   
   /**
    * Read on every redraw: position xpos, lineLength, wavelength, Z0, epsilon_r, frequency,
    * generator, ZL and YL all come from here.
    */
   private Trans_State state;
   
   /**
    * Five layout coordinates per axis, rewritten at the start of every drawCircuit call; every
    * helper indexes them 0 to 4.
    */
   private int[] x, y;
   
   /**
    * Offscreen image sized to the canvas; replaced together with buf whenever the canvas size
    * changes.
    */
   private Image im;
   
   private Graphics buf;
   
   static final private Font labfont = new Font("SansSerif", Font.BOLD, 10);
   
   static final private Color bgcolor = Color.gray;
   static final private Color ccolor1 = new Color(50, 204, 153);      // generally, greenish
   
   static final private double epsilon0 = 8.8541878176e-12; // farads/meter
   static final private double mu0 = 1.25663706144e-06;              // henries/meter
   static final private double light_velocity = Math.sqrt(8.987551787359674E16);  // meters/sec, sqrt(1/(epsilon0*mu0))
   
   // fonts
   public static Font normalfont;
   public static Font normalfont11;
   public static Font subfont;  // subscript font
   public static Font symbolfont;
   
   // special symbols----must be initialized with Greek symbols when drawing
   private static String alpha;
   private static String Ohm;
   private static String lambda;
   private static String infinity;
   private static String Gamma;
   private static String epsilon;
   
   /**
    * Flipped by each mouse click.
    */
   private boolean IsFocusOn;
   /**
    * True while the pointer is over the canvas, set by mouseEntered and cleared by mouseExited.
    */
   private boolean IsTopoOn;
   
   public CircuitCanvas (Trans_State s)
   {
      state = s;
      setBackground(bgcolor);
      x = new int[5];
      y = new int[5];
      addMouseListener(this);
      IsFocusOn = false;
      
   }
   
   /**
    * Calls paint directly instead of the AWT default update, which clears the component first, so
    * the finished offscreen image is copied without a blank flash.
    */
   public void update(Graphics g)
   {
      paint(g);
   }
   
   public void paint(Graphics g)
   {
      // The offscreen image is built at the first paint and again whenever the canvas size has
      // changed. Other paints reuse it and its Graphics.
      if (im == null || im.getWidth(null) != getSize().width || im.getHeight(null) != getSize().height)
      {
         im = createImage(getSize().width, getSize().height);
         buf = im.getGraphics();
         drawCircuit(buf);
      }
      else drawCircuit(buf);
      // The whole picture is redrawn into the buffer first, then copied in one step at the
      // top-left corner.
      g.drawImage(im, 0, 0, null);
   }
   
   public void drawCircuit(Graphics g)
   {
      
      // The antialiasing hint is set on a Graphics2D view of the same Graphics, so the caller must
      // pass a Graphics2D.
      Graphics2D g2r = (Graphics2D) g;
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
      
      // Columns: x0 is the generator wire, x4 the load wire, x2 and x3 the generator-side and
      // load-side terminals, x1 the centre of the Zg box; for width 400 they are 20, 45, 70, 360,
      // 380.
      x[0] = 20;
      x[4] = getSize().width - 20;
      x[2] = x[0] + 50;
      x[3] = x[4] - 20;
      x[1] = (x[0] + x[2])/2;
      
      // Rows run bottom-up in index: for height 300, y4 = 30 (top wire), y0 = 265 (bottom wire),
      // y2 = 147 (middle), y3 = 88 and y1 = 206, with integer division truncating each midpoint.
      y[4] = 30;
      y[0] = getSize().height - 35;
      y[2] = (y[4] + y[0])/2;
      y[3] = (y[4] + y[2])/2;
      y[1] = (y[0] + y[2])/2;
      
      
      // Wipes the previous frame from the reused buffer before the black border is drawn.
      g.clearRect(0, 0, getSize().width - 1, getSize().height - 1);
      g.setColor(Color.black);
      g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);		   // graph border
      
      // The marker is drawn before the wires so the wires cross over its arrow stems.
      drawRef(g);
      
      drawWire(x[0], y[4], x[4], y[4], 1, g);	   // top wire
      drawWire(x[0], y[0], x[4], y[0], 1, g);	   // bottom wire
      
      // Vertical wires use shadow style 2 (one pixel to the right); the one-pixel offsets keep
      // their ends clear of the horizontal wires' shadows.
      drawWire(x[0], y[4] + 1, x[0], y[0] - 2, 2, g);
      drawWire(x[4], y[4] + 1, x[4], y[0] - 1, 2, g);
      
      drawAxis(g);
      
      // Load box centred on the right wire at mid-height, 18 wide and y1 - y3 tall, e.g. 206 - 88
      // = 118 pixels.
      draw3DRect(x[4], y[2], 18, y[1] - y[3], ccolor1, g);		// z load
      g.setColor(Color.black);
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
      MaestroG.subscripter("Z", "L", "", g, 11, x[4] - 7, y[2] + 2);
      
      // Generator impedance box centred at x1 on the top wire, x2 - x0 - 20 wide (30 pixels with
      // the layout above) and 18 tall.
      draw3DRect(x[1], y[4], x[2] - x[0] - 20, 18, ccolor1, g);	   // zg
      g.setColor(Color.black);
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
      MaestroG.subscripter("Z", "g", "", g, 11, x[1] - 5, y[4] + 2);
      
      
      
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
      
      // Source drawn as a radius-12 circle centred on the left wire at mid-height, labelled Vg.
      drawCircle(x[0], y[2], 12, ccolor1, g);
      g.setColor(Color.black);
      MaestroG.subscripter("V", "g", "", g, 11, x[0] - 6, y[2] + 1);
      
      // the four points
      drawConnect(x[2], y[4], g);
      drawConnect(x[2], y[0], g);
      drawConnect(x[3], y[4], g);
      drawConnect(x[3], y[0], g);
      
      drawStrings(g);
         
      drawStrings(g);
      
   }
   
   /**
    * Draws yellow horizontal lines at each of the five y values across x0..x4 and vertical lines
    * at each x value across y0..y4.
    */
   private void drawGrid(int[] x, int y[], Graphics g)
   {
      g.setColor(Color.yellow);
      
      for (int ike = 0; ike < 5; ike++)
      {
         g.drawLine(x[0], y[ike], x[4], y[ike]);
         g.drawLine(x[ike], y[0], x[ike], y[4]);
      }
      
   }
   
   
   /**
    * Fills a W by H rectangle centred on (X, Y), then adds white top and left edges and black
    * bottom and right edges for a raised look; with odd W or H the truncated half-size puts the
    * dark edges one pixel inside the fill.
    */
   private void draw3DRect(int X, int Y, int W, int H, Color c, Graphics g)
   {
      
      g.setColor(c);
      g.fillRect(X - W/2, Y - H/2, W, H);
      g.setColor(Color.white);
      
      g.drawLine(X - W/2, Y - H/2, X + W/2, Y - H/2);
      g.drawLine(X - W/2, Y - H/2, X - W/2, Y + H/2);
      
      g.setColor(Color.black);
      g.drawLine(X - W/2, Y + H/2, X + W/2, Y + H/2);
      g.drawLine(X + W/2, Y - H/2, X + W/2, Y + H/2);
      
   }
   
   /**
    * Same centred fill as draw3DRect but without the edge lines.
    */
   private void drawRect(int X, int Y, int W, int H, Color c, Graphics g)
   {
      
      g.setColor(c);
      g.fillRect(X - W/2, Y - H/2, W, H);
      
   }
   
   /**
    * Filled circle of radius R with a white outline and a black arc one pixel outside it, starting
    * at 30 degrees and sweeping 120 degrees clockwise to shade the lower right.
    */
   private void drawCircle(int X, int Y, int R, Color c, Graphics g)
   {
      
      g.setColor(c);
      g.fillOval(X - R, Y - R, 2*R, 2*R);
      g.setColor(Color.white);
      g.drawOval(X - R, Y - R, 2*R, 2*R);
      
      g.setColor(Color.black);
      g.drawArc(X - R - 1, Y - R - 1, 2*R + 2, 2*R + 2, 30, -120);
      
   }
   
   /**
    * Terminal dot: a 7-pixel white disc with a 5-pixel black centre; it ends by switching
    * antialiasing off, and that setting stays on the Graphics for whatever is drawn next until
    * someone turns it on again.
    */
   private void drawConnect(int X, int Y, Graphics g)
   {
      
      int dia = 7;
      int fill = 5;
      
      Graphics2D g2r = (Graphics2D) g;
      g2r.setStroke(new BasicStroke(1.0F));
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
      
      g2r.setPaint(Color.white);
      g.fillOval(X - dia/2, Y - dia/2, dia, dia);
      
      g2r.setPaint(Color.black);
      g.fillOval(X - fill/2, Y - fill/2, fill, fill);
      
      g2r.setStroke(new BasicStroke(1.0F));
      
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_OFF);
      
   }
   
   /**
    * White line with a black copy one pixel below (dub 1) or one pixel right (dub 2); any other
    * dub value draws only the white line.
    */
   private void drawWire(int x1, int y1, int x2, int y2, int dub, Graphics g)
   {
      
      g.setColor(Color.white);
      g.drawLine(x1, y1, x2, y2);
      if (dub == 1)
      {
         g.setColor(Color.black);
         g.drawLine(x1, y1 + 1, x2, y2 + 1);
      }
      else if (dub == 2)
      {
         g.setColor(Color.black);
         g.drawLine(x1 + 1, y1, x2 + 1, y2);
      }
      
   }
   
   /**
    * Draws the position marker only when 0 <= xpos <= lineLength, mapping xpos = 0 to the
    * load-side terminal x3 and xpos = lineLength to x2; e.g. lineLength 2, xpos 0.5, x2 70, x3 360
    * gives 360 - 0.25*290 = 287.5, truncated to 287.
    */
   public void drawRef( Graphics g)
   {   
            if (state.xpos <= state.lineLength && state.xpos >= 0.0)
            {
                        
               int xr = (int) (x[3] - state.xpos/state.lineLength*(x[3] - x[2]));
               
               // the reference marker
               
               int y1, y2, y3, y4;
               y1 = y[4] - 5;
               y2 = y[4] + 15;
               y3 = y[0] - 15;
               y4 = y[0] + 5;
               
               // The black arrows are drawn one pixel right of the green ones, which are drawn
               // afterwards on top, so the black shows as a shadow.
               g.setColor(Color.black);
               g.drawLine(xr + 1, y1, xr + 1, y2);		   // down from y1 to y2
               MaestroG.drawArrow(xr + 1, y2 - 5, 5, g);
               g.drawLine(xr + 1, y3, xr + 1, y4);		   // the 2nd ref
               MaestroG.drawArrow(xr + 1, y3 + 5, 6, g);			
               
               g.setColor(Color.green);
               g.drawLine(xr, y1, xr, y2);		// down from y1 to y2 
               MaestroG.drawArrow(xr, y2 - 5, 5, g);
               g.drawLine(xr, y3, xr, y4);		// the 2nd ref
               MaestroG.drawArrow(xr, y3 + 5, 6, g);		
            }
   }   
          
   private void drawAxis(Graphics g)
   {
      int y0 = y[0] + 15;
      
      g.setColor(Color.black);
      
      g.drawLine(x[4], y0, x[0], y0);
      g.drawLine(x[2], y0 - 4, x[2], y0 + 4);	
      g.drawLine(x[3], y0 - 4, x[3], y0 + 4);	
      MaestroG.drawArrow(x[0], y0, 8, g);
      
       // line zero	
         g.setFont(new Font("SansSerif", Font.PLAIN, 11));
         FontMetrics f = g.getFontMetrics();
         g.setColor(Color.white);
      
         g.drawString("d = 0", x[3] - 10 , y0 + f.getHeight() + 2);   
      
         // Leaves a 12-point plain font set on the Graphics for whatever is drawn next.
         g.setFont(new Font("SansSerif", Font.PLAIN, 12));
   }
   
   /**
    * Writes every numeric label; each value is rounded and scaled into a unit chosen from its
    * magnitude before it is drawn.
    */
   private void drawStrings(Graphics g)
   {
      Graphics2D g2r = (Graphics2D) g;
      
      // write the characteristic impedance string
      // now first, write position
      g.setColor(Color.white);
      FontMetrics f = g.getFontMetrics();
      g.setFont(symbolfont);
      // The Greek and special symbols are written into the static fields here, before any of the
      // label calls below read them.
      alpha = "\u03B1";
      lambda = "\u03BB";
      Ohm = "\u03A9";
      infinity = "\u221E";
      Gamma = "\u0393";
      epsilon = "\u03B5";
      
      g.setFont(normalfont);
      
      f = g.getFontMetrics();	   
      
      int posX = getSize().width/3 + 1;
      int posY = 20;
      int shift = 35;         // for symbols and stuff
   
      // Position in metres: xpos counts wavelengths, as the label shows it as d = xpos λ next to
      // the metric value.
      double md = state.xpos*state.wavelength;
   
      // Longer lines get fewer decimals so the d/λ text keeps a similar width; e.g. lineLength 25
      // falls in the 10-to-100 band and gets 5.
      int decimals = 7;           // digits
      
      if (state.lineLength < 1)
      {
         decimals = 7;
      }
      else if (state.lineLength >= 1 && state.lineLength < 10)
      {
         decimals = 6;
      } 
      else if (state.lineLength >= 10 && state.lineLength < 100)
      {
         decimals = 5;
      } 
      else if (state.lineLength >= 100 && state.lineLength < 1000)
      {
         decimals = 4;
      } 
      else if (state.lineLength >= 1000 && state.lineLength < 10000)
      {
         decimals = 3;
      } 
      else if (state.lineLength >= 10000 && state.lineLength < 100000)
      {
         decimals = 2;
      } 
      else if (state.lineLength >= 100000)
      {
         decimals = 1;
      } 
      
      posY--;
      posX = getSize().width/3;
      
   
      g.setColor(Color.green);
      // Picks the unit by magnitude: e.g. md = 0.0025 m lands in the 0.001-to-1 band and prints
      // 2.5 mm; md == 0 uses the metre branch, and a negative md matches no branch, so no position
      // text is drawn.
      if (md < 1e-9 && md > 0)
      {
         MaestroG.subscripterSymMiddle2("d " + " = " + MaestroA.rounder(state.xpos, decimals), "", "", lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength*1e9, 8) + " nm", g, 11, posX + shift, posY);   
      }
      else if (md < 1e-6 && md >= 1e-9)
      {
         MaestroG.subscripterSymMiddle2("d " + " = " + MaestroA.rounder(state.xpos, decimals), "", "", lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength*1e9, 4) + " nm", g, 11, posX + shift, posY);   
      }
      else if (md < .001 && md >= 1e-6)
      {
         MaestroG.subscripterSymMiddle2("d " + " = " + MaestroA.rounder(state.xpos, decimals), "", "", lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength*1e6, 4) + " \u00B5m", g, 11, posX + shift, posY);   
      }
      else if (md < 1 && md >= .001)
      {
         MaestroG.subscripterSymMiddle2("d " + " = " + MaestroA.rounder(state.xpos, decimals), "", "", lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength*1e3, 4) + " mm", g, 11, posX + shift, posY);   
      }
      else if (((md < 1e3) && (md >= 1)) || (md == 0))
      {
         MaestroG.subscripterSymMiddle2("d " + " = " + MaestroA.rounder(state.xpos, decimals), "", "", lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength, 6) + " m", g, 11, posX + shift, posY);   
      }
      else if (md >= 1e3 && md < 1e6)
      {
         MaestroG.subscripterSymMiddle2("d " + " = " + MaestroA.rounder(state.xpos, decimals), "", "", lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength/1e3, 4) + " km", g, 11, posX + shift, posY);   
      }
      else if (md >= 1e6 && md < 1e9)
      {
         // Above a thousand kilometres the value is printed in thousands of km with a superscript,
         // e.g. 2.5e6 m becomes 2.5 x 10^3 km.
         MaestroG.superscripterSymFirst("d " + " = " + MaestroA.rounder(state.xpos, decimals), lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength/1e6, 4) + " x 10", "3", " km", g, 11, posX + shift, posY);   
      }
      else if (md >= 1e9)
      {
         MaestroG.superscripterSymFirst("d " + " = " + MaestroA.rounder(state.xpos, decimals), lambda, "  = " + MaestroA.rounder(state.xpos*state.wavelength/1e9, 4) + " x 10", "6", " km", g, 11, posX + shift, posY);   
      }
   
      // now write its value
      
      g2r.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
      RenderingHints.VALUE_ANTIALIAS_ON);
   
      // Line impedance label at mid-height, with relative permittivity written 25 pixels below it.
      String s = " = " + state.Z0.toString(0, 3) + "   ";
      g.setColor(Color.white);
      MaestroG.subscripterSymMiddle2("Z", "0", s, Ohm, "", g, 12, getSize().width/3 + shift, y[2] - 10);   

      String erString = " = " + MaestroA.rounder(state.epsilon_r, 4);
           
      MaestroG.subscripterSymFirst2 (epsilon, "r", erString, g, 12, getSize().width/3 + shift + 3, y[2] - 10 + 25);   
         
   /////////////// the frequency above the wave impedance //////////	
   
      g.setFont(normalfont);
      f = g.getFontMetrics();
      
      // Frequency and wavelength share a column at two thirds of the width, 25 pixels apart.
      int fLambdaX = 2*getSize().width/3;
      int fLambdaY = y[2] - 10;
      
      double fr = state.frequency;
      // Frequency unit by magnitude, e.g. 2.4e9 Hz prints 2.4 GHz; values of 1e15 and above stay
      // in THz, so 3e15 prints 3000 THz.
      if (fr < 1000)
      {
         g.drawString("    =  " + MaestroA.rounder(fr, 6) + "  Hz", fLambdaX, fLambdaY);   
      }
      else if (fr < 1e6 && fr >= 1e3)
      {
         g.drawString("    =  " + MaestroA.rounder(fr/1e3, 6) + "  kHz", fLambdaX, fLambdaY);   
      }
      else if (fr < 1e9 && fr >= 1e6)
      {
         g.drawString("    =  " + MaestroA.rounder(fr/1e6, 6) + "  MHz", fLambdaX, fLambdaY);   
      }
      else if (fr < 1e12 && fr >= 1e9)
      {
         g.drawString("    =  " + MaestroA.rounder(fr/1e9, 6) + "  GHz", fLambdaX, fLambdaY);   
      }
      else if (fr < 1e15 && fr >= 1e12)
      {
         g.drawString("   =  " + MaestroA.rounder(fr/1e12, 6) + "  THz", fLambdaX, fLambdaY);   
      }
      else g.drawString("    =  " + MaestroA.rounder(fr/1e12, 6) + "  THz", fLambdaX, fLambdaY);   
      
      
      // The italic f is drawn at the column start, where the value text began with blank padding
      // to leave room for it.
      MaestroG.subscripterIT("f", "", "", g, 12, fLambdaX - 2, fLambdaY);
      
      fLambdaY += 25;    
         
      MaestroG.subscripterSanSym2("", "", "", lambda, g, 12, fLambdaX - 5, fLambdaY);
         
      double md2 = state.wavelength;
   
      
         g.setFont(normalfont);
         f = g.getFontMetrics();	   
         // Same magnitude thresholds and scale factors as the position label, applied to the
         // wavelength alone.
         if (md2 < 1e-9 && md2 > 0)
         {
            g.drawString("    = " + MaestroA.rounder(state.wavelength*1e9, 8) + "  nm", fLambdaX, fLambdaY);   
         }
         else if (md2 < 1e-6 && md2 >= 1e-9)
         {
            g.drawString("    = " + MaestroA.rounder(state.wavelength*1e9, 4) + "  nm", fLambdaX, fLambdaY);   
         }
         else if (md2 < .001 && md2 >= 1e-6)
         {
            g.drawString("    = " + MaestroA.rounder(state.wavelength*1e6, 4) + "  \u00B5m", fLambdaX, fLambdaY);   
         }
         else if (md2 < 1 && md2 >= .001)
         {
            g.drawString("    = " + MaestroA.rounder(state.wavelength*1e3, 4) + "  mm", fLambdaX, fLambdaY);   
         }
         else if (((md2 < 1e3) && (md2 >= 1)) || (md2 == 0))
         {
            g.drawString("    = " + MaestroA.rounder(state.wavelength, 6) + "  m", fLambdaX, fLambdaY);   
         }
         else if (md2 >= 1e3 && md2 < 1e6)
         {
            g.drawString("    = " + MaestroA.rounder(state.wavelength/1e3, 4) + "  km", fLambdaX, fLambdaY);   
         }
         else if (md2 >= 1e6 && md2 < 1e9)
         {
            MaestroG.superscripter("    = " + MaestroA.rounder(state.wavelength/1e6, 4) + " x 10", "3", " km", g, 12, fLambdaX, fLambdaY);   
         }
         else if (md2 >= 1e9)
         {
            MaestroG.superscripter("= " + MaestroA.rounder(state.wavelength/1e9, 4) + " x 10", "6", " km", g, 12, fLambdaX, fLambdaY);   
         }
         
         
         
      // draw the generator impedance at the left
      
      MaestroG.subscripterWavy("V", "g", " = " + state.generator.getVg().toString() +  "  V", g, 12, x[2] + 5, y[2] + 13);      
      // Generator labels sit just right of the generator-side terminals, Vg below mid-height and
      // Zg above it.
      String s3 = " = " + state.generator.getZg().toString() + "   ";
      MaestroG.subscripterSymMiddle2("Z", "g", s3, Ohm, "", g, 12, x[2] + 5, y[2] - 10);   
      
      
      // line length
      // the y value of the line length
      int y5 = getSize().height - 3;
      // s6 is never drawn; its width under the normalfont11 metrics measured below places the
      // metric value just after the d/λ text.
      String s6 = "  d =  " + MaestroA.rounder(state.lineLength, 6) + " " + lambda;
      MaestroG.subscripterSymMiddle2("  d =  " + MaestroA.rounder(state.lineLength, 6) + " ", "", "", lambda, "", g, 11, x[2] - 10, y5);
      
         // Line length in metres, lineLength wavelengths times the wavelength, shown with the same
         // unit bands as the position.
         double md3 = state.lineLength*state.wavelength;
      
   
         g.setFont(normalfont11);
         f = g.getFontMetrics();	   
                  
         if (md3 < 1e-9 && md3 > 0)
         {
            g.drawString("=  " + MaestroA.rounder(state.lineLength*state.wavelength*1e9, 8) + " nm", x[2]-2 + f.stringWidth(s6), y5);   
         }
         else if (md3 < 1e-6 && md3 >= 1e-9)
         {	
            g.drawString("=  " + MaestroA.rounder(state.lineLength*state.wavelength*1e9, 4) + " nm", x[2]-2 + f.stringWidth(s6), y5);   
         }
         else if (md3 < .001 && md3 >= 1e-6)
         {
            g.drawString("=  " + MaestroA.rounder(state.lineLength*state.wavelength*1e6, 4) + " \u00B5m", x[2]-2 + f.stringWidth(s6), y5);   
         }
         else if (md3 < 1 && md3 >= .001)
         {
            g.drawString("=  " + MaestroA.rounder(state.lineLength*state.wavelength*1e3, 4) + " mm", x[2]-2 + f.stringWidth(s6), y5);   
         }
         else if (((md3 < 1e3) && (md3 >= 1)) || (md3 == 0))
         {
            g.drawString("=  " + MaestroA.rounder(state.lineLength*state.wavelength, 6) + " m", x[2]-2 + f.stringWidth(s6), y5);   
         }
         else if (md3 < 1e6 && md3 >= 1e3)
         {
            g.drawString("=  " + MaestroA.rounder(state.lineLength*state.wavelength/1e3, 4) + " km",x[2]-2 +  f.stringWidth(s6), y5);   
         }
         else if (md3 < 1e9 && md3 >= 1e6)
         {
            MaestroG.superscripter("=  " + MaestroA.rounder(state.lineLength*state.wavelength/1e6, 4) + " x 10", "3", " km", g, 11, x[2]-2 + f.stringWidth(s6), y5);   
         }
         else if (md3 >= 1e9)
         {
            MaestroG.superscripter("=  " + MaestroA.rounder(state.lineLength*state.wavelength/1e9, 4) + " x 10", "6", " km", g,  11, x[2]-2 + f.stringWidth(s6), y5);   
         }
      
      
      // the load ZL
      
      int loadX = 3*getSize().width/4;
      int loadY = y[4] - 10;
      
      
         // A zero admittance is tested first, so an open load shows the infinity text even if ZL
         // is also zero; only then is a zero ZL shown as a short.
         if (Complex.Real(state.YL) == 0 && Complex.Imaginary(state.YL) == 0)
         {
            MaestroG.subscripterInfinityThree("Z", "L", " =  ", "", "     (Open Circuit)", g, 12, loadX + 5, loadY);
         }
         else if (Complex.Real(state.ZL) == 0 && Complex.Imaginary(state.ZL) == 0)
         {
            MaestroG.subscripter("Z", "L", " = 0    ( Short Circuit )", g, 12, loadX + 5, loadY);
         }
         else
         {
            String zlString = " = " + state.ZL.toString(0, 3) + "   ";
            MaestroG.subscripterSymMiddle2("Z", "L", zlString, Ohm, "", g, 12, loadX + 5, loadY);   
         }
   }
   
   /**
    * Leaving the canvas clears the hover flag and requests a redraw.
    */
   public void mouseExited(MouseEvent event)
   {
      IsTopoOn = false;
      repaint();
   }
   
   public void mouseEntered(MouseEvent event)
   {
      IsTopoOn = true;
      repaint();
   }
   
   /**
    * Each click inverts IsFocusOn and requests a redraw.
    */
   public void mouseClicked(MouseEvent event)
   {
      if (IsFocusOn)
      {
         IsFocusOn = false;
         repaint();
      }
      else
      {
         IsFocusOn = true;
         repaint();
      }
   }
   
   public void mousePressed(MouseEvent event)
   {
   }
   
   public void mouseReleased(MouseEvent event)
   {
   }
   
}
