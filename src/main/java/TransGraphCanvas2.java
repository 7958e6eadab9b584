/*
 * Draws a sampled curve and two companion curves as a line graph on an AWT canvas, with axes,
 * value labels scaled by SI prefix, a red zero line and a green vertical reference line. Callers
 * pass data to plot, which copies it and calls ignition to fix the ranges and pixel coordinates,
 * then asks for a repaint. In static mode paint redraws everything through an off-screen image. In
 * dynamic mode update draws straight onto the screen and erases the previous curve by redrawing it
 * in the background colour, or leaves it as a light-grey trace. push saves each drawn curve's
 * pixels for that next erase or trace.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public class TransGraphCanvas2 extends Canvas implements ComponentListener
{

 /**
  * Background colour of the canvas, also used by drawPoints case 2 to paint over the previous
  * curve.
  */
 private final static Color bgcolor = new Color(246,246,246);
 private final static Color maroon = new Color(185,50,50);
 private double ymax,ymin,xmax,xmin;
 /**
  * When a flag is true, ignition keeps the matching bound a caller set instead of taking it from
  * the data; reset clears all four.
  */
 private boolean IsYRangeMaxSet, IsYRangeMinSet, IsXRangeMaxSet, IsXRangeMinSet;
 /**
  * Pixel margins around the plot area; the axes, the coordinate mapping and the clip rectangle in
  * update are all measured from them.
  */
 private int LeftMargin = 65;
 private int RightMargin = 35;
 private int TopMargin = 20;
 private int BottomMargin = 20;
 /**
  * Plot-area width and height, recomputed by drawAxis on every draw and used by update for its
  * clip and clean-up rectangles.
  */
 private int WIDTH, HEIGHT;
 private String X1, X2, Y1, Y2, Y3, Y4, TITLE, UNITS, LABELY, VALUE;
 private Image im;
 private Graphics buf;
 /**
  * Pixel row of the bottom axis, set by drawAxis; drawZeroLine and the X2 label depend on it being
  * current.
  */
 private int VPos=0;
 private int Flag;
 /**
  * Shared fonts that drawLabels selects; they have no initial value, so they must be assigned
  * before the first paint.
  */
 public static Font TitleFontSe;
 public static Font LabelFont;
 public static Font LabelFontIT2;
 public static Font LabelFontITsmall;
 private double x[],y[],ySWP[],ySWPmin[];
 protected double xpos,xposref;
 protected int tx1;
 /**
  * Pixel coordinates of the current main curve and of the two extra curves, filled by ignition.
  */
 private int xx[];
 private int yy[];
 private int yySWP[];
 private int yySWPmin[];
 /**
  * Pixel copy of the last drawn main curve, kept by push and clean_memory for erasing or for the
  * grey trace.
  */
 private int xx_old[];
 private int yy_old[];
 /**
  * lab_flag picks which of the three label sets drawLabels writes; any other value writes none.
  */
 private int N, lab_flag = 1;
 private boolean IsTraceOn, IsCleanUpOn, IsDynamic, IsBackDark, IsEnvelope;

 //////////////////////////////// Constructor: ///////////////////////////////////////

        public TransGraphCanvas2() {
            super();
            N = 301;
            // Before the canvas is laid out its width is usually 0, so this start value is
            // replaced once drawRef maps a reference position that lies in range.
            tx1 =  getSize().width - RightMargin;
            xpos = 0.0;
            xposref = 0.0;
            Flag=0;
            this.setBackground(bgcolor);
            xmax = 1.0;
            xmin = 0.0;
            ymax = 2.0;
            ymin = -2.0;
            X1 = "l";
            X2 = "0";
            Y1 = "  ";
            Y2 = "  ";
            TITLE = "  ";
            UNITS = "  ";
            LABELY= "   ";
            VALUE= "   ";
            this.IsBackDark = false;
            this.IsYRangeMaxSet = false;
            this.IsYRangeMinSet = false;
            this.IsXRangeMaxSet = false;
            this.IsXRangeMinSet = false;
            this.IsTraceOn = false;
            this.IsCleanUpOn = false;
            this.IsDynamic = false;
            this.IsEnvelope = true;

            try {
                // Default buffers of 301 points with x equal to the index, so a repaint before the
                // first plot still has arrays to draw.
                x = new double[N];
                y = new double[N];
                ySWP = new double[N];
                ySWPmin = new double[N];
                xx = new int[N];
                yy = new int[N];
                yySWP=new int[N];
                yySWPmin=new int[N];
                xx_old = new int[N];
                yy_old = new int[N];
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            for(int i = 0; i < x.length; i++) {
  x[i] = i;
  y[i] = 0.0;
        ySWP[i] = 0.0;
            ySWPmin[i] = 0.0;
            }
            // The resize callbacks are empty; paint rebuilds the off-screen image after a size
            // change.
            addComponentListener(this);
        }

////////////////////////////////////////////////////////////////////////////////

        public void paint(Graphics g) {
            // The buffer is made at the first paint and again whenever the canvas size has
            // changed. Other paints reuse it.
            if (im == null || im.getWidth(null) != this.getSize().width || im.getHeight(null) != this.getSize().height) {
  // The image and its Graphics live in fields so later paints of the same size skip the
  // allocation.
  im = createImage(this.getSize().width, this.getSize().height);
  buf = im.getGraphics();
  drawGraph(buf);
            } else
 drawGraph(buf);
            // The finished image is copied to the screen in one step, which avoids visible
            // flicker.
            g.drawImage(im, 0, 0, null);
        }

////////////////////////////////////////////////////////////////////////////////

        public void drawGraph(Graphics g) {
            // In dynamic mode the old frame is left in place, so the curve erasing done in update
            // is not wiped out.
            if(IsDynamic == false) {
  g.clearRect(0, 0, this.getSize().width - 1, this.getSize().height - 1);
            }
            // drawAxis runs first because it sets VPos, WIDTH and HEIGHT, which the later steps
            // read. It runs again at the end so the axes are drawn over any curve that crosses
            // them.
            drawAxis(g);
            // labelDetect must come before drawLabels because it builds the Y1 and Y2 strings that
            // drawLabels prints.
            labelDetect();
            drawLabels(g);
            drawZeroLine(g);
            drawPoints(g, 1);
            drawAxis(g);
            drawRef(g);
        }



////////////////////////////// Grap Ignition  //////////////////////////////////

        private void ignition()
        {
            // Recomputes the pixel arrays from the data arrays. It needs x to be non-empty
            // whenever xmax or xmin come from the data, because it reads x[x.length - 1] and x[0].
            N=x.length;
            if(IsYRangeMaxSet == false) ymax = MaestroA.getMax(y);        //Invoking static method from MaestroA
            if(IsYRangeMinSet == false) ymin = MaestroA.getMin(y);        //Idem.
            if(IsXRangeMaxSet == false) xmax = x[(x.length - 1)];
            if(IsXRangeMinSet == false) xmin = x[0];
            // The data is clamped to the final bounds so points outside a range set by a caller
            // stay on the plot edge.
            MaestroA.confiner(x, xmax, xmin);  // defined in MaestroA
            MaestroA.confiner(y, ymax, ymin);
            // With constant data both bounds are equal, so the y range would be empty. Lifting
            // ymax by |ymin|, or by 0.001 for all-zero data, gives it a height.
            if (ymax==ymin)          // FOR CONSTANT PLOTTING
            {
                // For example, ymin = ymax = 3 gives ymax = 6, ymin = ymax = 0 gives ymax = 0.001,
                // and ymin = ymax = -2 gives ymax = 0.
                ymax=ymin+Math.max(0.001, Math.abs(ymin));

            }

            for(int i = 0; i < xx.length; i++) {
  // The pixel arrays are filled in reverse index order; a polyline through them still traces the
  // same shape.
  xx[N - 1 - i] = (int) MaestroA.mapper(x[i], LeftMargin + 1.0, this.getSize().width - RightMargin,xmax,xmin);
 // The y values are mapped into the rows between TopMargin + 1 and the row just above the bottom
 // axis, so the curve stays inside the frame.
 yy[N - 1 - i] = (int) MaestroA.mapper(y[i], TopMargin + 1, this.getSize().height - BottomMargin -1,ymax,ymin);
       yySWP[N - 1 - i] =(int)MaestroA.mapper(ySWP[i],TopMargin+1,
    this.getSize().height-BottomMargin -1,ymax,ymin);
     yySWPmin[N - 1 - i] =(int)MaestroA.mapper(ySWPmin[i],TopMargin+1,
    this.getSize().height-BottomMargin -1,ymax,ymin);
            }

            // top of the canvas is at 0. We need pixel positions inversely
            // related to the mapper values
        }







//////////////////////////  Plot Points //////////////////////////////////////


        private void drawPoints(Graphics g, int index) {
         // Index 1 draws the current curves and index 2 paints the previous main curve in the
         // background colour to erase it.
         Graphics2D g2d = (Graphics2D)g;
            switch(index) {
            case 1:

    if(IsEnvelope==true)
    {
     g.setColor(Color.magenta);
     g.drawPolyline(xx, yySWP, xx.length);
     g.drawPolyline(xx, yySWPmin, xx.length);
    }

    if(IsTraceOn==true) {
     // With trace on, the saved previous curve is drawn first in light grey so the new blue curve
     // lands on top of it.
     g.setColor(Color.lightGray);
     g.setColor(new Color(220,220,220));
     g.drawPolyline(xx_old, yy_old, xx_old.length);
     if(IsEnvelope==true)
     {
      g.setColor(Color.magenta);
      g.drawPolyline(xx, yySWP, xx.length);
      g.drawPolyline(xx, yySWPmin, xx.length);
     }
     // The blue main curve is drawn after the other curves so it stays visible where they overlap.
     g.setColor(Color.blue);
     g.drawPolyline(xx, yy, xx.length);
     drawZeroLine(g);
    }
    else
    {
     if(IsEnvelope==true)
     {
      g.setColor(Color.magenta);
      g.drawPolyline(xx, yySWP, xx.length);
      g.drawPolyline(xx, yySWPmin, xx.length);
     }
     g.setColor(Color.blue);
     g.drawPolyline(xx, yy, xx.length);
     drawZeroLine(g);
    }

    break;

   case 2:
    g.setColor(bgcolor);
    // Drawing the saved curve in the background colour erases it without clearing the whole area,
    // which the dynamic update needs.
    g.drawPolyline(xx_old, yy_old, xx_old.length);
    drawZeroLine(g);
    break;

   default:
         break;
  }
        }





////////////////////////////////////////////////////////////////////////////////

        private void drawAxis(Graphics g)
        {
  // These values are saved in fields for the other drawing methods; the plot area runs from
  // TopMargin down to VPos.
  VPos = this.getSize().height - BottomMargin;
  WIDTH = this.getSize().width - LeftMargin - RightMargin;
  HEIGHT = VPos - TopMargin;
  g.setColor(Color.black);

  // Bottom axis, extended 5 px beyond both vertical edges.
  g.drawLine(LeftMargin- 5, VPos,  this.getSize().width -
          RightMargin + 5, VPos);

  // Left and right verticals run 5 px below the bottom axis, and short ticks mark the top on each
  // side.
  g.drawLine(LeftMargin, TopMargin,LeftMargin,VPos + 5);

  g.drawLine(this.getSize().width - RightMargin,TopMargin,this.getSize().width
          - RightMargin, VPos + 5);

  g.drawLine(LeftMargin,TopMargin,LeftMargin - 5, TopMargin);

  g.drawLine(this.getSize().width - RightMargin,TopMargin,this.getSize().width
          - RightMargin + 5, TopMargin);

        }

////////////////////////////////////////////////////////////////////////////////

        private void labelDetect() {
         double yy_max = 0.0;
        // Scales ymax by powers of 1000 into the range 1 to 1000 for the axis label, and keeps a
        // ymax of zero or less as it is. For example, 2500 becomes 2.5 and 0.0042 becomes 4.2.
        if(((ymax >= 1.0) && (ymax < 1000.0)) || ymax <= 0.0)
            {
    yy_max = ymax;
            }
        else
         if((ymax < 1E6) && (ymax >= 1000.0))
             {
   yy_max = ymax *0.001;
             }
         else
          if(ymax >= 1E6)
           {
  yy_max = ymax * 1E-6;
 }
           else
           if((ymax < 1.0) && (ymax >= 0.001))
              {
  yy_max = ymax * 1E3;
       }
           else
             if((ymax < 0.001) && (ymax >= 1E-6))
              {
  yy_max = ymax * 1E6;
             }
             else
        if((ymax < 1E-6) && (ymax >= 1E-9))
        {
 yy_max = ymax * 1E9;
        }
        else
        if((ymax < 1E-9) && (ymax >= 1E-12)) {
 yy_max = ymax * 1E12;
        }
        else
            if((ymax < 1E-12) && (ymax >= 1E-15)) {
 yy_max = ymax * 1E15;
     }
     else
          if(ymax < 1E-15) {
 yy_max = ymax * 1E18;
  }
    // The power of 1000 taken out follows both labels as its SI prefix, as in "500.0m".
    long exponent = Math.round(Math.log10(ymax / yy_max));
    String prefix = String.valueOf("afpn\u00b5m kM".charAt((int) exponent / 3 + 6));
    // Y1 is the top label, rounded by MaestroA.rounder with argument 3.
    Y1 = MaestroA.rounder(yy_max,3) + prefix;    //Call to static method in MaestroA
    // The bottom label is ymin, scaled as ymax is.
    if(ymin==0.0) Y2 = MaestroA.rounder(ymin,3)+" ";
  else
  Y2 = MaestroA.rounder(ymin / Math.pow(10, exponent), 3) + prefix;
        Y3 = "_";
        Y4 = "|";

        }


////////////////////////////////////////////////////////////////////////////////

        private void drawLabels(Graphics g) {
          Graphics2D g2d = (Graphics2D)g;
  g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON );
  g.setColor(Color.black);
  // The left margin and the top strip are cleared first because dynamic drawing never clears the
  // whole canvas, and old label text would otherwise build up.
  g.clearRect(0, 0, this.LeftMargin - 1,  this.getSize().height - 1);
  g.clearRect(0, 0, this.getSize().width - 1, this.TopMargin - 1);

        //Strings
  g.setFont(LabelFontIT2);
  FontMetrics fm = g.getFontMetrics();
  // X1 goes just right of the left axis near the bottom edge, and X2 is centred under the right
  // axis below VPos.
  g.drawString(X1,LeftMargin+3,this.getSize().height-3);
  g.setFont(LabelFont);
  fm = g.getFontMetrics();
  g.drawString("0.0",40,this.getSize().height/2);
  g.drawString(X2,
          this.getSize().width-RightMargin-fm.stringWidth(X2)/2+1,
    VPos+fm.getHeight()+2);
  // Y1 and Y2 are right-aligned 10 px left of the axis, at the top row and at the bottom-axis row.
  g.drawString(Y1,LeftMargin-fm.stringWidth(Y1)-10,TopMargin);
  g.drawString(Y2,LeftMargin-fm.stringWidth(Y2)-10,VPos);
  g.setFont(LabelFontITsmall);
        int labelX = 8;
        // The side label for the vertical axis sits two ninths of the way down the left margin.
        int labelY = 2*this.getSize().height/9;

  if(lab_flag==1)
  {
   // Each lab_flag value draws a side label on the left and a header at the top right. The header
   // is placed using the pixel width of LABELY, measured with the last font read into fm.
   MaestroG.subscripterIT2("v","","( d, t )", g, 12,labelX,labelY);
   MaestroG.subscripterSpecialSubSupSub("2 |V","o","+","|","","","","",g,12,
            this.getSize().width-RightMargin-fm.stringWidth(LABELY)-5,
   TopMargin-5);
  }
  else
  if(lab_flag==2)
  {
   MaestroG.subscripterIT2("i","","( d, t )", g, 12,labelX, labelY);
   MaestroG.subscripterSpecialSubSupSub("2 |V","o","+","|","","/ Z","0","",g,12,
                                        this.getSize().width-RightMargin-fm.stringWidth(LABELY)-5,
         TopMargin-5);
  }
  else
  if(lab_flag==3)
  {
   MaestroG.subscripterIT2("p", "", "( d, t )", g, 11, labelX, labelY);
   MaestroG.subscripterSpecialSubSupSub("|V", "o", "+", "|\u00b2", "", "/ Z",
                                        "0", "", g, 12,
                                        this.getSize().width - RightMargin -
                                        fm.stringWidth(LABELY) - 5,
                                        TopMargin - 5);
  }

  g.setFont(TitleFontSe);
  g.drawString(UNITS, 10, this.getSize().height / 3);
        String s5= VALUE;
        // The value text is drawn only when at least four characters remain after trimming.
        if (VALUE.trim().length()>=4)
        {
        if (VALUE.substring(3,4).equals("I"))
        {
        // If its fourth character is I, "(d)" is put after the first four characters, so "abcIxyz"
        // becomes "abcI(d)xyz".
        s5=VALUE.substring(0,4)+"(d)"+VALUE.substring(4);
        }
        g.drawString(s5, 4*this.getSize().width / 10 - 200, TopMargin - 7);
        }

  g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON );
  g.setColor(Color.green);
  // A green dot with a black ring is drawn just left of where the value text starts.
  MaestroG.fillCircle(4*this.getSize().width / 10 - 210, TopMargin - 12,6,g);
  g.setColor(Color.black);
      MaestroG.drawCircle(4*this.getSize().width / 10 - 210, TopMargin - 12,6,g);

        // Antialiasing is turned off again so the polylines drawn after the labels are not
        // smoothed.
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
          RenderingHints.VALUE_ANTIALIAS_OFF );
}

