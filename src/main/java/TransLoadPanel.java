/*
 * Edits the load of a Trans_State as either impedance or admittance, switching between the two
 * with a pair of radio checkboxes. The constructor places the inherited labels and text fields at
 * fixed positions and fills them from state.ZL. itemStateChanged refills them from ZL or YL and
 * sets state.is_Load_Ztype, and paint draws the matching Z L or Y L symbol from that flag.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class TransLoadPanel extends PC implements ItemListener{

    public  Checkbox c1;
    public  Checkbox c2;
    protected CheckboxGroup cgrp;
    
    // state
    private Trans_State state;
    
    private static final Color tinta =
        new Color(236, 236, 236);
    private static final Color bgcolor =
        new Color(236, 236, 236);
    public Button binstructions;
    
    public TransLoadPanel(String title, String[] tags1,
            String[] labels1,Trans_State st){
        
        // parent
        super(title,tags1,labels1);
        
        // padre manejador
        this.setLayout(null);
        
        // fondo del panel
        setBackground(bgcolor);
        
        //  State
        this.state = st;
        
        // group manager
        cgrp=new CheckboxGroup();
        
        // botones
        c1=new Checkbox("Impedance",cgrp,true);
        // Sharing cgrp makes the two boxes radio buttons; Impedance starts selected, which is why
        // the text fields below start from ZL.
        c2=new Checkbox("Admittance",cgrp,false);
        add(c1);
        add(c2);
        
        // componentes
        
        lab1[0].setBounds(20,53,10,12);
        lab1[0].setBounds(80,53,10,12);
        text1[0].setBounds(55,50,80,20);
        lab2[0].setBounds(140,50,20,20);
        text2[0].setBounds(170,50,80,20);
        lab3[0].setBounds(255,50,25,20);
        
        c1.setBounds(55,80,100,20);
        c1.setBackground(bgcolor);
        
        c2.setBounds(170,80,100,20);
        c2.setBackground(bgcolor);
        
        b1.setBounds(120,110,70,20);
        b1.setBackground(new Color(220,220,210));
        b1.setBackground(Color.white);
        
        text1[0].setText(""+state.ZL.Real());
        text2[0].setText(""+state.ZL.Imaginary());

        
        //-------- instruction button field --------------------
        binstructions=new Button("Instructions");
        binstructions.setBackground(new Color(255,255,250));
        add(binstructions);
        int xpos=90, ypos=9, botonwidth=120, botonheight=22;
        binstructions.setBounds(xpos, ypos, botonwidth, botonheight);//x,y,width,heigth
        // Two panels slightly larger than the button sit behind it as a frame. AWT paints
        // earlier-added components on top, so the button covers p1 and p1 covers p2, leaving a
        // 1-pixel light gray ring inside a 1-pixel black ring.
        Panel p1 = new Panel();// nuevo objeto
        p1.setBackground(Color.lightGray);
        add(p1);
        p1.setBounds(xpos-1, ypos-1, botonwidth+1+1, botonheight+1+1);
        Panel p2 = new Panel();// nuevo objeto
        p2.setBackground(Color.black);
        add(p2);
        p2.setBounds(xpos-2, ypos-2, botonwidth+2+2, botonheight+2+2);
        
        // Listeners
        c1.addItemListener(this);
        c2.addItemListener(this);
        
    }
    
    /************************PAINT********************/
    public void paint(Graphics gr){
        
        // borrar
        gr.clearRect(0,0,getSize().width ,getSize().height);
        
        // color de las esquinas del panel principal (aspecto en 3D)
        gr.setColor(bgcolor.darker());
        // Darker bottom and right edges with brighter top and left edges give the panel a raised
        // look.
        gr.fillRect(0,getSize().height-2,getSize().width,2);
        gr.fillRect(getSize().width-2,0,2,getSize().height);
        gr.setColor(bgcolor.brighter());
        gr.fillRect(0,0,2,getSize().height-1);
        gr.fillRect(0,0,getSize().width-2,2);
        
        // titulo del panel
        gr.setColor(Color.black);
        gr.drawLine(0,39,getSize().width,39);
        
        // The symbol comes from the state flag rather than the checkboxes, so it also follows
        // changes made to the state elsewhere.
        if (state.is_Load_Ztype){
            MaestroG.subscripter(" Z", "L", "=", gr, 12, 20, 65);
        }
        else if (!state.is_Load_Ztype){
            MaestroG.subscripter(" Y", "L", "=", gr, 12, 20, 65);
        }
        
        // caja de texto
        gr.setColor(Color.red.darker());
        // Red frames drawn just outside the two text fields and around the bounds given to b1.
        gr.drawRect(52,47,84,25);
        gr.drawRect(167,47,84,25);

        gr.drawRect(117,107,75,25);
        
    }
    
    
    /**********************************ITEM STATE CHANGED********************/
    public void itemStateChanged(ItemEvent e){
        
        // Each choice relabels the unit, reloads the fields from the matching value in the state
        // and sets is_Load_Ztype; the repaint is needed because paint draws the Z or Y symbol from
        // that flag.
        if (e.getSource()==c1){
            
            // labels
            lab1[0].setText("Z");
            lab3[0].setText("\u03a9");
            
            // valors
            text1[0].setText(""+state.ZL.Real());
            text2[0].setText(""+state.ZL.Imaginary());
            
            // state
            this.state.is_Load_Ztype = true;
            repaint();
        }
        
        else if (e.getSource()==c2){
            
            // labels
            lab1[0].setText("Y");
            lab3[0].setText("S");
            
            // valores
            text1[0].setText(""+state.YL.Real());
            text2[0].setText(""+state.YL.Imaginary());
            
            // state
            this.state.is_Load_Ztype = false;
            repaint();
        }
        
    }
    
    
}
