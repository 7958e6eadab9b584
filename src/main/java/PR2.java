/*
 * Shows an input panel for six line parameters: resistance, inductance, conductance and
 * capacitance per metre, frequency and line length. Each row is a text field with a unit label,
 * and an Update button sits below. Layout and drawing follow the same scheme as PR with six rows
 * instead of four: fixed pixel bounds from the constructor, names and symbols drawn in paint.
 * Update parses every field into DValue for getValue. setValue changes only the text, so its value
 * reaches getValue after the next Update.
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

public class PR2 extends Panel implements ActionListener {

    private static final Color bgcolor = new Color(236, 236, 236); //light gray
    private static final Color tinta = new Color(236, 236, 236);
    protected TextField[] text1;
    protected Label[] lab1, lab2;
    public Label titlelabel;
    public Button b1;
    protected String titulo = "Unknown Title";
    protected String[] nome;
    protected String[] unidade;
    /**
     * Static fonts read by the constructor and by paint; assign them before constructing or
     * painting.
     */
    public static Font labfont, titlefont, symbolfont, normalfont, smallfont;
    protected double[] DValue;
    protected int indexsize;
    GridBagLayout gb = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    /**
     * str2 needs at least str1.length entries, and the bounds below index rows 0 to 5, so fewer
     * than six rows throws ArrayIndexOutOfBoundsException.
     */
    public PR2(String t, String[] str1, String[] str2) {
        setLayout(null);

        indexsize = str1.length;

        titulo = t;
        nome = new String[indexsize];
        unidade = new String[indexsize];
        DValue = new double[indexsize];

        text1 = new TextField[indexsize];
        lab1 = new Label[indexsize];
        lab2 = new Label[indexsize];

        titlelabel = new Label(t, Label.CENTER);

        titlelabel.setFont(titlefont);
        add(titlelabel);

        for (int i = 0; i < indexsize; i++) {

            nome[i] = str1[i];
            unidade[i] = str2[i];

            DValue[i] = 0.0;

            text1[i] = new TextField("0.0", 8);
            add(text1[i]);

            // Only the unit labels receive bounds below; under the null layout the lab1 labels
            // keep zero size and paint draws the names.
            lab1[i] = new Label(str1[i], Label.RIGHT);
            lab2[i] = new Label(str2[i], Label.LEFT);

            lab1[i].setFont(labfont);
            lab2[i].setFont(labfont);

            add(lab1[i]);
            add(lab2[i]);

        }

        setBackground(bgcolor);

        b1 = new Button("Update");
        b1.setBackground(new Color(220, 220, 210));
        b1.addActionListener(this);
        add(b1);

        titlelabel.setBounds(5, 10, 268, 20);
        // Rows start at y=45 and step 25 pixels, so row 5 sits at y=170 and the button at 195;
        // units at rows 1 and 3 get 60 pixels of width, the others 50.
        text1[0].setBounds(130, 45, 80, 20);
        text1[1].setBounds(130, 70, 80, 20);
        text1[2].setBounds(130, 95, 80, 20);
        text1[3].setBounds(130, 120, 80, 20);
        text1[4].setBounds(130, 145, 80, 20);
        text1[5].setBounds(130, 170, 80, 20);

        lab2[0].setBounds(215, 45, 50, 20);
        lab2[1].setBounds(215, 70, 60, 20);
        lab2[2].setBounds(215, 95, 50, 20);
        lab2[3].setBounds(215, 120, 60, 20);
        lab2[4].setBounds(215, 145, 50, 20);
        lab2[5].setBounds(215, 170, 50, 20);

        b1.setBounds(130, 195, 80, 20);
    }

    public void paint(Graphics g) {

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.setFont(symbolfont);

        g.setFont(normalfont);

        g.clearRect(0, 0, getSize().width, getSize().height);

        g.setColor(bgcolor.darker());
        g.fillRect(0, getSize().height - 2, getSize().width, 2);
        g.fillRect(getSize().width - 2, 0, 2, getSize().height);
        g.setColor(bgcolor.brighter());
        g.fillRect(0, 0, 2, getSize().height - 1);
        g.fillRect(0, 0, getSize().width - 2, 2);
        g.setColor(Color.black);
        g.drawRect(0, 0, getSize().width - 1, getSize().height - 1);

        g.setFont(normalfont);
        // Each '=' baseline is 15 pixels below its field's top, e.g. 60 for the field at y=45.
        g.drawString("= ", 115, 60);
        g.drawString("= ", 115, 85);
        g.drawString("= ", 115, 110);
        g.drawString("= ", 115, 135);
        g.drawString("= ", 115, 160);
        g.drawString("= ", 115, 185);

        g.setFont(smallfont);
        g.setColor(Color.blue.darker());
        g.drawString("Resistance/m", 15, 60);
        MaestroG.subscripter("R", "", "", g, 12, 100, 60);

        g.setFont(smallfont);
        g.setColor(Color.red.darker());
        g.drawString("Inductance/m", 15, 85);
        MaestroG.subscripter("L", "", "", g, 12, 100, 85);

        g.setFont(smallfont);
        g.setColor(Color.blue.darker());
        g.drawString("Conductance/m", 15, 110);
        MaestroG.subscripter("G", "", "", g, 12, 100, 110);

        g.setFont(smallfont);
        g.setColor(Color.red.darker());
        g.drawString("Capacitance/m", 15, 135);
        MaestroG.subscripter("C", "", "", g, 12, 100, 135);

        g.setFont(smallfont);
        g.setColor(Color.blue.darker());
        g.drawString("Frequency", 15, 160);
        MaestroG.subscripterIT("f", "o", "", g, 14, 100, 160);

        g.setFont(smallfont);
        g.setColor(Color.red.darker());
        g.drawString("Line Length", 15, 185);
        MaestroG.subscripterIT("l", "", "", g, 16, 100, 185);
        MaestroG.subscripterIT("l", "", "", g, 16, 100, 185); // second write

        g.setFont(smallfont);
        g.setColor(Color.red.darker());
        // Spans x 127 to 212 and y 42 to 217, enclosing all six fields and the button, which ends
        // at y=215.
        g.drawRect(127, 42, 85, 175);

    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == b1) {
            // Rows parse in order; a non-numeric entry throws NumberFormatException, so earlier
            // rows keep their new values and later rows their old ones.
            for (int i = 0; i < indexsize; i++) {
                DValue[i] = Double.parseDouble(text1[i].getText());
            }
        }
    }

    public double getValue(int ix) {
        // Returns the last parsed value; ix outside 0 to indexsize-1 throws.
        return DValue[ix];

    }

    public synchronized void setValue(double x, int ix) {
        // Only the text changes; getValue(ix) keeps returning the old number until Update.
        text1[ix].setText("" + x);

    }

    /**
     * str1 longer than indexsize, or str2 shorter than str1, throws
     * ArrayIndexOutOfBoundsException.
     */
    public synchronized void setStrings(String[] str1, String[] str2) {
        for (int i = 0; i < str1.length; i++) {
            nome[i] = str1[i];
            unidade[i] = str2[i];
            lab1[i].setText(nome[i]);
            lab2[i].setText(unidade[i]);
        }
    }
}