////////////////////////////////////////////////////////////////////////////////////////////

private void drawZeroLine(Graphics g) {
        //          first calculate zero position
        int pos = (int)MaestroA.mapper(0.0,TopMargin,VPos, ymax,ymin);
        g.setColor(Color.red);
        g.drawLine(LeftMargin + 1, pos,  this.getSize().width -RightMargin - 1, pos);
    }



//////////////////////////////////////////////////////////////////////////////////////////

  public void drawRef(Graphics g) {
        //         draw reference line
                if (!IsDynamic) xposref=xpos;
                // The line is drawn only when the reference lies inside the current x range, so it
                // never leaves the plot area.
                if (xposref<=xmax && xposref>=xmin)
                {
                tx1=(int)MaestroA.mapper(xposref,LeftMargin + 1,this.getSize().width -RightMargin,xmax,xmin );

                if (xposref==0) g.setColor(Color.green);
                else g.setColor(Color.green);
                g.drawLine(tx1, TopMargin,  tx1, this.getSize().height - BottomMargin);  //draw Line (moveTo, lineTo)
                }
  }


/////////////////////////////////////////////////////////////
        public synchronized void reset() {//called from outside
            // Only the flags are cleared. The stored bounds remain until the next plot, when
            // ignition takes them from the data again.
            this.IsYRangeMaxSet = false;
            this.IsYRangeMinSet = false;
            this.IsXRangeMaxSet = false;
            this.IsXRangeMinSet = false;
            this.IsTraceOn = false;
            this.IsCleanUpOn = false;
        }
