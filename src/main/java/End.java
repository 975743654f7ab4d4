/*
 * Shows the final image, plays a MIDI tune and closes the application after 18 seconds. The
 * constructor loads the image, thread and player. play() starts the music, makes the canvas
 * current and starts run(), which draws once, sleeps, then calls destroyApp. The thread is made
 * once, so play() can be called only once.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class End extends GameCanvas implements Runnable{
	private Image image;
	private Thread thread;
	private InputStream is;
	private Player p;
	
	public End() {
		super(false);
		setFullScreenMode(true);
		try {
			image=Image.createImage("/end.png");//Украшение игры
			thread=new Thread(this);
			is=getClass().getResourceAsStream("/end.mid");
			// The player is not realized here; start() realizes and prefetches it itself.
			p=Manager.createPlayer(is,"audio/midi");
		} catch (Exception e) {}
	}
	
	public void play(Display d) {//Вывод окончания на экран
		try {
			// If starting fails, the screen is still shown, without sound.
			p.start();
		} catch (Exception e) {}
		d.setCurrent(this);
		thread.start();
	}
	
	public void run() {//Ожидаем 18 секунд и закрываем игру
		draw(getGraphics());
		try {
			thread.sleep(18000);
		} catch (Exception e) {}
		Main.link.destroyApp(true);
	}
	
	private void draw(Graphics g) {//Вывод изображения на экран
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		g.drawImage(image,0,0,Graphics.TOP|Graphics.LEFT);
		flushGraphics();
	}
	
}
