/*
 * Static helpers used across the game: money text, angle arithmetic in degrees, a clamped random
 * factor, RGB packing, texture-tile UV filling, and camera-space text labels. The UV helpers write
 * 12 floats into a caller-supplied array, forming two triangles of three (u,v) pairs that cover
 * one tile. random is a single generator shared with other classes such as NpcBehavior.
 */
package unnamed;

import java.text.NumberFormat;
import java.util.Random;

public abstract class GameUtil {
	public final static Random random = new Random();

	public final static String formatMoney(int amount) {
		// At one million or more, the amount is shown in millions with two decimals and a literal
		// dollar sign, so 2500000 becomes "$2.50M". Smaller amounts use the default locale's
		// currency format with no fraction digits.
		if(amount >= 1000000) {
			return String.format("$%.2fM", (float) amount / 1000000f);
		} else {
			NumberFormat format = NumberFormat.getCurrencyInstance();
			format.setMaximumFractionDigits(0);
			return format.format(amount);
		}
	}

	/**
	 * Both inputs are wrapped into -180 to 180 before subtracting. For example, a=350 and b=10
	 * become -10 and 10, and the result is -20.
	 */
	public static float angleDifference(float a, float b) {
		while(a > 180f) a -= 360f;
		while(a < -180f) a += 360f;
		while(b > 180f) b -= 360f;
		while(b < -180f) b += 360f;

		return normalizeAngle(a - b);
	}

	public static float normalizeAngle(float a) {
		while(a > 180f) a -= 360f;
		while(a < -180f) a += 360f;

		return a;
	}

	// returns the angle in degrees of the offset (dx, dy)
	public static float angleTo(float dx, float dy) {
		// atan only spans -90 to 90 degrees, so the sign checks move the result into the right
		// half-circle before the -90 shift. For example, dx=-1 and dy=1 give -45 + 360 - 90 = 225,
		// while dx=1 and dy=0 give 0 + 180 - 90 = 90.
		float angle = (float) Math.atan(dy/dx) * 57.295776f;
		if(dx > 0) angle += 180f;
		if(dx < 0 && dy > 0) angle += 360f;
		return angle - 90f;
	}

	public final static float randomFactor() {
		// This is a half-normal value scaled by 0.75 and capped at 1, so the result lies in 0 to
		// 1. The cap applies whenever the absolute Gaussian exceeds about 1.33.
		float f = 0.75f * (float) Math.abs(random.nextGaussian());
		if(f > 1f) return 1f;
		else return f;
	}

	public final static int packRgb(int r, int g, int b) {
		// Each channel is masked to its low 8 bits before shifting. For example, (255,128,0) packs
		// to 0xFF8000.
		return ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
	}

	// fills targetArray with the texture coordinates of two triangles covering tile spriteNum
	// of a square texture of textureSize pixels, split into tiles of tileWidth x tileHeight pixels
	public final static void fillTileUvs(int spriteNum, int textureSize, int tileWidth,
										 int tileHeight, float[] targetArray) {
		// Tiles are numbered left to right, then top to bottom. Here row is the horizontal index
		// and col the vertical one. For example, spriteNum 5 with a 256-pixel texture and 64-pixel
		// tiles gives grid 4, row 1 and col 1, so u starts at 0.25.
		int grid = textureSize / tileWidth;
		int row = spriteNum % grid;
		int col = spriteNum / grid;

		float west = ((float) (row * tileWidth)) / textureSize;
		float north = ((float) (col * tileHeight)) / textureSize;
		float height = ((float) tileHeight) / textureSize;
		float width = ((float) tileWidth) / textureSize;

		final float[] uv = targetArray;
		// The first triangle is top-left, bottom-left, bottom-right, and the second is top-left,
		// bottom-right, top-right.
		uv[0] = west; uv[1] = north;
		uv[2] = west; uv[3] = north + height;
		uv[4] = west + width; uv[5] = north + height;
		uv[6] = west; uv[7] = north;
		uv[8] = west + width; uv[9] = north + height;
		uv[10] = west + width; uv[11] = north;
	}

	// same as fillTileUvs for square tiles of spriteSize pixels
	public final static void fillTileUvsRows(int spriteNum, int spriteWidthTexture, int spriteSize, float[] targetArray) {
		// Tile width and height are both spriteSize / spriteWidthTexture. For example, spriteNum 9
		// with 1024 and 128 gives 8 tiles per row, row 1 and col 1, so u and v both run 0.125 to
		// 0.25.
		int row = spriteNum % (spriteWidthTexture / spriteSize);
		int col = spriteNum / (spriteWidthTexture / spriteSize);

		float west = ((float) (row * spriteSize)) / spriteWidthTexture;
		float north = ((float) (col * spriteSize)) / spriteWidthTexture;
		float height = ((float) spriteSize) / spriteWidthTexture;

		final float[] uv = targetArray;
		uv[0] = west; uv[1] = north;
		uv[2] = west; uv[3] = north + height;
		uv[4] = west + height; uv[5] = north + height;
		uv[6] = west; uv[7] = north;
		uv[8] = west + height; uv[9] = north + height;
		uv[10] = west + height; uv[11] = north;
	}

	public final static TextLabel createLabel(float cx, float cy, float w, String text, int color) {
		// Uses the shared medium text size from missions.
		return createLabelWithSize(cx, cy, w, text, color, GameController.resources.missions.mediumText);
	}

	public final static TextLabel createLabelWithSize(float cx, float cy, float w, String text, int color, float size) {
		TextLabel label = new TextLabel();
		label.visible = true;
		label.mode = 1;
		label.positionX = cx;
		label.positionY = cy;
		label.scaleY = size;
		label.scale = size;
		// Line height is 5% larger than the glyph scale. The z value 4005 is higher than the 3990
		// that FleetView gives its sprites.
		label.lineHeight = size * 1.05f;
		label.positionZ = 4005f;
		label.maxWidth = w;
		label.cameraSpace = true;
		label.text = text;
		label.setTexture(GameController.resources.ui.findSlot(com.jaltenex.spacerpg4.R.drawable.font_lettergothicstd_large_white));
		// A color of -1 leaves the label's default color in place.
		if(color != -1) label.color = color;

		return label;
	}
}
