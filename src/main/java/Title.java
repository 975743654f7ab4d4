import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/*Класс-иллюстрация заставки игры*/
public class Title extends GameCanvas implements Runnable {
	private Image image;
	private Thread thread;
	private InputStream is;
	private Player p;
	
	/**
	 * The player is realized and prefetched here so that start() in play begins without a loading
	 * delay. A failure is swallowed and leaves the remaining fields unset.
	 */
	public Title() {
		super(false);
		setFullScreenMode(true);
		try {
			image=Image.createImage("/title.png");//Изображение из файла
			thread=new Thread(this);//Поток, управляющий сменой изображений и продолжением игры
			is=getClass().getResourceAsStream("/title.mid");//Музыка в формате MIDI
			p=Manager.createPlayer(is,"audio/midi");
			p.realize();
			p.prefetch();
			p.setLoopCount(-1);//Бесконечное зацикливание музыки
		} catch (Exception e) {}
	}
	
	/**
	 * The thread is created in the constructor, so play may run only once.
	 */
	public void play(Display d) {//Вывод заставки на экран
		try {
			p.start();//запуск проигрывания мелодии
		} catch (Exception e) {}
		d.setCurrent(this);
		thread.start();//Запуск потока
	}
     /*В данном методе происходят все задержки и сообщения при переходах между экранами*/
	public void run() {
		draw(getGraphics());//Первое изображение на экран
		// An interruption skips the rest of this sequence, but the game is still started below.
		try {
			thread.sleep(18000);//Пауза в 18 секунд
			// The music is closed here because the player loops without end.
			p.close();//Закрытие мелодии
			drawMessage("Загрузка...",getGraphics());//Уведомления для игрока об изменений состояния
			thread.sleep(2000);//...Пауза
			drawMessage("Замок Гиатории.",getGraphics());
			thread.sleep(3000);
		} catch (Exception e) {}
		// The game starts on this thread once the title sequence is over.
		Main.link.mgc.play(Main.link.d);//Запуск игры
	}
	
	private void draw(Graphics g) {//Вывод изображения на экран
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		g.drawImage(image,0,0,Graphics.TOP|Graphics.LEFT);
		flushGraphics();
	}
	
	private void drawMessage(String s,Graphics g) {//Совпадает с методом drawMessage(String s,Graphics g) класса BattleGameCanvas
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(255,255,255);
                /*Вывод сообщения на экран*/
		g.drawString(s,getWidth()/2-Font.getDefaultFont().stringWidth(s)/2,
					 getHeight()/2,Graphics.TOP|Graphics.LEFT);
		flushGraphics();
	}
	
}
