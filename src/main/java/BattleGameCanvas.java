/*
 * Runs one fight between the shared Hero and a monster on a thread of its own. play() makes this
 * canvas current, uses the monster sprite's frame as its type, resets positions and starts run().
 * Each round redraws, animates the hero's strike and takes the hero's attack off the monster's hit
 * points, then animates the monster's strike and calls subLive on the Hero. After each round the
 * outcome is checked. A win adds experience by monster type and returns the display to
 * Main.link.mgc, while a loss ends the application.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/*Класс, отвечающий за поединок с монстром*/
public class BattleGameCanvas extends GameCanvas implements Runnable{
	private Thread thread;
	private Hero heroLink;
	private Sprite hero,enemy;
	/**
	 * Monster hit points for the current fight, floored at 0 by heroAttack.
	 */
	private int liveEnemy;
	private Image bg;

	public BattleGameCanvas() {
		super(false);
		setFullScreenMode(true);
		try {
                        /*Создаем спрайты*/
			enemy=new Sprite(Image.createImage("/enemy.png"),100,100);
			hero=new Sprite(Image.createImage("/hero.png"),64,32);
			hero.setFrame(4);
			bg=Image.createImage("/bg.png");
		} catch (Exception e) {}
	}

	public void play(Display d,Hero hero,int numberEnemy,int liveEnemy) {
		d.setCurrent(this);
		heroLink=hero;
		// The frame index doubles as the monster type: frames 0, 1 and 2 choose the name, the
		// experience reward and the damage.
		enemy.setFrame(numberEnemy);
		// Positions are reset on each fight; each attack moves its sprite 5*20=100 pixels forward
		// and 20*5=100 back, ending where it started.
		this.hero.setPosition(10,250);
		enemy.setPosition(170,190);
		this.liveEnemy=liveEnemy;
		// A new Thread is made per fight because a started Thread cannot be started again.
		thread=new Thread(this);
		thread.start();
	}
        /*Перерисовываем экран*/
	private void draw(Graphics g) {
		g.drawImage(bg,0,0,Graphics.TOP|Graphics.LEFT);
		hero.paint(g);//Рисуем героя
		enemy.paint(g);//Рисуем монстра
		g.setColor(0,0,0);
		/*Рисуем строку здоровья*/
		g.fillRect(0,0,getWidth(),40);
		g.setColor(200,0,0);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.drawString(""+heroLink.getLive(),5,5,Graphics.TOP|Graphics.LEFT);
		g.drawString(""+liveEnemy,200,5,Graphics.TOP | Graphics.LEFT);
		g.drawString("Герон",5,19,Graphics.TOP | Graphics.LEFT);
		// Only frames 0 to 2 get a name; any other frame leaves this area blank.
		switch (enemy.getFrame()) {
			case 0:
				g.drawString("Голова",170,19,Graphics.TOP | Graphics.LEFT);
				break;
			case 1:
				g.drawString("Малодрак",170,19,Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				g.drawString("Дракон",170,19,Graphics.TOP | Graphics.LEFT);
				break;
		}
		flushGraphics();
	}

	public void run() {
		// The monster strikes back even after the hero's blow brings it to 0, because the state is
		// checked only after both attacks.
		while (true) {//Процесс сражения идёт до победы или поражения
			draw(getGraphics());
			heroAttack(getGraphics());//Удар героем
			enemyAttack(getGraphics());//Удар монстром
			// getStateBattle sets the loss code after the win code, so if both sides reach 0 in
			// one round the result is a loss.
			if (getStateBattle()==1) {//Битва выиграна
				drawMessage("Победа!",getGraphics());
				pause(2000);
				switch (enemy.getFrame()) {
					case 0:
						heroLink.addExp(20);
						break;
					case 1:
						heroLink.addExp(100);
						break;
					case 2:
						heroLink.addExp(500);
						break;
				}
				// addExp resets exp to 0 on reaching 100, so 0 here means a level was gained:
				// 80+20=100 gives level up and 0. A 500 award still gives one level.
				if (heroLink.getExp()==0) {
					drawMessage("Новый уровень!",getGraphics());//Повышение уровня
					pause(2000);
				}
				Main.link.mgc.generateNextCountBattle();//Генерировать число для следующей битвы
				Main.link.d.setCurrent(Main.link.mgc);
				break;
			} else if (getStateBattle()==2) {//Битва проиграна
				drawMessage("Проигрыш!",getGraphics());
				pause(2000);
				Main.link.destroyApp(true);//...Игра окончена
				break;
			}
		}
	}
	
	/**
	 * sleep is static, so it pauses the calling thread, which is run()'s thread.
	 */
	private void pause(int ms) {
		try {
			thread.sleep(ms);
		} catch (Exception e) {}
	}
	
	private void drawMessage(String s,Graphics g) {//Сообщения о состоянии сражения
		g.setColor(0,0,0);
		g.fillRect(0,0,getWidth(),getHeight());
		g.setColor(255,255,255);
		g.drawString(s,getWidth()/2-Font.getDefaultFont().stringWidth(s)/2,
					 getHeight()/2,Graphics.TOP|Graphics.LEFT);
		flushGraphics();
	}
	
	private void heroAttack(Graphics g) {
		/*Анимация сражения*/
		for (int x=0;x<5;x++) {
			hero.move(20,0);
			draw(g);
			pause(10);
		}
		// Example: attack 5 against 20 hit points leaves 15.
		liveEnemy-=heroLink.getAtk();//Отнимаем хитпоинты
		if (liveEnemy<0) liveEnemy=0;
		for (int x=0;x<20;x++) {
			hero.move(-5,0);
			draw(g);
			pause(10);
		}
	}
	
	private void enemyAttack(Graphics g) {
		/*Анимация сражения*/
		for (int x=0;x<5;x++) {
			enemy.move(-20,0);
			draw(g);
			pause(10);
		}
		switch (enemy.getFrame()) {//По типу монстра берем силу
			case 0:
				// Damage is frame*2+8 minus defence: frame 0 with defence 5 gives 3, frame 2 gives
				// 7. subLive ignores values of 0 or below.
				heroLink.subLive(enemy.getFrame()*2+8-heroLink.getDef());
				break;
			case 1:
				heroLink.subLive(enemy.getFrame()*2+8-heroLink.getDef());
				break;
			case 2:
				heroLink.subLive(enemy.getFrame()*2+8-heroLink.getDef());
				break;
		}
		for (int x=0;x<20;x++) {
			enemy.move(5,0);
			draw(getGraphics());
			pause(10);
		}
	}
	
	/**
	 * Returns 0 while both sides still have hit points.
	 */
	private int getStateBattle() {
		int sb=0;
		if (liveEnemy<=0) sb=1;//Битва выиграна
		if (heroLink.getLive()<=0) sb=2;//Битва проиграна
		return sb;
	}
	
}
