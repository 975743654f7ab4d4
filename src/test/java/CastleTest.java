/*
 * Runs the whole MIDlet inside a headless MicroEmulator and checks it screen by screen. start
 * launches Main once before any test, current reports the Displayable on screen, waitFor polls
 * until an expected screen appears, and key presses and releases a phone key. Tests run in name
 * order, so the two hero tests come first and build their own Hero, leaving the game's hero
 * untouched. The step tests then share one running game and depend on each other's end state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*Игра целиком, как её запускает телефон: MicroEmulator без окна, шаги по порядку*/
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CastleTest {
	static long start;

	@BeforeClass
	public static void start() {
		// step1Title measures its wait from this moment.
		start=System.currentTimeMillis();
		Headless.main(new String[]{"--usesystemclassloader","--device","org/microemu/device/large/device.xml","Main"});
	}

	static Displayable current() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
	}

	static void waitFor(Displayable d,long ms) throws InterruptedException {
		// Polls every 50 ms; on timeout the assertion fails and reports the screen actually shown.
		for (long end=System.currentTimeMillis()+ms;current()!=d && System.currentTimeMillis()<end;) Thread.sleep(50);
		assertSame(d,current());
	}

	static void key(int keyCode,long hold) throws InterruptedException {//Нажать и отпустить клавишу телефона
		DisplayAccess da=MIDletBridge.getMIDletAccess().getDisplayAccess();
		// While the key is held, the game loop, which sleeps 50 ms per pass, keeps stepping; the
		// 200 ms pause after release lets the game react.
		da.keyPressed(keyCode);
		Thread.sleep(hold);
		da.keyReleased(keyCode);
		Thread.sleep(200);
	}

	static Hero hero() throws Exception {
		return new Hero(Image.createImage("/walk.png"),32,32);
	}

	@Test
	public void heroHealth() throws Exception {
		Hero hero=hero();
		// The test expects health to be 100 after these calls, so zero or negative damage and
		// healing past 100 do not change it.
		hero.subLive(0);
		hero.subLive(-5);
		hero.addLive(10);
		assertEquals(100,hero.getLive());
		hero.subLive(30);
		hero.addLive(10);
		assertEquals(80,hero.getLive());
		// Damage beyond the remaining health is expected to stop at 0 and mark the hero dead.
		hero.subLive(500);
		assertEquals(0,hero.getLive());
		assertTrue(hero.getDeath());
	}

	@Test
	public void heroExperience() throws Exception {
		Hero hero=hero();
		hero.addExp(90);
		assertEquals(90,hero.getExp());
		assertEquals(1,hero.getLevel());
		// 90 + 20 = 110 exp is expected to give level 2 with exp reset to 0.
		hero.addExp(20);
		assertEquals(0,hero.getExp());
		assertEquals(2,hero.getLevel());
		assertEquals(7,hero.getAtk());
		assertEquals(6,hero.getDef());
	}

	@Test
	public void step1Title() throws Exception {
		Thread.sleep(Math.max(0,start+22000-System.currentTimeMillis()));
		assertSame(Main.link.title,current());//Картинка 18 с, сообщения 2 и 3 с
		waitFor(Main.link.mgc,5000);
	}

	@Test
	public void step2Walk() throws Exception {
		MyGameCanvas mgc=Main.link.mgc;
		// 100 keeps a battle from starting, and the drop in the counter gives the number of steps
		// taken, each 4 pixels.
		mgc.countBattle=100;
		int x=mgc.hero.getX(),y=mgc.hero.getY();
		key(mgc.getKeyCode(Canvas.RIGHT),200);
		int steps=100-mgc.countBattle;
		assertTrue(steps>0);
		assertEquals(x+4*steps,mgc.hero.getX());
		assertEquals(y,mgc.hero.getY());
		// Column 0 is wall and cells are 16 pixels wide, so a move left from x=16 is blocked.
		mgc.hero.setPosition(16,y);//Вплотную к стене
		key(mgc.getKeyCode(Canvas.LEFT),200);
		assertEquals(16,mgc.hero.getX());
	}

	@Test
	public void step3Characteristics() throws Exception {
		key(Main.link.mgc.getKeyCode(Canvas.FIRE),50);
		waitFor(Main.link.pc,2000);
		key(Canvas.KEY_NUM1,50);
		waitFor(Main.link.mgc,2000);
		key(Canvas.KEY_NUM5,50);
		waitFor(Main.link.pc,2000);
		key(Canvas.KEY_NUM1,50);
		waitFor(Main.link.mgc,2000);
	}

	@Test
	public void step4FightWon() throws Exception {
		MyGameCanvas mgc=Main.link.mgc;
		// The hero is still level 1, so battle() picks Head or Malodrak; countBattle=1 makes the
		// next step start the fight.
		mgc.hero.addExp(80);
		mgc.countBattle=1;
		key(mgc.getKeyCode(Canvas.UP),50);
		waitFor(Main.link.bgc,2000);
		waitFor(mgc,20000);
		assertEquals(2,mgc.hero.getLevel());//Голова даёт 20 опыта, Малодрак 100
		assertTrue(mgc.countBattle>=20 && mgc.countBattle<=50);
	}

	@Test
	public void step5Dragon() throws Exception {
		MyGameCanvas mgc=Main.link.mgc;
		// The test expects level 3 here, so battle() picks the dragon, and its return leads to the
		// end screen.
		mgc.hero.addExp(100);//Третий уровень
		mgc.hero.addLive(100);
		mgc.countBattle=1;
		key(mgc.getKeyCode(Canvas.DOWN),50);
		waitFor(Main.link.bgc,2000);
		waitFor(Main.link.end,30000);
		assertEquals(4,mgc.hero.getLevel());//Дракон даёт 500 опыта
	}

}
