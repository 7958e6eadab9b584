import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;

/**
 *
 * This class is used to configure a panel of choices.
 * The constructor builds the choices. A paint method
 * completes the canvas.
 *
 */

public class ChoicePanel extends Panel
{
    public Choice c1;
    public Choice c2;
    private Label lab1;
    private Label lab2;
    private static final Color bgcolor = new Color(236, 236, 236);
    private static final Color tinta = new Color(236, 236, 236);
    public static Font labelfont;
    public static Font normalfont;

    /**
     * Element 0 of each array is the label text and the rest are choice items, so each array needs
     * at least one element.
     */
    public ChoicePanel(String[] data1, String[] data2)
    {
        // With no layout manager, the setBounds calls give absolute positions inside the panel.
        setLayout(null);
        setBackground(bgcolor);

        lab1 = new Label(data1[0], Label.RIGHT);
        // labelfont and normalfont are static and must be set before construction, or the
        // components take the parent's font.
        lab1.setFont(labelfont);
        add(lab1);

        lab1.setBounds(5, 10, 73, 20);

        c1 = new Choice();
        for (int i = 1; i < data1.length; i++)
        {
           c1.addItem(data1[i]);
        }

        c1.setBounds(80, 8, 205, 20);
        add(c1);

        c1.setFont(normalfont);
        c1.setBackground(Color.white);
        c1.setForeground(Color.black);

        // the second label and choice are built but not added to the panel
        lab2 = new Label(data2[0], Label.RIGHT);
        lab2.setFont(labelfont);

        c2 = new Choice();
        for (int i = 1; i < data2.length; i++)
        {
           c2.addItem(data2[i]);
        }
        c2.setBackground(tinta);
        c2.setForeground(Color.black);

    } // end constructor


  /**
   * Darker bottom and right strips with brighter top and left strips, each 2 pixels wide, give the
   * panel a raised edge.
   */
  public void paint(Graphics g)
  {
      g.clearRect(0, 0, getSize().width, getSize().height);
      g.setColor(bgcolor.darker());
      g.fillRect(0, getSize().height - 2, getSize().width, 2);
      g.fillRect(getSize().width - 2, 0, 2, getSize().height);
      g.setColor(bgcolor.brighter());
      g.fillRect(0, 0, 2, getSize().height - 1);
      g.fillRect(0, 0, getSize().width - 2, 2);
  } // end paint

} // end ChoicePanel
