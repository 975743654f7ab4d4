/*
 * Shows the hero's stats drawn over a background image. show() copies the values and makes the
 * canvas current, and paint() draws them. Any key returns the display to Main.link.mgc. The values
 * are a snapshot and change only when show() is called again.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*Класс, отображающий характеристики героя*/
public class ParamCanvas extends Canvas {
	private Image image;
	private int live,atk,def,exp,level;

	public ParamCanvas() {
		try {
			setFullScreenMode(true);
			image=Image.createImage("/haracteristics.png");
		} catch (Exception e) {}
	}
	
	public void show(Display d,int live,int atk,int def,int exp,int level) {
		/*Получаем характеристики*/
		this.live=live;
		this.atk=atk;
		this.def=def;
		this.exp=exp;
		this.level=level;
		d.setCurrent(this);//И выводим их на экран
	}

	public void paint(Graphics g) {
		g.drawImage(image,0,0,Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.drawString(""+live,160,109,Graphics.TOP | Graphics.LEFT);
		g.drawString(""+atk,160,131,Graphics.TOP | Graphics.LEFT);
		g.drawString(""+def,173,155,Graphics.TOP | Graphics.LEFT);
		// Experience is shown out of 100 because Hero.addExp raises the level at 100.
		g.drawString(""+exp+"/100",153,176,Graphics.TOP | Graphics.LEFT);
		g.drawString(""+level,176,199,Graphics.TOP | Graphics.LEFT);
		// This asks for another paint from inside paint, so the screen keeps redrawing while it is
		// shown.
		repaint();
	}
	
	public void keyPressed(int keyCode) {
		Main.link.d.setCurrent(Main.link.mgc);//Возвращение в игру после любой клавиши на устройстве
	}
	
}
