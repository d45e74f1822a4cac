/*
 * Draws a multi-part sprite animation: each draw call first advances frameIndex within animation
 * animIndex, then paints every part listed for that frame. A frame is a flat short array of
 * five-value records (part id, source rect id, x, y, flip code); sourceRects locates the rectangle
 * inside parts[partID], and origins supplies a per-frame anchor that is subtracted from each part
 * offset. When mirrored is set, each part's x is reflected and its flip code is swapped for the
 * horizontally opposite one. Each part is drawn by clipping to its screen rectangle and drawing
 * the whole PixelImage shifted, with a Nokia manipulation.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;

// 一个 Drawable 对象  真切的说  一个 可绘制对象数组
public class Animation {
	// Nokia manipulation for each flip code.
	private static final int[] MANIPULATIONS = { 0, DirectGraphics.FLIP_VERTICAL, DirectGraphics.FLIP_HORIZONTAL,
			DirectGraphics.ROTATE_180, DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.ROTATE_90,
			DirectGraphics.ROTATE_270, DirectGraphics.ROTATE_90, DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.ROTATE_270 };

	public int partCount;
	public int frameCount;
	public PixelImage[] parts;
	public int frameWidth;
	public int frameHeight;
	public int x;
	public int y;// 动画的最终 绘制坐标
	public int offsetX;
	public int offsetY;
	public int offsetZ;
	public int auxX;
	public int auxY;
	public byte flipFlags;
	public byte blendFlags;

	public int colorR;
	public int colorG;
	public int colorB;
	public int colorA;

	public int speedFactor;

	public int animIndex = 0;
	/**
	 * Starting at -1 makes the first draw's nextFrame land on frame 0.
	 */
	public int frameIndex = -1;
	public boolean mirrored;

	/**
	 * Five shorts per rect; draw reads offsets 1 to 4 as x, y, width and height.
	 */
	public short[][] sourceRects=null;
	public short[] mirrorAxis = null;
	public short[][][] frames = null;
	/**
	 * Six shorts per frame, of which only the first two (anchor x and y) are read here.
	 */
	public short[][] origins = null;

	public final void nextFrame() {
		frameIndex++;
		// Wraps around, so with 4 frames index 3 becomes 0; an empty frame list throws
		// ArithmeticException.
		frameIndex = frameIndex % frames[animIndex].length;
	}

	public final boolean isLastFrame() {
		// Before the first draw frameIndex is -1, so this is false.
		if (frameIndex == frames[animIndex].length - 1) {
			return true;
		}
		return false;
	}

	// 推进一帧并绘制当前帧的所有部件
	public final void draw(Graphics g) {
		// The frame drawn is the one just advanced to, so isLastFrame called after draw refers to
		// the frame on screen.
		this.nextFrame();
		for (int p = 0; p < frames[animIndex][frameIndex].length; p += 5) {
			// 获得当前部件的资源ID 与截取矩形编号
			short partID = frames[animIndex][frameIndex][p + 0];
			short partRectID = frames[animIndex][frameIndex][p + 1];
			// Rect n occupies offsets n*5 to n*5+4, so rect 2 reads offsets 11 to 14.
			short partSrcX = sourceRects[partID][partRectID * 5 + 1];
			short partSrcY = sourceRects[partID][partRectID * 5 + 2];
			short partSrcW = sourceRects[partID][partRectID * 5 + 3];
			short partSrcH = sourceRects[partID][partRectID * 5 + 4];
			// 资源从整体素材的哪个位置截取出来
			int partAbsX = (this.x >> 8)
					+ (frames[animIndex][frameIndex][p + 2] - origins[animIndex][frameIndex * 6 + 0]);
			int partAbsY = (this.y >> 8)
					+ (frames[animIndex][frameIndex][p + 3] - origins[animIndex][frameIndex * 6 + 1]);
			
			short flip = frames[animIndex][frameIndex][p + 4];
			if (this.mirrored) {
				// 以镜像轴为基准 左右镜像部件位置并翻转其绘制方式
				int axisX = mirrorAxis[animIndex * 2 + 0]
						- origins[animIndex][frameIndex * 6 + 0];
				int mirroredX = 0;
				
				// Codes 0 to 3 are unrotated, so width is reflected and 0/2 and 1/3 swap; codes 4
				// to 7 swap width and height on screen, so height is used and 4/5 and 6/7 swap.
				switch (flip) {
				case 0:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcW;
					flip = 2;
					break;
				case 1:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcW;
					flip = 3;
					break;
				case 2:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcW;
					flip = 0;
					break;
				case 3:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcW;
					flip = 1;
					break;

				case 4:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcH;
					flip = 5;
					break;
				case 5:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcH;
					flip = 4;
					break;
				case 6:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcH;
					flip = 7;
					break;
				case 7:
					mirroredX = mirrorAxis[animIndex * 2 + 0]
							- frames[animIndex][frameIndex][p + 2] - partSrcH;
					flip = 6;
					break;
				}

				// The mirrorAxis value cancels, so the part is reflected about x>>8: with x>>8 =
				// 100, origin x 10, part x 5 and width 8, the unmirrored span 95..103 becomes
				// 97..105.
				partAbsX = (this.x >> 8) + mirroredX - axisX;
				
			}
			
			// clX and clY give the rectangle's position inside the transformed image, so
			// subtracting them puts that rectangle at the clip origin.
			int clX = 0;
			int clY = 0;
			// A code outside 0 to 7 leaves the clip unchanged and then fails when indexing
			// MANIPULATIONS.
			switch (flip) {
			case 0:
				g.setClip(partAbsX, partAbsY, partSrcW, partSrcH);
				clX = partSrcX;
				clY = partSrcY;
				break;

			case 1:// 上下翻转
				g.setClip(partAbsX, partAbsY, partSrcW, partSrcH);
				clX = partSrcX;
				// With a vertical flip, the row moves to height minus y minus h, so for height 64,
				// y 10 and h 16 it is 38.
				clY = parts[partID].height - partSrcY - partSrcH;
				break;

			case 2:// 左右翻转
				g.setClip(partAbsX, partAbsY, partSrcW, partSrcH);
				clX = parts[partID].width - partSrcX - partSrcW;
				clY = partSrcY;
				break;

			case 3:// 中心翻转
				g.setClip(partAbsX, partAbsY, partSrcW, partSrcH);
				clX = parts[partID].width - partSrcX - partSrcW;
				clY = parts[partID].height - partSrcY - partSrcH;
				break;

			case 4:// 宽高互换
				// Codes 4 to 7 include a 90 or 270 degree turn, so the clip on screen is h wide
				// and w tall.
				g.setClip(partAbsX, partAbsY, partSrcH, partSrcW);
				clX = partSrcY;
				clY = partSrcX;
				break;

			case 5:// 宽高互换
				g.setClip(partAbsX, partAbsY, partSrcH, partSrcW);
				clX = parts[partID].height - partSrcY - partSrcH;
				clY = partSrcX;
				break;

			case 6:// 宽高互换
				g.setClip(partAbsX, partAbsY, partSrcH, partSrcW);
				clX = partSrcY;
				clY = parts[partID].width - partSrcX - partSrcW;
				break;

			case 7:// 宽高互换
				g.setClip(partAbsX, partAbsY, partSrcH, partSrcW);
				clX = parts[partID].height - partSrcY - partSrcH;
				clY = parts[partID].width - partSrcX - partSrcW;
				break;
			}
			// The whole part image is drawn transformed, shifted so only the clipped rect shows. The
			// clip stays set afterwards.
			parts[partID].draw(g, partAbsX - clX, partAbsY - clY, MANIPULATIONS[flip]);
		}

	}

}
