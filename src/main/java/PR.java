/*
 * Shows an input panel of four rows, each a text field with a unit label, plus an Update button;
 * paint names the rows characteristic impedance, frequency, relative permittivity and line length.
 * The constructor places components at fixed pixel bounds, and paint draws the row names, symbols,
 * '=' signs, a bevelled border and a frame around the fields. Update parses every field into
 * DValue, which getValue reads. setValue only changes field text, so a value written there reaches
 * getValue after the next Update.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PR extends Panel implements ActionListener {

            
    private static final Color bgcolor = new Color(236,236,236); //light gray                    
    private static final Color tinta = new Color(236,236,236);
    
    protected TextField[] text1;
    protected Label[] lab1, lab2;
    public Label titlelabel;
    public Button b1;
    protected String titulo = "Unknown Title";
    protected String[] nome;
    protected String[] unidade;
    public static Font labfont, titlefont, symbolfont, normalfont, smallfont;
    /**
     * One value per row, 0.0 until the first Update, matching the fields' initial "0.0" text.
     */
    protected double[] DValue;
    protected int indexsize;
          
          
    GridBagLayout gb = new GridBagLayout();
          GridBagConstraints gbc = new GridBagConstraints();

          
          /**
           * str1 holds row names and str2 units, paired by index, so str2 needs at least
           * str1.length entries; the fixed bounds below index rows 0 to 3, so fewer than four rows
           * throws ArrayIndexOutOfBoundsException.
           */
          public PR(String t, String[] str1, String[] str2) {
        setLayout(null);
              
              indexsize = str1.length;
              
              titulo = t;
              nome = new String[indexsize];
              unidade = new String[indexsize];
              DValue = new double[indexsize];
             
          text1 = new TextField[indexsize];
              lab1 =  new Label[indexsize];
              lab2 =  new Label[indexsize];
              
              titlelabel = new Label(t,Label.CENTER);
              
              
          
              titlelabel.setFont(titlefont);
              titlelabel.setForeground(Color.black);
              add(titlelabel); 
              
              for (int i=0; i<indexsize; i++) {
          
                  nome[i] = str1[i];
                  unidade[i] = str2[i];
                  
                   DValue[i] = 0.0;
               
                  
                  text1[i] =  new TextField("0.0",8) ;
                  add( text1[i] );
                  
                 // lab1 labels get no bounds here, so under the null layout they keep zero size;
                 // the visible row names are drawn by paint.
                 lab1[i] = new Label(str1[i], Label.RIGHT);
                 lab2[i] = new Label(str2[i], Label.LEFT);


                             
                    lab1[i].setFont(labfont);
                    lab2[i].setFont(labfont);
                    
                    add(lab1[i]);
                    add(lab2[i]);

                    
                 		
              }

              setBackground(bgcolor);

        b1 = new Button("Update");
        b1.setBackground(new Color(220,220,210));
        b1.addActionListener(this);
        add(b1);
        
              // Rows sit 25 pixels apart from y=70: field i spans x 130 to 210 and y 70+25i to
              // 90+25i, with its unit at x 215 and the button in the next slot at y=170.
              titlelabel.setBounds(5,10,268,20); 
              text1[0].setBounds(130,70,80,20);
              text1[1].setBounds(130,95,80,20);
              text1[2].setBounds(130,120,80,20);
              text1[3].setBounds(130,145,80,20);
              
              lab2[0].setBounds(215,70,50,20);
              lab2[1].setBounds(215,95,50,20);
              lab2[2].setBounds(215,120,50,20);
              lab2[3].setBounds(215,145,50,20);
              b1.setBounds(130,170,80,20);

    }
   
        public  void paint(Graphics g) {
          
      Graphics2D g2 = (Graphics2D) g;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);          
          
        g.setFont(symbolfont);
        String szEpsilon = "\u03b5";
        
        g.setFont(normalfont);
                  
        // Clears, then draws a 2-pixel bevel, darker along the bottom and right and lighter along
        // the top and left, with a black outline on the outermost pixel.
        g.clearRect(0,0,getSize().width,getSize().height);
        
        g.setColor(bgcolor.darker());
        g.fillRect(0,getSize().height-2,getSize().width,2);
        g.fillRect(getSize().width-2,0,2,getSize().height);
        g.setColor(bgcolor.brighter() );
        g.fillRect(0,0,2,getSize().height-1);
        g.fillRect(0,0,getSize().width-2,2);
        g.setColor(Color.black);
        g.drawRect(0,0,getSize().width-1,getSize().height-1);

          g.setFont(normalfont);
                // Each '=' baseline sits 15 pixels below its field's top, e.g. 85 for the field at
                // y=70.
                g.drawString("= ",115,85);
                g.drawString("= ",115,110);    
                g.drawString("= ",115,135);
                g.drawString("= ",115,160);
              
              g.setFont(smallfont);
              g.setColor(Color.red.darker());
              g.drawString("Characteristic",15,79);
              g.drawString("Impedance",15,90);
                MaestroG.subscripter("Z","0","",g,12,95,85);
               
              g.setFont(smallfont);
              g.setColor(Color.blue.darker());
              g.drawString("Frequency",15,110);
                MaestroG.subscripterIT("f","","",g,14,97,110);
               
              g.setFont(smallfont);
              g.setColor(Color.red.darker());
              g.drawString("Relative",15,129);
              g.drawString("Permittivity",15,140);
                MaestroG.subscripterSymFirst2(szEpsilon,"r","",g,14,97,135);
               
              g.setFont(smallfont);
              g.setColor(Color.blue.darker());
              g.drawString("Line Length",15,160);
                MaestroG.subscripterIT("l","","",g,16,100,160);
                MaestroG.subscripterIT("l","","",g,16,100,160);
               
              g.setFont(smallfont);
              g.setColor(Color.red.darker());
              // Spans x 127 to 212 and y 67 to 192, enclosing the four fields and the button,
              // which ends at y=190.
              g.drawRect(127,67,85,125);

    }
    
    public void actionPerformed(ActionEvent e) {
          
          if (e.getSource() == b1) {
              // Parses rows in order; a non-numeric entry throws NumberFormatException there,
              // leaving earlier rows updated and later ones unchanged.
              for (int i=0; i<indexsize; i++)
            DValue[i] = Double.parseDouble(text1[i].getText());
          }
    }
          
    public double getValue(int ix) {

          // Value from the last Update, not the field's current text.
          return DValue[ix];
          
    }
    
    public synchronized void setValue(double x, int ix) {
          text1[ix].setText (""+x);
          
    }
    
    /**
     * str1 longer than indexsize, or str2 shorter than str1, throws
     * ArrayIndexOutOfBoundsException.
     */
    public synchronized void setStrings(String[] str1, String[] str2)
    {
              for (int i=0; i<str1.length; i++) {
                  nome[i] = str1[i];
                  unidade[i] = str2[i];
                  lab1[i].setText(nome[i]);
                  lab2[i].setText(unidade[i]);
              }
    }
          
}
