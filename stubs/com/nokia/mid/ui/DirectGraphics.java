// Stand-in for the Nokia UI API's DirectGraphics (no registry serves it): pixel format 4444
// (one short 0xARGB a pixel) only, built on MIDP 2.0 calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.device.DisplayGraphics;

public class DirectGraphics {
	private final Graphics g;

	DirectGraphics(Graphics g) {
		this.g = g;
	}

	// Reads pixels of the image this Graphics draws on, as made by DirectUtils.createImage.
	public void getPixels(short[] pixels, int offset, int scanlength, int x, int y, int width, int height, int format) {
		Image image = ((DisplayGraphics) g).getImage();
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
		g.drawImage(Image.createRGBImage(argb, width, height, true), x, y, Graphics.TOP | Graphics.LEFT);
	}
}
