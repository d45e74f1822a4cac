// Stand-in for the Nokia UI API's DirectGraphics (no registry serves it): pixel format 4444
// (one short 0xARGB a pixel) only, built on MIDP 2.0 calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.microemu.device.DisplayGraphics;

public class DirectGraphics {
	public static final int FLIP_HORIZONTAL = 0x2000;
	public static final int FLIP_VERTICAL = 0x4000;
	public static final int ROTATE_90 = 90;
	public static final int ROTATE_180 = 180;
	public static final int ROTATE_270 = 270;
	public static final int TYPE_USHORT_4444_ARGB = 4444;
	// Sprite.TRANS_* for 0, 90, 180 and 270 degrees clockwise, unmirrored then mirrored first.
	private static final int[] TRANS = { Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270,
			Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270 };
	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	// Reads pixels of the image this Graphics draws on, as made by DirectUtils.createImage.
	public void getPixels(short[] pixels, int offset, int scanlength, int x, int y, int width, int height, int format) {
		Image image = ((DisplayGraphics) this.g).getImage();
		int[] argb = DirectUtils.ARGB.get(image);
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int c = argb[(y + j) * image.getWidth() + x + i];
				pixels[offset + j * scanlength + i] = (short) (c >>> 16 & 0xF000 | c >>> 12 & 0xF00 | c >>> 8 & 0xF0 | c >>> 4 & 0xF);
			}
		}
	}

	public void drawPixels(short[] pixels, boolean transparency, int offset, int scanlength, int x, int y, int width, int height,
			int manipulation, int format) {
		int[] argb = new int[width * height];
		for (int j = 0; j < height; j++) {
			for (int i = 0; i < width; i++) {
				int s = pixels[offset + j * scanlength + i];
				// Each nibble n becomes the byte n * 0x11.
				argb[j * width + i] = (s << 12 & 0xF000000 | s << 8 & 0xF0000 | s << 4 & 0xF00 | s & 0xF) * 0x11
						| (transparency ? 0 : 0xFF000000);
			}
		}
		// Turns count counter-clockwise, after the flip; a vertical flip is a horizontal one turned by 180.
		int turn = manipulation & 0x1FF;
		boolean mirror = (manipulation & FLIP_HORIZONTAL) != 0;
		if ((manipulation & FLIP_VERTICAL) != 0) {
			mirror = !mirror;
			turn += 180;
		}
		this.g.drawRegion(Image.createRGBImage(argb, width, height, true), 0, 0, width, height,
				TRANS[(mirror ? 4 : 0) + (360 - turn % 360) / 90 % 4], x, y, Graphics.TOP | Graphics.LEFT);
	}
}
