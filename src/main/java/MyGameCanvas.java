import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

/*Класс, отвечающий за прогулку героя по замку*/
public class MyGameCanvas extends GameCanvas implements Runnable {
	private Thread thread;
	private Map map;//Стены замка
	Hero hero;
	int countBattle;//Шагов до следующей битвы
	private int held;//Клавиши, нажатые до показа экрана
	private boolean dragon,end;//Битва с драконом, конец игры
	private Random random=new Random();
	/*Замок 15x20 клеток по 16 пикселей: 1 - стена, 0 - пол*/
	private static final int[] CASTLE={
		1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,1,1,1,1,1,0,0,0,1,1,1,1,1,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,1,1,0,0,0,0,0,1,1,0,0,1,
		1,0,0,1,1,0,0,0,0,0,1,1,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,1,1,1,1,1,0,0,0,1,1,1,1,1,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,0,0,0,0,0,0,0,0,0,0,0,0,0,1,
		1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
	private static final int[] LIVE_ENEMY={20,40,100};//Здоровье Головы, Малодрака и Дракона

	public MyGameCanvas() {
		// false keeps key events reaching keyPressed, which handles FIRE and 5.
		super(false);
		setFullScreenMode(true);
		try {
			map=new Map(15,20,Image.createImage("/castle.png"),16,16,CASTLE);
			hero=new Hero(Image.createImage("/walk.png"),32,32);
			// In 16-pixel tiles this is column 6, row 8, and the 32x32 sprite covers floor only.
			hero.setPosition(96,128);//Герой стоит посреди замка
		} catch (Exception e) {}
		generateNextCountBattle();
	}

	public void play(Display d) {//Вывод замка на экран
		d.setCurrent(this);
		thread=new Thread(this);
		thread.start();
	}

	public void generateNextCountBattle() {
		// nextInt(31) gives 0..30, so the next battle comes after 20 to 50 steps.
		countBattle=20+random.nextInt(31);//От 20 до 50 шагов
	}

	public void run() {
		while (!end) {//Игра идёт до победы над драконом
			if (isShown()) {
				int keys=getKeyStates();
				// A key held since showNotify stays masked until it is released, so a key carried
				// over from another screen makes no step.
				held&=keys;//Отпущенная клавиша снова работает
				keys&=~held;
				boolean step=true;
				if ((keys&UP_PRESSED)!=0) hero.moveUp(map);
				else if ((keys&DOWN_PRESSED)!=0) hero.moveDown(map);
				else if ((keys&LEFT_PRESSED)!=0) hero.moveLeft(map);
				else if ((keys&RIGHT_PRESSED)!=0) hero.moveRight(map);
				else step=false;
				draw(getGraphics());
				if (step) {
					hero.addLive(1);//Шаг восстанавливает здоровье
					// Only steps count down, and the battle starts after this step has been drawn.
					if (--countBattle==0) battle();
				}
			}
			try {
				thread.sleep(50);
			} catch (Exception e) {}
		}
	}

	private void battle() {//Встреча с монстром
		int numberEnemy=random.nextInt(2);//Голова или Малодрак
		// From level 3 every battle is the dragon. The index picks the enemy's health: 20, 40 or
		// 100.
		if (hero.getLevel()>=3) numberEnemy=2;//Дракон
		dragon=numberEnemy==2;
		Main.link.bgc.play(Main.link.d,hero,numberEnemy,LIVE_ENEMY[numberEnemy]);
	}

	protected void showNotify() {
		/*Клавиши, нажатые до показа экрана, не действуют, пока их не отпустят*/
		getKeyStates();//Сбросить нажатия, запомненные до показа
		// The first read drops presses latched while hidden. The second records keys still down,
		// which run masks until they are released.
		held=getKeyStates();
		// battle set this flag before the fight screen, so coming back here means that fight is
		// over. end stops run.
		if (dragon) {//Вернулись после победы над драконом
			end=true;
			Main.link.end.play(Main.link.d);
		}
	}

	public void keyPressed(int keyCode) {
		if (getGameAction(keyCode)==FIRE || keyCode==KEY_NUM5) {//Центральная клавиша или 5 - характеристики героя
			Main.link.pc.show(Main.link.d,hero.getLive(),hero.getAtk(),hero.getDef(),hero.getExp(),hero.getLevel());
		}
	}

	private void draw(Graphics g) {//Чёрный фон, замок и герой
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		map.paint(g);
		hero.paint(g);
		flushGraphics();
	}

}
