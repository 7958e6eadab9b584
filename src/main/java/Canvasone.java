/*
 * Draws two centred text lines into an off-screen image and then copies that image to the screen.
 * The first line names the line model, and the second gives the attenuation constant in two units.
 * Values come from the shared Trans_State and are read again on each paint, so callers change the
 * state and then repaint. The buffer is rebuilt only when the canvas size changes.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

  /* This class draws the line type and the attenuation constant
    on a double-buffered canvas. */

class Canvasone extends Canvas
{
  private Image im;
  private Graphics buf;
  Trans_State state;
  private static Font normalfont;
  private static String alpha;
  private static String lambda;
  private static String Ohm;
  private static String infinity;
  private static String Gamma;

  public Canvasone(Trans_State state)
  {
     this.state = state;
     // normalfont is static, so each new Canvasone resets the 12-point font used by every
     // instance.
     normalfont = state.ttfFont.deriveFont(12.0f);

  }

  public void paint(Graphics g)
  {

    // The off-screen image is made at the first paint and made again whenever the canvas size has
    // changed.
    if ( im == null || im.getWidth(null) != getSize().width || im.getHeight(null) != getSize().height )
    {
      im = createImage(getSize().width, getSize().height);
      buf = im.getGraphics();
      drawGraph(buf);
    }
    else
      drawGraph(buf);

    g.drawImage(im, 0, 0, null);
  } // end paint

  public void update(Graphics g)
  {
    // Skips the default clear done by update, so the screen changes only by copying the finished
    // buffer, which avoids flicker.
    paint(g);
  }

  public void drawGraph(Graphics g)
  {

    Color c = new Color(185, 50, 50);
    int x = 30;
    int y = 12;
    int lineGap = 15;
    
    ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                                           RenderingHints.VALUE_ANTIALIAS_ON);
    g.setFont(normalfont);
    FontMetrics fm = g.getFontMetrics();

    g.clearRect(0, 0, getSize().width, getSize().height);
    g.setColor(Color.red);

    alpha = "\u03b1";
    lambda = "\u03bb";
    Ohm = "\u03A9";
    infinity = "\u221E";
    Gamma = "\u0393";




    g.setFont(normalfont);

    if(state.IsLowLoss)
    {
      String s = "LOSS-LESS APPROXIMATION";

      // The heading is blue when alpha is zero or negative and dark red from c otherwise.
      if(state.alpha <= 0.0)
      {
        g.setColor(Color.blue);
      }
      else
        g.setColor(c);


      // Centres the text as (width minus text width) / 2, for example (300 - 180) / 2 = 60. The
      // result goes negative when the text is wider than the canvas.
      int xstr = (getSize().width - fm.stringWidth(s)) / 2;
      g.drawString(s, xstr, y);
    }
    else
    {
      g.setColor(Color.red);
      String s = "GENERAL LOSSY LINE";


      int xstr = (getSize().width - fm.stringWidth(s)) / 2;
      g.drawString(s, xstr, y);
    }

    y += lineGap;

    g.setColor(Color.black);

  // Values below 1 are rounded to 5 places, and larger ones to 3.
  if(state.alpha < 1.0)
  {

    String s3 = " = " + MaestroA.rounder(state.alpha/state.wavelength, 5) + 
               " [ Ne/m ] = " + MaestroA.rounder(state.alpha, 5) + " [ Ne/ ";


    // Adds λ and the padded closing bracket to s3 when measuring, so the centring covers the whole
    // formula drawn by the subscripter.
    int xstr3 = (getSize().width - fm.stringWidth(s3 + lambda + "     ]")) / 2;
    MaestroG.subscripterSymFirstBeforeLast(alpha, "", s3, lambda, 
                                        " ]", g, 12, xstr3, y );
  }
  else
  {
    String s3 = " = " + MaestroA.rounder(state.alpha/state.wavelength, 3) + 
               " [ Ne/m ] = " + MaestroA.rounder(state.alpha, 3) + " [ Ne/ ";


    int xstr3 = (getSize().width - fm.stringWidth(s3 + lambda + "     ]")) / 2;
    MaestroG.subscripterSymFirstBeforeLast(alpha, "", s3, lambda, 
                                        " ]", g, 12, xstr3, y );
  }
  }


}  // end class Canvasone