///////////////////////////////////////////////////////////
        public synchronized void cleanUp() //called from outside
        {
            // The next update clears the plot interior once and then resets this flag.
            this.IsCleanUpOn = true;
        }
////////////////////////////////////////////////////////////
        public synchronized void setYRangeMax(double value) //called from outside
        {
            // The new bound is used at the next plot; until then the current pixel arrays still
            // reflect the old one.
            this.ymax = value;
            this.IsYRangeMaxSet = true;
        }

///////////////////////////////////////////////////////////
        public synchronized void setYRangeMin(double value) //called from outside
        {
            this.ymin = value;
            this.IsYRangeMinSet = true;
        }
///////////////////////////////////////////////////////////
        public synchronized void setXRangeMax(double value) //called from outside
        {
            this.xmax = value;
            this.IsXRangeMaxSet = true;
        }

///////////////////////////////////////////////////////////
        public synchronized void setXRangeMin(double value) //called from outside
        {
            this.xmin = value;
            this.IsXRangeMinSet = true;
        }
///////////////////////////////////////////////////////////
        public synchronized void setTrace(boolean value) //called from outside (i.e. setTrace(true);)
        {
            this.IsTraceOn = value;
            // Changing the trace mode also resets the saved curve, so the next erase or trace does
            // not show a stale curve.
            clean_memory();
        }
