import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/*Главный класс игры*/
public class Main extends MIDlet {
	public static Main link;//Ссылка на себя
	public Display d;
	public Title title;
	public MyGameCanvas mgc;
	public ParamCanvas pc;
	public BattleGameCanvas bgc;
	public End end;

	/**
	 * link is set first because every screen reaches the others through it. All screens are built
	 * up front, and each loads its own resources.
	 */
	public Main() {
		link=this;
		d=Display.getDisplay(this);//Получить текущий экран
		title=new Title();//Заставка
		mgc=new MyGameCanvas();
		pc=new ParamCanvas();
		bgc=new BattleGameCanvas();
		end=new End();
	}

	public void startApp() {
		title.play(d);//Запуск заставки
	}

	public void pauseApp() {
		//Игра не поддерживает паузы
	}

	/**
	 * The flag is ignored, and the MIDlet always ends.
	 */
	public void destroyApp(boolean f) {
		notifyDestroyed();//Окончание работы
	}
	
}
