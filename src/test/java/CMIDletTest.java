import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class CMIDletTest {
	static Displayable screen;

	// Starts the MIDlet in MicroEmulator, headless, once for all tests.
	@BeforeClass
	public static void startHost() throws Exception {
		if (screen == null) {
			System.setProperty("java.awt.headless", "true");
			org.microemu.app.Headless.main(new String[] { "--appclassloader", "system", "CMIDlet" });
			while ((screen = Display.getDisplay(CMIDlet.instance).getCurrent()) == null) {
				Thread.sleep(20);
			}
		}
	}

	@Test
	public void startShowsTheSprites() {
		GameScreen game = (GameScreen) screen;
		Image image = Image.createImage(game.getWidth(), game.getHeight());
		game.paint(image.getGraphics());
		int[] argb = new int[10];
		// Red tile left of the Actor's anchor, blue right with its lower half transparent;
		// the mirror image the other way round.
		for (int[] p : new int[][] { { 0, 42, 90 }, { 1, 58, 86 }, { 2, 58, 95 }, { 3, 138, 90 }, { 4, 122, 86 } }) {
			image.getRGB(argb, p[0], 1, p[1], p[2], 1, 1);
		}
		assertArrayEquals(new int[] { 0xFFDD3333, 0xFF3366DD, -1, 0xFFDD3333, 0xFF3366DD, 0, 0, 0, 0, 0 }, argb);
	}

	@Test
	public void exitEndsTheMIDlet() {
		((GameScreen) screen).commandAction(null, screen);
		assertNull(MIDletBridge.getMIDletContext(CMIDlet.instance));
	}
}
