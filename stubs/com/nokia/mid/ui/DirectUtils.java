// Stand-in for the Nokia UI API's DirectUtils (no registry serves it), built on MIDP 2.0 calls.
package com.nokia.mid.ui;

import java.util.Map;
import java.util.WeakHashMap;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {
	// Decoded ARGB of each image made here: MicroEmulator's mutable images drop alpha.
	static final Map<Image, int[]> ARGB = new WeakHashMap<>();

	// A mutable image decoded from the bytes.
	public static Image createImage(byte[] data, int offset, int length) {
		Image decoded = Image.createImage(data, offset, length);
		int w = decoded.getWidth(), h = decoded.getHeight();
		int[] argb = new int[w * h];
		decoded.getRGB(argb, 0, w, 0, 0, w, h);
		Image image = Image.createImage(w, h);
		image.getGraphics().drawImage(decoded, 0, 0, Graphics.TOP | Graphics.LEFT);
		ARGB.put(image, argb);
		return image;
	}

	public static DirectGraphics getDirectGraphics(Graphics g) {
		return new DirectGraphics(g);
	}
}
