/*
 * Plots one sampled curve y(x) on a double-buffered AWT canvas, with axes, SI-prefixed y labels, a
 * zero line, a formula label chosen by lab_flag and a movable reference marker. plot copies the
 * data and saves the previous pixel curve through push, then ignition picks the axis bounds and
 * converts every sample to pixel coordinates. paint later redraws the whole picture from those
 * stored pixels into an off-screen image through drawGraph. Axis bounds come from the data unless
 * a setRange method fixed them, and fixed bounds stay until reset. Pixel coordinates are computed
 * only in ignition, so they reflect the canvas size at the last plot call.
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
import java.awt.geom.GeneralPath;

public class TransGraphCanvas3 extends Canvas implements ComponentListener{
    
    //-------------------------COLORS--------------------------
    private static final Color bgcolor =
        new Color(246, 246, 246); // default background
    private static final Color maroon =
        new Color(185, 50, 50);
    //-------Basic definitions-------------------
    private double ymax, ymin, xmax, xmin;
    /**
     * Each flag is set by its setRange method and cleared only by reset; while it is set, ignition
     * keeps the stored bound instead of taking it from the data.
     */
    private boolean IsYRangeMaxSet, IsYRangeMinSet,
    IsXRangeMaxSet, IsXRangeMinSet;
    /**
     * Pixel gaps between the canvas edge and the plot box; the axes, the curve mapping, the labels
     * and the reference marker all measure from these.
     */
    private int LeftMargin=65, RightMargin=35, TopMargin=20, BottomMargin=20;
    /**
     * Plot box size in pixels, refreshed by drawAxis on each redraw.
     */
    private int WIDTH, HEIGHT;
    private String X1, X2, Y1, Y2, Y3, Y4, TITLE, UNITS, LABELY, VALUE;
    /**
     * Off-screen image and its Graphics; paint draws everything into buf and then copies im to the
     * screen in one step.
     */
    private Image im;
    private Graphics buf;
    /**
     * Pixel row of the x axis, height minus BottomMargin. drawAxis sets it, and drawLabels,
     * drawZeroLine and drawRef read it in the same redraw because drawGraph calls drawAxis first.
     */
    private int VPos = 0;
    
    private int Flag;
    
    //------------Fonts--------------
    public static Font TitleFontSe;
    /**
     * These static fonts are not assigned anywhere in this class; drawLabels applies them as they
     * are.
     */
    public static Font LabelFont, LabelFontIT2;  
    
    //------The data points to show in graph-------------------
    private double[] x,y;
    /**
     * Requested x of the reference marker in data units, set by setXpos.
     */
    protected double xpos;
    /**
     * The x the marker is actually drawn at; drawRef copies xpos into it unless dynamic mode is
     * on, which freezes it.
     */
    protected double xposref;
    /**
     * Pixel column of the reference marker, recomputed by drawRef whenever the marker lies inside
     * the x range.
     */
    protected int tx1;
    
    //------Converted to local canvas coordinate points ----------
    private int []xx,yy;
    
    //------Coordinate points previous----------------
    private int []xx_old, yy_old;
    
    // N is the number of the points to show in the graph
    private int N;
    
    /**
     * Selects which formula drawLabels writes beside the axes; each value from 1 to 7 draws one,
     * and any other value draws none.
     */
    private int lab_flag = 1;
    
    //--------------------------------
    private boolean IsTraceOn;
    /**
     * Set by cleanUp and cleared by reset.
     */
    private boolean IsCleanUpOn;
    
    /**
     * When true, drawGraph draws over the previous frame without clearing it, and drawRef stops
     * following xpos.
     */
    private boolean IsDynamic;

    /***************************************************************
     ************      Class Constructor         ******************
     ***************************************************************/
    public TransGraphCanvas3(){
        
        //---------Initialization of some parameters--------------
        N=301;
        
        // A newly built component has zero width, so this starts at -RightMargin, that is -35,
        // until drawRef sets it.
        tx1=this.getSize().width-RightMargin;
        xpos=0.0;
        xposref=0.0;
        Flag = 0;
        
        //---------------------Defaults------------
        setBackground(bgcolor);
        // Default bounds for an unplotted canvas; ignition overwrites any bound whose flag is not
        // set.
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
        LABELY = "   ";
        VALUE = "   ";
        IsYRangeMaxSet = false;
        IsYRangeMinSet = false;
        IsXRangeMaxSet = false;
        IsXRangeMinSet = false;
        IsTraceOn = false;
        IsCleanUpOn = false;
        
        IsDynamic = false;
        
        // Every working array starts with 301 entries; plot replaces x, y, xx and yy with arrays
        // of the data's length, and push resizes the old pair to match.
        try {
            x = new double[N];
            y = new double[N];
            xx = new int[N];
            yy = new int[N];
            xx_old = new int[N];
            yy_old = new int[N];
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        
        // Placeholder data is x = 0, 1, ..., 300 with every y zero, so drawRef has samples to read
        // before any plot, while xx and yy stay all zero until the first plot converts data.
        for (int i=0; i<x.length; i++) {
            x[i] = i;
            y[i] = 0.0;
        }
        
        //------------listener-------------
        this.addComponentListener(this);
    }
    
    /***************************************************************
     *********            paint            *************************
     ***************************************************************/
    public void paint(Graphics g) {

        // The back buffer is created at the first paint and again whenever the canvas size has
        // changed.
        if(im == null || im.getWidth(null) != this.getSize().width || im.getHeight(null) != this.getSize().height){
            // Component.createImage returns null while the canvas is not displayable; paint relies
            // on AWT calling it only once the canvas is shown.
            im = createImage(this.getSize().width, this.getSize().height);
            buf = im.getGraphics();
            drawGraph(buf);
        }
        else
            drawGraph(buf);
        
        // The finished frame is copied in one step, so the partly drawn buffer never appears on
        // screen.
        g.drawImage(im, 0, 0, null);
    }
    
    /***************************************************************
     *********            update            *************************
     ***************************************************************/
    public void update(Graphics g) {
        // Calling paint directly skips the inherited update and its background clear; the back
        // buffer already covers the whole canvas, so a clear first would only cause a visible
        // flash.
        paint(g);
    }

    /***************************************************************
     *********            drawGraph            *********************
     ***************************************************************/
    public void drawGraph(Graphics gr){
        
        // Outside dynamic mode the buffer is wiped each frame, while in dynamic mode earlier
        // curves and markers stay and only the label strips are wiped in drawLabels. The later
        // steps need drawAxis first for VPos and labelDetect before drawLabels for Y1 and Y2. The
        // axes are drawn a second time after the curve so the curve cannot cover them.
        if(!IsDynamic)
            gr.clearRect(0,0,this.getSize().width-1,this.getSize().height-1); // clear and erase
        
        // dibujar el axis
        drawAxis(gr);
        
        // determinar la escala (Rango del eje Y)
        labelDetect();
        
        // dibujar etiquetas
        drawLabels(gr);
        
        // dibujarlinea cero del eje y
        drawZeroLine(gr);
        
        // dibujar los puntos
        drawPoints(gr,1);
        
        // Redibujar para ventanas inferiores
        drawAxis(gr);
        
        // reference line
        drawRef(gr);
        
    }
    
    
    /***************************************************************
     *******            ignition  (conversion)           ***********
     ***************************************************************/
    private void ignition(){
        
        // N is recomputed from x so the reversed index N-1-p below lines up with the data arrays.
        N = x.length;
        
        //---- YRange Axis Setup-----
        if(!IsYRangeMaxSet)
            ymax = MaestroA.getMax(y);
        if(!IsYRangeMinSet)
            ymin = MaestroA.getMin(y);
        
        //---- XRange Axis Setup-----
        if(!IsXRangeMaxSet)
            xmax = x[x.length-1];
        // The x bounds are the first and last samples rather than a search through x, so the x
        // range follows the order of the data.
        if(!IsXRangeMinSet)
            xmin = x[0];
        
        MaestroA.confiner(x, xmax, xmin);
        MaestroA.confiner(y, ymax, ymin);
        
        // If the data is constant, both bounds are equal and the y span would be empty. Raising ymax
        // by |ymin|, or by 0.001 for all-zero data, keeps the span non-zero.
        if (ymax == ymin) ymax = ymin + Math.max(0.001, Math.abs(ymin));
        
        // Sample p is stored at pixel index N-1-p, so xx and yy hold the curve in reverse order;
        // with N = 301, sample 0 goes to index 300. The polyline is the same either way. x maps
        // across LeftMargin+1 to width-RightMargin, and y maps across TopMargin+1 to
        // height-BottomMargin-1 with ymax passed before ymin.
        for(int p=0;p<xx.length;p++){
            
            // mapeamiento (conversion de coordenadas al sistema de coordenadas locales)
            xx[N-1-p] = (int)MaestroA.mapper(x[p],
                    LeftMargin+1.0,
                    getSize().width-RightMargin
                    ,xmax,xmin);
            
            yy[N-1-p] = (int)MaestroA.mapper(y[p],
                    TopMargin+1.0,
                    getSize().height-BottomMargin-1.0
                    ,ymax,ymin);
            
        }
        
    }
   
    
    /***************************************************************
     **************      drawPoints      *************************
     ***************************************************************/
    private void drawPoints(Graphics gr, int mode){
        
        Graphics2D d2 = (Graphics2D) gr;
        
        // Mode 1 draws the current curve, and mode 2 strokes the same path in bgcolor; drawGraph
        // always passes 1.
        switch(mode){
            
            case 1 :    // dibujar algo
                
                // With trace on, the new curve is green and the curve saved by push or
                // clean_memory is drawn in black beside it.
                if(IsTraceOn){
                    
                    d2.setPaint(Color.green);
                    GeneralPath path = new GeneralPath();
                    
                    path.moveTo(xx[0], yy[0]);
                    
                    for (int i = 1; i < N; i++) {
                        path.lineTo(xx[i], yy[i]);
                        
                        // The path is stroked after each added segment, so earlier segments are
                        // drawn again each time; the end result is the whole polyline.
                        d2.draw(path);
                        
                    }
                    
                    d2.setPaint(Color.black);
                    GeneralPath path2 = new GeneralPath();
                    
                    path2.moveTo(xx_old[0], yy_old[0]);
                    
                    // The previous curve keeps its own number of points.
                    for (int i = 1; i < xx_old.length; i++) {
                        path2.lineTo(xx_old[i], yy_old[i]);
                        
                        d2.draw(path2);
                    }
                    
                }
                else{
                    
                    d2.setPaint(Color.blue);
                    GeneralPath path = new GeneralPath();
                    
                    path.moveTo(xx[0], yy[0]);
                    
                    for (int i = 1; i < N; i++) {
                        
                        path.lineTo(xx[i], yy[i]);
                        
                        d2.draw(path);
                        
                    }
                    
                }
                
                break;
            // This case has no break and continues into default, which only breaks.
            case 2 :    // borrar algo
                d2.setPaint(bgcolor);
                GeneralPath path = new GeneralPath();
                
                path.moveTo(xx[0], yy[0]);
                
                for (int i = 1; i < N; i++) {
                    
                    path.lineTo(xx[i], yy[i]);
                    
                    d2.draw(path);
                    
                }
            default:
                break;
                
        }
        
    }

    /***************************************************************
     *********************  draw axis ******************************
     ***************************************************************/
    private void drawAxis(Graphics gr){
        
        Graphics2D d2 = (Graphics2D) gr;
        
        // VPos and the plot box size are recomputed from the current canvas size on every redraw,
        // unlike the curve pixels, which are fixed at plot time.
        VPos = getSize().height-BottomMargin;
        
        WIDTH  = getSize().width - LeftMargin - RightMargin;
        HEIGHT = VPos - TopMargin;
        
        // axis
        gr.setColor(Color.black);
        
        // graphs axis
        gr.drawLine(LeftMargin-5, VPos, getSize().width-RightMargin+5,VPos);  // horizontal  -5 +5
        gr.drawLine(LeftMargin, TopMargin, LeftMargin, VPos+5);               // vertical izquierda            +5
        gr.drawLine(getSize().width-RightMargin,TopMargin,getSize().width-RightMargin,VPos+5);    // vertical derecha                  +5
        gr.drawLine(LeftMargin,TopMargin,LeftMargin-5,TopMargin);  //  izquierda top arriba            -5
        gr.drawLine(getSize().width-RightMargin,TopMargin,getSize().width-RightMargin+5,TopMargin); // derecha top arriba     +5
        
    }
    

    /***************************************************************
     **********        Smart Labels for Y Axis       ***************
     ***************************************************************/
    private void labelDetect(){
        
        // This scales ymax into the range [1, 1000) by a power of 1000, and keeps a ymax of zero or
        // less as it is. For example, ymax = 2500 gives 2.5 and ymax = 0.004 gives 4.0.
        double value=0;
        
        // Y axis label auto-detection
        if ((ymax >= 1)  && (ymax < 1E+3) || ymax <= 0.0)  { // mayor o igual a 1 y menor a 1e3 OK
            // A ymax of zero or less is kept as it is, which later gives an exponent of 0 and a
            // space as the prefix.
            value = ymax;
        }
        else if((ymax < 1E+6)  && (ymax >= 1E+3)) { // dentro del rango OK
            value = ymax * ( 1.0E-3);
        }else if (ymax >= 1E+6 ) { // mayor o igual a 1e6 OK
            value = ymax * ( 1.0E-6);
        }else if ((ymax < 1E+0)  && (ymax >= 1E-3))  { // dentro del rango OK
            value = ymax * ( 1.0E+3);
        }else if ((ymax < 1E-3)  && (ymax >= 1E-6))  { // dentro del rango OK
            value = ymax * ( 1.0E+6);
        }else if ((ymax < 1E-6)  && (ymax >= 1E-9))  { // dentro del rango OK
            value = ymax * ( 1.0E+9);
        }else if ((ymax < 1E-9)  && (ymax >= 1E-12))  { // dentro del rango OK
            value = ymax * ( 1.0E+12);
        }else if ((ymax < 1E-12)  && (ymax >= 1E-15))  { // dentro del rango OK
            value = ymax * ( 1.0E+15);
        }else if ((ymax < 1E-15))  { // dentro del rango OK
            value = ymax * ( 1.0E+18);
        }
        
        // The power of 1000 taken out follows both labels as its SI prefix, as in "500.0m".
        long exponent = Math.round(Math.log10(ymax/value));
        // The exponent is log10 of the scale removed, rounded to absorb floating error: 2500/2.5
        // gives 3 and index 3/3+6 = 7, a k, while 0.004/4.0 gives -3 and index 5, an m. For ymax =
        // 0 the ratio is 0/0, Math.round(NaN) is 0, and index 6 is the space. The int cast binds
        // before the division.
        String prefix = String.valueOf("afpn\u00b5m kM".charAt((int) exponent/3 + 6));
        Y1=String.valueOf(MaestroA.rounder(value,3))+ prefix;
        // The bottom label is ymin, scaled as ymax is.
        if (ymin == 0.0) {
            // A zero ymin gets a space instead of the prefix.
            Y2=String.valueOf(MaestroA.rounder(ymin,3))+ " ";
        }
        else {
            // ymin is divided by the same 10^exponent so both labels share one prefix; ymax 2500
            // and ymin -1200 give 2.5 and -1.2 before rounding, each followed by k.
            Y2=String.valueOf(MaestroA.rounder(ymin/Math.pow(10, exponent),3))+ prefix;
        }
        // Y3 and Y4 only seed b and a in drawLabels, and each lab_flag branch there overwrites
        // them.
        Y3 = "_";
        Y4 = "|";
    }
 
    /***************************************************************
     ********************        drawLabels       ******************
     ***************************************************************/
   private void drawLabels(Graphics gr){
        
        // antialiasing
        Graphics2D d2 = (Graphics2D) gr;
        // Antialiasing turned on here stays on for every label and formula below until the end of
        // this method turns it off, so the zero line and the curve are drawn without it.
        d2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        
        // clear the zone of the labels
        gr.clearRect(0,0,LeftMargin-1,getSize().height-1);
        // The left margin and top strips are wiped each frame even in dynamic mode, so labels from
        // earlier frames do not pile up there.
        gr.clearRect(0,0,getSize().width-1,TopMargin-1);
        
        // labels
        gr.setFont(LabelFontIT2);
        FontMetrics fm = gr.getFontMetrics();
        // X1 sits 3 pixels right of the left axis and 3 pixels above the canvas bottom, in
        // LabelFontIT2.
        gr.drawString(X1,LeftMargin+3,getSize().height-3);
        gr.setFont(LabelFont);
        fm = gr.getFontMetrics();
        // X2 is centred on the right end of the x axis, one font height below it; Y1 and Y2 are
        // right-aligned 10 pixels left of the y axis, at its top and at the x axis row.
        gr.drawString(X2,getSize().width-RightMargin-fm.stringWidth(X2)/2+1,VPos+fm.getHeight()+2);
        gr.drawString(Y1,LeftMargin-fm.stringWidth(Y1)-10, TopMargin  );
        gr.drawString(Y2,LeftMargin-fm.stringWidth(Y2)-10, VPos  );
        
        String a = Y4, b=Y3, c=LABELY;
        // The left formula sits 20 pixels above the units text at 4/9 of the height; for a
        // 270-pixel canvas that is row 100.
        int formulaX=6, formulaY=4*getSize().height/9-20;

        if(lab_flag == 1){
            a="Re{";
            b="V";
            c="(d )}";

            MaestroG.Wavy(a,b,c, gr,12, formulaX, formulaY);
            
            a="2 |V";
            b="o";
            c="+";
            
            // The right formula is anchored at TopMargin-5 and shifted left by the width of LABELY
            // in LabelFont, so a longer LABELY moves it further left of the right axis.
            MaestroG.subscripterSpecialSubSupSub(a,b,c,"|","","","","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);
        }
        else if(lab_flag == 2){
            
            a="Im{";
            b="V";
            c="(d )}";
            
            MaestroG.Wavy(a,b,c, gr,12, formulaX, formulaY);
                
                a="2 |V";
                b="o";
                c="+";
           
                MaestroG.subscripterSpecialSubSupSub(a,b,c,"|","","","","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);
        }
        
        else if(lab_flag == 3){
            
            a="Re{";
            b="I";
            c=" (d )}";
            
            MaestroG.Wavy2(a,b,c, gr,12, formulaX, formulaY);
                
                a="2 |V";
                b="o";
                c="+";
           
                MaestroG.subscripterSpecialSubSupSub(a,b,c,"|",""," / Z","0","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);           
        }
        
        else if(lab_flag == 4){
            
            a="Im{ ";
            b="I";
            c=" (d )}";
            
            MaestroG.Wavy2(a,b,c, gr,12, formulaX, formulaY);
                
                a="2 |V";
                b="o";
                c="+";
                
                MaestroG.subscripterSpecialSubSupSub(a,b,c,"|",""," / Z","0","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);
        }
        
        else if(lab_flag == 5){
            
            a="| ";
            b="V";
            c="(d ) |";

            MaestroG.Wavy(a,b,c, gr,12, formulaX, formulaY);
                
            a="2 |V";
            b="o";
            c="+";
           
            MaestroG.subscripterSpecialSubSupSub(a,b,c,"|","","","","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);
        }
        
        else if(lab_flag == 6){
            
            a="| ";
            b="I";
            c=" (d ) |";
            MaestroG.Wavy2(a,b,c, gr,12, formulaX, formulaY);
                
                a="2 |V";
                b="o";
                c="+";

                MaestroG.subscripterSpecialSubSupSub(a,b,c,"|",""," / Z","0","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);
        }
      
        else if(lab_flag == 7){
            
            a="< P( d ) >";
            b="";
            c="";
            
            MaestroG.subscripterSS(a,b,c, gr,11, formulaX, formulaY);
            
            a="|V";
            b="o";
            c="+";
            
            // Flag 7 draws its left text at size 11 and puts a squared bar on the right.
            MaestroG.subscripterSpecialSubSupSub(a,b,c,"|\u00B2",""," / Z","0","",gr, 12, getSize().width-RightMargin-fm.stringWidth(LABELY), TopMargin-5);
        }
      
        
        gr.setFont(TitleFontSe);
        String U=UNITS;
        // UNITS is drawn at x 7 on the 4/9 height row, just below the left formula.
        gr.drawString(U,7,4*getSize().height/9);// titulo del eje y izquierda
        
        if (VALUE.trim().length() >= 4) {
            U=VALUE;
            
            if ((VALUE.substring(3, 4).equals("I"))||(VALUE.substring(3, 4).equals("V"))) {
                U= VALUE.substring(0,4)+"(d )"+VALUE.substring(4);
            }
        
        // For a 600-pixel canvas the title starts at x 40, with the legend dot 10 pixels further
        // left at x 30.
        gr.drawString(U,4*getSize().width/10-200,TopMargin-7);
        }// titulo
        
        d2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
            // The green dot with a black outline matches the marker drawRef places on the curve,
            // at the same size 6.
            gr.setColor(Color.green);
            MaestroG.fillCircle(4*getSize().width/10-210,TopMargin-12,6, gr);
            gr.setColor(Color.black);
            MaestroG.drawCircle(4*getSize().width/10-210, TopMargin-12,6, gr);
            d2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_OFF);
        
        if (Flag==3){
        }
    }
    

    /***************************************************************
     *********************   Zero Line  ******************************
     ***************************************************************/
    private void drawZeroLine(Graphics gr){
        
        Graphics2D d2 = (Graphics2D) gr;
        
        // The zero row is mapped between TopMargin and VPos with the same ymax and ymin that the
        // curve used.
        int ypos=(int)MaestroA.mapper(0.0,TopMargin,VPos,ymax,ymin);
        gr.setColor(Color.red);
        gr.drawLine(LeftMargin+1,ypos,getSize().width-RightMargin-1,ypos);
        
    }
    

    /***************************************************************
     **************************          draw        ****************
     ***************************************************************/
    public void drawRef(Graphics gr){
        
        // antialiazer
        Graphics2D d2 = (Graphics2D) gr;
        int sub=0;
        
        // Outside dynamic mode the marker follows xpos on every redraw; in dynamic mode it stays
        // at the last value copied here.
        if(!IsDynamic){// xposref se sincroniza
            xposref=xpos;
        }
        
        // A marker outside the x range is not drawn at all, and tx1 keeps its last value.
        if(xposref<=xmax&&xposref>=xmin){
            
            tx1=(int)MaestroA.mapper(xposref,LeftMargin+1.0,getSize().width-RightMargin,xmax,xmin);
            
            if(xposref==0.0){
                gr.setColor(Color.green);
            }
            else{
                gr.setColor(Color.green);
            }
            
            int ypos=(int)MaestroA.mapper(0.0,TopMargin,VPos,ymax,ymin);
            
            // This converts xposref to a sample index. For example, with N = 301 and x from 0 to 300,
            // xposref = 150 gives (int)150.5 = 150. If every x is equal, the quotient is infinite or
            // NaN. The int cast then gives MAX_VALUE, MIN_VALUE or 0, and the clamps below still
            // keep sub within 0..N-1.
            sub=(int)(N*(xposref-x[0])/(x[x.length-1]-x[0]));
            if (sub<0)
                sub=0;
            // An xposref equal to the last x gives exactly N, and this clamp turns it into the
            // last sample.
            if (sub>=N)
                sub=N-1;
            
            // The curve height at the marker is read from the data sample y[sub] and mapped again,
            // so it does not depend on the reversed order of xx and yy.
            int yref = (int)MaestroA.mapper(y[sub],TopMargin,getSize().height-BottomMargin
                    ,ymax ,ymin);
            
            // A vertical line from the curve point down or up to the zero line.
            gr.drawLine(tx1,yref,tx1,ypos);
            
            d2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            gr.setColor(Color.green);
            MaestroG.fillCircle(this.tx1,yref,6, gr);
            gr.setColor(Color.black);
            MaestroG.drawCircle(this.tx1,yref,6, gr);
            d2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_OFF);
            
        }
        
    }
    
    /***************************************************************
     ****************** Functions  *******************************
     ***************************************************************/
    public synchronized void reset(){
        // Releases every fixed range so the next plot takes its bounds from the data again, and
        // turns trace and clean-up off; nothing is redrawn until then.
        IsYRangeMaxSet = false;
        IsYRangeMinSet = false;
        IsXRangeMaxSet = false;
        IsXRangeMinSet = false;
        IsTraceOn = false;
        IsCleanUpOn = false;
    }
    
    public synchronized void cleanUp(){ this.IsCleanUpOn = true; }
    
    /**
     * A fixed bound takes effect at the next plot, when ignition maps the data; it does not redraw
     * by itself.
     */
    public synchronized void setYRangeMax(double max){
        this.ymax = max; IsYRangeMaxSet = true;
    }
    public synchronized void setYRangeMin(double min){
        this.ymin = min; IsYRangeMinSet = true;
    }
    
    public synchronized void setXRangeMax(double max){
        this.xmax = max; IsXRangeMaxSet = true;
    }
    public synchronized void setXRangeMin(double min){
        this.xmin = min; IsXRangeMinSet = true;
    }
    
    /**
     * Either setting also calls clean_memory, so the saved previous curve becomes a flat row at
     * pixel y 1000.
     */
    public synchronized void setTrace(boolean IsOn){
        this.IsTraceOn = IsOn;
        clean_memory();
    }
    
    /**
     * Takes effect on the next repaint: drawGraph stops clearing and drawRef stops updating
     * xposref.
     */
    public synchronized void setDynamics(boolean IsOn){
        this.IsDynamic = IsOn;
    }
    
    /**
     * The input is copied, so later changes to the caller's arrays do not affect the plot. y must
     * be at least as long as x. The curve shown so far is first saved as the previous one.
     */
    public void plot(double x[],double y[]) {
        push();
        this.N = x.length;
        this.x = new double[N];
        this.y = new double[N];
        this.xx = new int[N];
        this.yy = new int[N];
        
        for(int i=0;i<N;i++) {
            this.x[i] = x[i];
            this.y[i] = y[i];
        }
        
        // ignition runs before repaint so the pixel arrays already match the new data when paint
        // reads them.
        ignition();
        repaint();
    }
    
    /**
     * Copies the current pixel curve into the old arrays, reallocating them when the point count
     * changed, so trace mode can draw the previous curve next to the new one.
     */
    private void push(){
        if(this.xx.length != this.xx_old.length){
            this.xx_old = new int[this.xx.length];
            this.yy_old = new int[this.xx.length];
        }
        for(int i=0;i<this.xx.length;i++){
            this.xx_old[i] = this.xx[i];
            this.yy_old[i] = this.yy[i];
        }
    }
    
    private void clean_memory(){
        if(this.xx.length != this.xx_old.length){
            this.xx_old = new int[this.xx.length];
            this.yy_old = new int[this.xx.length];
        }
        for(int i=0;i<this.xx.length;i++){
            this.xx_old[i] = this.xx[i];
            // Each saved x is kept, but every saved y becomes pixel row 1000.
            this.yy_old[i] = 1000;
        }
    }
    
    public synchronized void setTitle(String title){
        this.TITLE = title; }
    
    public synchronized void setUnits(String units){
        this.UNITS = units; }
    
    public synchronized void setLabelY(String labely){
        this.LABELY = labely;
    }
    public synchronized void setValue(String value){
        this.VALUE = value;
    }
    
    /**
     * Moves the reference marker at the next repaint; in dynamic mode the value is stored but not
     * shown until dynamics are turned off.
     */
    public void setXpos(double pos){
        this.xpos = pos;
    }
    
    public synchronized void setLabFlag(int lab){
        this.lab_flag = lab;
    }
    
    public synchronized void setFlag(int lab){
        this.Flag = lab;
    }
    
    public void componentHidden(ComponentEvent e) { }
    public void componentMoved(ComponentEvent e) { }
    /**
     * Resizing needs no handling here because paint rebuilds the back buffer whenever the size
     * differs; the curve pixels still keep the size from the last plot.
     */
    public void componentResized(ComponentEvent e) {}
    public void componentShown(ComponentEvent e) { }
    
}
