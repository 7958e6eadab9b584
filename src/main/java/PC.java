import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel with a title, one row per complex quantity (name, real part, "+ j", imaginary part, unit)
 * and an Update button. Typed values reach CValue only when Update is pressed.
 */
public class PC extends Panel implements ActionListener {

    protected TextField[] text1, text2;
    protected Label[] lab1, lab2, lab3;
    public Label titlelabel;
    public Button b1;
    /**
     * Read when a panel is built, so assign them before constructing a PC.
     */
    public static Font labfont, titlefont;
    protected Complex[] CValue;
    protected int indexsize;

    /**
     * str2 must be at least as long as str1. Row i sits 25 px below row i-1, starting at y=50.
     */
    public PC(String t, String[] str1, String[] str2) {
        setLayout(null);
        indexsize = str1.length;
        CValue = new Complex[indexsize];
        text1 = new TextField[indexsize];
        text2 = new TextField[indexsize];
        lab1 = new Label[indexsize];
        lab2 = new Label[indexsize];
        lab3 = new Label[indexsize];

        titlelabel = new Label(t, Label.LEFT);
        titlelabel.setFont(titlefont);
        titlelabel.setForeground(Color.black);
        add(titlelabel);
        titlelabel.setBounds(5, 10, 80, 20);

        for (int i = 0; i < indexsize; i++) {
            int y = 50 + 25 * i;
            CValue[i] = new Complex(0.0, 0.0);
            text1[i] = new TextField("0.0", 8);
            text2[i] = new TextField("0.0", 8);
            add(text1[i]);
            add(text2[i]);
            lab1[i] = new Label(str1[i], Label.RIGHT);
            lab2[i] = new Label("+ j", Label.CENTER);
            lab3[i] = new Label(str2[i], Label.LEFT);
            lab1[i].setFont(labfont);
            lab2[i].setFont(labfont);
            lab3[i].setFont(labfont);
            add(lab1[i]);
            add(lab2[i]);
            add(lab3[i]);
            lab1[i].setBounds(20, y + 3, 10, 12);
            text1[i].setBounds(55, y, 80, 20);
            lab2[i].setBounds(140, y, 20, 20);
            text2[i].setBounds(170, y, 80, 20);
            lab3[i].setBounds(255, y, 25, 20);
        }

        b1 = new Button("Update");
        b1.addActionListener(this);
        add(b1);
        b1.setBounds(120, 60 + 25 * indexsize, 70, 20);
    }

    /**
     * Parses both fields of every row. Non-numeric text throws NumberFormatException, leaving that
     * row and the later ones unchanged.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == b1) {
            for (int i = 0; i < indexsize; i++) {
                CValue[i] = new Complex(Double.parseDouble(text1[i].getText()),
                        Double.parseDouble(text2[i].getText()));
            }
        }
    }

    /**
     * Returns the value parsed at the last Update, not the current field text.
     */
    public Complex getValue(int ix) {
        return CValue[ix];
    }
}
