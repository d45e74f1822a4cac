import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnimationTest {
	static final int S = 24;
	static PixelImage[] parts;

	@BeforeClass
	public static void load() throws Exception {
		CMIDletTest.startHost();
		parts = new PixelImage[] { new PixelImage(PixelImageTest.png(6, 4)) };
	}

	// An animation of one part image whose rect 0 is 3x2 at (0, 0) and rect 1 is 2x3 at (3, 1).
	static Animation animation(short[][] frames, short[] origins) {
		Animation a = new Animation();
		a.parts = parts;
		a.sourceRects = new short[][] { { 0, 0, 0, 3, 2, 0, 3, 1, 2, 3 } };
		a.frames = new short[][][] { frames };
		a.origins = new short[][] { origins };
		a.mirrorAxis = new short[] { 9, 0 };
		a.x = 10 << 8;
		a.y = 10 << 8;
		return a;
	}

	// Draws one frame on a white S x S image and reads it back.
	static int[] draw(Animation a) {
		Image image = Image.createImage(S, S);
		a.draw(image.getGraphics());
		int[] argb = new int[S * S];
		image.getRGB(argb, 0, S, 0, 0, S, S);
		return argb;
	}

	static int[] white() {
		int[] argb = new int[S * S];
		java.util.Arrays.fill(argb, -1);
		return argb;
	}

	// Puts the w x h rect at (sx, sy) on screen at (x0, y0) as flip code makes it.
	static void part(int[] screen, int x0, int y0, int sx, int sy, int w, int h, int code) {
		for (int v = 0; v < h; v++) {
			for (int u = 0; u < w; u++) {
				int[] m = { u, v, u, h - 1 - v, w - 1 - u, v, w - 1 - u, h - 1 - v, v, u, h - 1 - v, u, v, w - 1 - u, h - 1 - v, w - 1 - u };
				int c = PixelImageTest.color(sx + u, sy + v);
				if (c != 0) {
					screen[(y0 + m[code * 2 + 1]) * S + x0 + m[code * 2]] = c;
				}
			}
		}
	}

	@Test
	public void drawsEachPartFromTheOriginAndWrapsFrames() {
		Animation a = animation(new short[][] { { 0, 0, 2, 3, 0, 0, 1, 7, 1, 0 }, { 0, 1, 0, 0, 0 } },
				new short[] { 1, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
		int[] expected = white();
		part(expected, 11, 11, 0, 0, 3, 2, 0);
		part(expected, 16, 9, 3, 1, 2, 3, 0);
		assertArrayEquals(expected, draw(a));
		assertFalse(a.isLastFrame());
		a.nextFrame();
		assertTrue(a.isLastFrame());
		a.nextFrame();
		assertEquals(0, a.frameIndex);
		assertFalse(a.isLastFrame());
	}

	@Test
	public void drawsEachFlipCodeAndMirrorsAboutTheAnchor() {
		for (int code = 0; code < 8; code++) {
			for (int mirror = 0; mirror < 2; mirror++) {
				Animation a = animation(new short[][] { { 0, 1, 5, 4, (short) code } }, new short[] { 1, 2, 0, 0, 0, 0 });
				a.mirrored = mirror == 1;
				int w = code < 4 ? 2 : 3;
				int[] expected = white();
				// Mirrored, the part is reflected about x 10 and the code swaps (0 and 2, 4 and 5, ...).
				part(expected, a.mirrored ? 10 - 4 - w : 14, 12, 3, 1, 2, 3, a.mirrored ? code ^ (code < 4 ? 2 : 1) : code);
				assertArrayEquals("code " + code + ", mirror " + mirror, expected, draw(a));
			}
		}
	}
}
