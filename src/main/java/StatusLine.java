import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;

/**
  * Creates a simple text label inside a canvas
  * using the Dialog font with size 10, drawn in the fore color
  * over a background filled with the back color.
  */

public class StatusLine extends Canvas {
  
  String text = "";
  Color foreColor = Color.black;
  Color backColor = Color.lightGray;

  /**
    * constructor taking a String, with fore and back ground colors.
    * @param Label the text label as a string.
    */
  public StatusLine(String Label, Color fcolor, Color bcolor) {
   this(Label);
   foreColor = fcolor;
   backColor = bcolor; 
  
  }

  /**
    * constructor taking a String.
    * @param Label the text label as a string.
    */
  public StatusLine(String Label) {
    // A null label keeps the empty default text.
    if (Label != null) 
      text = Label;
  }
  
  /**
    * set or change the label text. 
    * @param Label the text label as a string.
    */

  public void setText(String Label) { 
    // Unlike the constructor, this stores null as given.
    text = Label;
    repaint();
  }

  /**
    * handles any events, in the super class.
    */

  public boolean handleEvent(Event evt) {
    return super.handleEvent(evt);
  }
  /**
    * draw the text.
    */

  public void paint(Graphics g) {
    // fill the background, then draw the text
    Dimension d = size(); 
    g.setColor(backColor);
    g.fillRect(0,0,d.width,d.height); 
    g.setColor(foreColor);
    g.setFont(new Font("Dialog", Font.PLAIN, 10));
    // The baseline is 3 pixels above the bottom edge and the text starts 3 pixels in. For a height
    // of 20 the text is drawn at y 17.
    g.drawString(text,3,d.height-3);
  }
  /** 
    * show the component.
    */
  public synchronized void show() {
    super.show();
  }

}
