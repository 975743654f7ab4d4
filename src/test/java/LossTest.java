/*
 * Plays until a battle starts with 1 health left, then expects the MIDlet to be replaced and the
 * battle thread to finish. It calls CastleTest.start itself.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

/*Проигранная битва заканчивает игру: своя JVM, свой запуск*/
public class LossTest {

	@Test
	public void fightLostEndsTheMidlet() throws Exception {
		CastleTest.start();
		Main main=Main.link;
		CastleTest.waitFor(main.mgc,30000);
		main.mgc.hero.subLive(99);
		main.mgc.countBattle=1;
		CastleTest.key(main.mgc.getKeyCode(Canvas.UP),50);
		CastleTest.waitFor(main.bgc,2000);
		// Waits up to 10 s in 100 ms steps.
		for (int i=0;i<100 && MIDletBridge.getCurrentMIDlet()==main;i++) Thread.sleep(100);
		assertNotSame(main,MIDletBridge.getCurrentMIDlet());
		// The battle thread is a private field, so it is read by reflection.
		Field f=BattleGameCanvas.class.getDeclaredField("thread");//Поток битвы кончается вместе с игрой
		f.setAccessible(true);
		Thread battle=(Thread)f.get(main.bgc);
		battle.join(5000);
		assertFalse(battle.isAlive());
	}

}
