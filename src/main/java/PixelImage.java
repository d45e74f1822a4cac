/*
 * Keeps an image as 16-bit ARGB 4444 pixels. The public constructor decodes PNG bytes through
 * Nokia DirectUtils and copies the pixels out. split cuts the image into equal tiles with a
 * private copying constructor. draw paints the pixels with a manipulation and alpha.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PixelImage {
	private short[] pixels;
	public short width = 0;
	public short height = 0;

	public PixelImage(byte[] pngBytes) {
		// 实例化并解析图像
		try {
			Image image = DirectUtils.createImage(pngBytes, 0, pngBytes.length);
			this.width = (short) image.getWidth();
			this.height = (short) image.getHeight();
			DirectGraphics dg = DirectUtils.getDirectGraphics(image.getGraphics());
			this.pixels = new short[(this.width * this.height)];
			dg.getPixels(this.pixels, 0, this.width, 0, 0, this.width,
					this.height, DirectGraphics.TYPE_USHORT_4444_ARGB);
		} catch (Exception ex) {
			// A failure only prints the stack trace, and the object is still returned, possibly
			// without a pixel array.
			ex.printStackTrace();
		}
	}

	private PixelImage(PixelImage sourceImage, int x, int y,
			int singleWidth, int singleHeight) {
		// 裁减出 单独的子图
		this.width = (short) singleWidth;
		this.height = (short) singleHeight;
		// x and y are tile coordinates, so tile (2,1) of 16x16 starts at pixel (32,16), and each
		// tile row is copied from source row i + yStart.
		short xStart = (short) (x * singleWidth);
		short yStart = (short) (y * singleHeight);
		this.pixels = new short[singleWidth * singleHeight];
		for (int i = 0; i < singleHeight; ++i) {
			System.arraycopy(sourceImage.pixels, (i + yStart)
					* sourceImage.width + xStart, this.pixels, i * singleWidth,
					singleWidth);
		}
	}

	public final PixelImage[] split(int singleWidth, int singleHeight) {
		// Integer division drops leftover pixels: 50 wide with 16-wide tiles gives 3 tiles,
		// leaving 2 columns unused. Tiles are stored row by row.
		int widthSplit = this.width / singleWidth;
		int heightSplit = this.height / singleHeight;
		PixelImage ret[] = new PixelImage[widthSplit * heightSplit];
		int idx = 0;
		for (int i = 0; i < heightSplit; ++i) {
			for (int u = 0; u < widthSplit; ++u) {
				ret[idx++] = new PixelImage(this, u, i, singleWidth,
						singleHeight);
			}
		}
		return ret;
	}

	public final void draw(Graphics g, int x, int y, int manipulation) {
		DirectGraphics gd = DirectUtils.getDirectGraphics(g);
		// Alpha is honoured.
		gd.drawPixels(this.pixels, true, 0, this.width, x, y, this.width,
				this.height, manipulation, DirectGraphics.TYPE_USHORT_4444_ARGB);
	}
}
