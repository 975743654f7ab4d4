import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/*Класс, описывающий героя игры*/
public class Hero extends Sprite {
	private int live,atk,def,exp,level,direction;
	private boolean death;//Флаг смерти героя

	/**
	 * setFrame(0) indexes into the sequence {5,9}, so the hero starts on image frame 5. direction
	 * starts at 0, so the first move in any direction switches the sequence instead of advancing
	 * it.
	 */
	public Hero(Image image,int fw,int fh) {
		super(image,fw,fh);
		setFrameSequence(new int[]{5,9});//Кадры анимации движения
		setFrame(0);
		live=100;//100 единиц здоровья
		atk=5;//Атака
		def=5;//Сила защиты
		exp=0;//Опыт
		level=1;//Уровень силы
		death=false;
	}
        /*Методы для перемещения героя в четыре стороны; направления кодируются как на цифровой клавиатуре (2,8,4,6)*/
	public void moveUp(Map obstacles) {
		if (direction==2) nextFrame();
		else {
			direction=2;
			setFrameSequence(new int[]{5,9});
		}
		// The hero steps 4 px and the step is undone on pixel-level collision with the obstacle
		// layer, so it never stays inside a wall.
		move(0,-4);
		if (collidesWith(obstacles,true)) {
			move(0,4);
		}
	}
	public void moveDown(Map obstacles) {
		if (direction==8) nextFrame();
		else {
			direction=8;
			setFrameSequence(new int[]{3,15});
		}
		move(0,4);
		if (collidesWith(obstacles,true)) {
			move(0,-4);
		}
	}
	public void moveLeft(Map obstacles) {
		if (direction==4) nextFrame();
		else {
			direction=4;
			setFrameSequence(new int[]{2,6});
		}
		move(-4,0);
		if (collidesWith(obstacles,true)) {
			move(4,0);
		}
	}
	public void moveRight(Map obstacles) {
		if (direction==6) nextFrame();
		else {
			direction=6;
			setFrameSequence(new int[]{0,4});
		}
		move(4,0);
		if (collidesWith(obstacles,true)) {
			move(-4,0);
		}
	}
	/*При достижении значения жизней до 0, герой умирает*/
	public void addLive(int live) {
		this.live+=live;
                /*Максимальная живучесть - 100*/
		if (this.live>100) this.live=100;
	}
	
	public void subLive(int live) {
		if (live>0) this.live-=live;//нельзя вычитать отрицательные значения
		// Health stops at 0, and the death flag is set at the same moment.
		if (this.live<=0) {
			this.live=0;
			death=true;//Герой умирает
		}
	}
	
	public void addExp(int exp) {
		this.exp+=exp;//Добавляем опыт
		// Only one level is gained per call and the surplus is dropped: 90 plus 20 gives 110,
		// which resets to 0 with attack +2 and defence +1.
		if (this.exp>=100) {//При 100 и боле единиц опыта увеличиваем характеристики и повышаем уровень
			atk+=2;
			def++;
			this.exp=0;
			level++;
		}
	}
        /*Геттеры*/
	public boolean getDeath() {
		return live<=0;
	}
	public int getLive() {
		return live;
	}
	public int getAtk() {
		return atk;
	}
	public int getDef() {
		return def;
	}
	public int getExp() {
		return exp;
	}
	public int getLevel() {
		return level;
	}
	
}
