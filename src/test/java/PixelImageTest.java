/*
 * Checks that PixelImage decodes a generated PNG to one 0xARGB short per pixel and splits it into
 * tiles row by row, and that unreadable bytes print an error instead of throwing. The
 * MicroEmulator host is started first, and each expected pixel comes from color.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.junit.Test;

public class PixelImageTest {
	// Pixel (x, y) of the test PNG: red x, green y, blue 3; (0, 0) is transparent.
	static int color(int x, int y) {
		// Each channel byte repeats its nibble, so the 4444 form keeps it exactly: (2, 1) gives
		// 0xFF221133, later read as 0xF213.
		return x + y == 0 ? 0 : 0xFF000033 | x * 0x110000 | y * 0x1100;
	}

	static byte[] png(int w, int h) throws Exception {
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				image.setRGB(x, y, color(x, y));
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	@Test
	public void decodesTo4444AndSplitsRowMajor() throws Exception {
		CMIDletTest.startHost();
		PixelImage[] tiles = new PixelImage(png(5, 4)).split(2, 2);
		// A 5 x 4 image in 2 x 2 tiles yields 4, so the fifth column is left out.
		assertEquals(4, tiles.length);
		Field pixels = PixelImage.class.getDeclaredField("pixels");
		pixels.setAccessible(true);
		for (int t = 0; t < 4; t++) {
			for (int i = 0; i < 4; i++) {
				// Tile t sits at column t % 2, row t / 2; for example t 3, i 1 is pixel (3, 2).
				int x = t % 2 * 2 + i % 2, y = t / 2 * 2 + i / 2;
				assertEquals(x + y == 0 ? 0 : (short) (0xF003 | x << 8 | y << 4), ((short[]) pixels.get(tiles[t]))[i]);
			}
		}
	}

	@Test
	public void badBytesPrintTheErrorAndDoNotThrow() {
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		System.setErr(new PrintStream(err));
		try {
			new PixelImage(new byte[] { 1, 2, 3 });
		} finally {
			System.setErr(old);
		}
		assertTrue(err.size() > 0);
	}
}