///////////////////////////////////////////////////////////
        public synchronized void setDynamics(boolean value) //the graph is in dynamics
        {
            this.IsDynamic = value;
        }



////////////////////////////////////////////////////////////////////
        public void update(Graphics g) {
          // In static mode the whole graph is repainted, and the steps below then draw over it on
          // the screen Graphics.
          if (!IsDynamic) paint(g);

          if( IsDynamic && IsTraceOn) {
   // With trace on, dynamic drawing is clipped to the inside of the frame, so the curves cannot
   // spill onto the axes or labels.
   g.clipRect(this.LeftMargin + 1 , this.TopMargin + 1,  this.WIDTH -
              1, this.HEIGHT - 1);
  }

  if(IsCleanUpOn==true) {
   g.clearRect(this.LeftMargin + 1, this.TopMargin + 1, this.WIDTH - 1,    this.HEIGHT - 1);
   IsCleanUpOn = false;

  }

  drawZeroLine(g);
  // Without trace, the previous curve is painted over in the background colour before the new one
  // is drawn.
  if( !IsTraceOn) drawPoints(g, 2);//erases previous cycle plot
  drawPoints(g, 1);//plots new cycle (blue)
  drawRef(g);//plots new vertial line

 // The curve just drawn is saved so the next update can erase it or show it as the trace.
 push();
}
/////////////////////////graphic plotting of new point
        public void plot(double[] x, double[] y, double[] SWP, double[] SWPmin)
        {
            N = x.length;
            // The inputs are copied, so a caller can change its arrays after the call without
            // changing what is drawn.
            this.x = new double[N];
            this.y = new double[N];
         this.ySWP=new double[N];
            this.ySWPmin=new double[N];
            this.xx = new int[N];
            this.yy = new int[N];
            this.yySWP = new int[N];
            this.yySWPmin = new int[N];
            for(int i = 0; i < N; i++) {
  this.x[i] = x[i];
  this.y[i] = y[i];
                this.ySWP[i] =SWP[i];
               this.ySWPmin[i]=SWPmin[i];
            }
          ignition();

          repaint();
        }
