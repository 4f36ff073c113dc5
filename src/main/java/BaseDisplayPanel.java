/*
 * Builds a control panel laid out by fixed pixel coordinates that holds five non-sticky
 * PButtonSection buttons: play, pause, stop, online and record. Each button is made from the
 * panel's own image and graphics. Both full constructors pass the image, size and graphics up to
 * PPanel, keep the WZDisplay, turn off the layout manager and then call init. The no-argument
 * constructor skips init, so its button fields stay null.
 */
import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class BaseDisplayPanel extends PPanel {


/**
 * Column positions: column 1 holds play, online and record; columns 2 and 3 hold pause and stop on
 * the top row.
 */
int button_x_1 =10;
int button_x_2 =78;
int button_x_3 =142;

/**
 * Row positions: row 1 holds play, pause and stop, row 2 holds online and row 3 holds record.
 */
int button_y_1 =23;
int button_y_2 =68;
int button_y_3 =111;




/**
 * Top-row buttons use button_lh (35) as their height, and online and record use button_h (28). For
 * example, pause sits at (78,23) with size 64x35.
 */
int  button_w =64;
int  button_h =28;
int  button_lh =35;



PButtonSection genericstopbutton;
PButtonSection	genericpausebutton;
PButtonSection genericplaybutton;
PButtonSection genericonlinebutton;
PButtonSection	genericrecordbutton;
WZDisplay	wzd;



public 	BaseDisplayPanel() {
	super();
	System.out.println(" BaseDisplayPanel ");
}

public 	BaseDisplayPanel(WZDisplay w,Image i,int w2,int h2,Graphics g)   {
	super(i,w2,h2,g);
	wzd=w;
	// With no layout manager, the move calls in init keep their coordinates instead of being
	// rearranged.
	setLayout(null);
	init();
}

public 	BaseDisplayPanel(WZDisplay w,Image i,int w2,int h2,Graphics g,int xm,int ym)   {
	super(i,w2,h2,g,xm,ym);
	wzd=w;
	setLayout(null);
	init();
}

  void init() {
		System.out.println(" base display panel init ");
	


	genericpausebutton=new PButtonSection(image,button_w,button_lh,g,button_x_2,button_y_1,button_w,button_lh);
	
	genericpausebutton.setSticky(false);
	genericpausebutton.move(button_x_2,button_y_1);
	add(genericpausebutton);
	genericpausebutton.repaint();

	genericonlinebutton=new PButtonSection(image,button_w,button_h,g,button_x_1,button_y_2,button_w,button_h);
	genericonlinebutton.setSticky(false);
	genericonlinebutton.move(button_x_1,button_y_2);
	add(genericonlinebutton);
	genericonlinebutton.repaint();


	genericplaybutton=new PButtonSection(image,button_w,button_lh,g,button_x_1,button_y_1,button_w,button_lh);
	genericplaybutton.setSticky(false);
	genericplaybutton.move(button_x_1,button_y_1);
	add(genericplaybutton);
	genericplaybutton.repaint();

	genericstopbutton=new PButtonSection(image,button_w,button_lh,g,button_x_3,button_y_1,button_w,button_lh);
	genericstopbutton.setSticky(false);
	genericstopbutton.move(button_x_3,button_y_1);
	add(genericstopbutton);
	genericstopbutton.repaint();

	genericrecordbutton=new PButtonSection(image,button_w,button_h,g,button_x_1,button_y_3,button_w,button_h);
	genericrecordbutton.setSticky(false);
	genericrecordbutton.move(button_x_1,button_y_3);
	add(genericrecordbutton);
	genericrecordbutton.repaint();



	
	setBackground(Color.lightGray);	
	repaint();
}

/**
 * Adds nothing; events go straight to PPanel.
 */
public boolean handleEvent(Event evt) {
	return super.handleEvent(evt);
}



/**
 * Only logs.
 */
public void display() {

System.out.println(" BaseDisplayPanel.display");
return;
}

public void paint(Graphics g) {
	System.out.println("-----------> SUPER REPAINT");
	super.paint(g);

}



}
