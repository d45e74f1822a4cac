/*
 * Launches the game: the constructor records the single instance, gets the Display and builds a
 * GameScreen, and startApp shows it; exit ends the MIDlet.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/* 唯一程序入口  继承自MIDlet 只负责引擎的启动与结束  不负责任何游戏逻辑  */
public class CMIDlet extends MIDlet {
	private Display display;
	private GameScreen screen;
	public static CMIDlet instance;

	public CMIDlet() {
		instance = this;
		this.display = Display.getDisplay(this);
		this.screen = new GameScreen();
	}

	public final void startApp() {
		this.display.setCurrent(this.screen);
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}

	public final void exit() {
		this.notifyDestroyed();
	}
}