////////////////////////////////////////////////////////////////////////////////////////
        private void push() {
            // The saved arrays are reallocated only when the point count changes; otherwise they
            // are overwritten in place.
            if(this.xx.length != this.xx_old.length) {
                this.xx_old = new int[xx.length];
                this.yy_old = new int[xx.length];
            }
            for(int i = 0; i < xx.length; i++) {
  xx_old[i] = xx[i];
  yy_old[i] = yy[i];
            }
        }

////////////////////////////////////////////////////////////////////////////////////////////
        private void clean_memory() {
            if(this.xx.length != this.xx_old.length) {
                this.xx_old = new int[xx.length];
                this.yy_old = new int[xx.length];
            }
            for(int i = 0; i < xx.length; i++) {
  this.xx_old[i] = this.xx[i];
  // Row 1000 puts the saved curve below the plot area on canvases up to about that height, so the
  // next trace or erase draws nothing visible in the plot.
  this.yy_old[i] = 1000;
            }
        }

        public synchronized void setTitle(String l) {
            this.TITLE = l;
        }

        public synchronized void setUnits(String l) {
            this.UNITS = l;
        }

        public synchronized void setLabelY(String l) {
            this.LABELY = l;
        }

        public synchronized void setLabFlag(int a)
        {
            this.lab_flag=a;
        }

        public synchronized void setValue(String l) {
            this.VALUE = l;
        }

        public synchronized void setEnvelope(boolean e) {
            this.IsEnvelope=e;
        }

        public void setXpos(double m){
            this.xpos=m;
        }

        public synchronized void setFlag(int m){
            this.Flag=m;
        }


        public void componentHidden(ComponentEvent e) {
        }


        public void componentMoved(ComponentEvent e) {
        }

        public void componentResized(ComponentEvent e) {
        }

        public void componentShown(ComponentEvent e) {
        }

    }
