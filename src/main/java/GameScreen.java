import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

// The game's screen: an Actor and its mirror image, a frame every 100 ms.
public final class GameScreen extends Canvas implements CommandListener, Runnable {
	private Actor actor = new Actor();
	private TimedAnimation mirror = new TimedAnimation();

	public GameScreen() {
		PixelImage[] parts = null;
		try {
			InputStream in = this.getClass().getResourceAsStream("/sprite.png");
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;) {
				png.write(b);
			}
			parts = new PixelImage(png.toByteArray()).split(16, 16);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Two frames: the two tiles side by side, then raised by 2 pixels.
		short[][][] frames = { { { 0, 0, 0, 0, 0, 1, 0, 16, 0, 0 }, { 0, 0, 0, -2, 0, 1, 0, 16, -2, 0 } } };
		short[][] sourceRects = { { 0, 0, 0, 16, 16 }, { 0, 0, 0, 16, 16 } };
		// Frame origin at the bottom middle of the two tiles, the mirror axis through it.
		short[][] origins = { { 16, 16, 0, 0, 0, 0, 16, 16, 0, 0, 0, 0 } };
		short[] mirrorAxis = { 16, 0 };
		Animation[] both = { this.actor, this.mirror };
		for (int i = 0; i < both.length; i++) {
			both[i].parts = parts;
			both[i].sourceRects = sourceRects;
			both[i].frames = frames;
			both[i].origins = origins;
			both[i].mirrorAxis = mirrorAxis;
			both[i].x = (50 + 80 * i) << 8;
			both[i].y = 100 << 8;
		}
		this.mirror.mirrored = true;
		this.addCommand(new Command("Exit", Command.EXIT, 1));
		this.setCommandListener(this);
		new Thread(this).start();
	}

	public final void run() {
		while (true) {
			this.repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
			}
		}
	}

	protected final void paint(Graphics g) {
		// Animation.draw leaves its last clip set.
		g.setClip(0, 0, this.getWidth(), this.getHeight());
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		this.actor.draw(g);
		this.mirror.draw(g);
	}

	public final void commandAction(Command c, Displayable d) {
		CMIDlet.instance.exit();
	}
}
