/*
 * Combines and adjusts 32-bit ARGB colour ints. It holds named opaque colours, computes averages
 * two channels at a time inside one int, and darkens or lightens a colour while keeping its alpha.
 */
package com.obmero.babyshow.app.imageglorify;

public final class ColorUtils {
	
	/**
	 * Each constant has 0xFF in its top byte, so every named colour is fully opaque.
	 */
	public static final int WHITE	= 0xFFFFFFFF;
	public static final int RED	= 0xffc1272d;
	public static final int YELLOW	= 0xFFFFFF00;
	public static final int COFFEE	= 0xff998675;
	public static final int BLUE	= 0xff00a7e7;
	public static final int PURPLE	= 0xff7a68ae;
	public static final int GREEN	= 0xff8cc63f;
	public static final int CYAN	= 0xff60c5ba;
	public static final int ORANGE	= 0xfffbb03b;

	/** Weighted blend: ratio (0..255) is the weight of c1, the rest goes to c2. */
	public static final int blend(final int c1, final int c2, final int ratio) {
		// The masks place two channels 16 bits apart in one int, alpha and green in the shifted
		// value and red and blue in the other, so one multiply weights both channels without
		// carrying from one into the other.
		int r1 = (c1 >>> 8) & 0xFF00FF;
		int g1 = c1 & 0xFF00FF;

		int r2 = (c2 >>> 8) & 0xFF00FF;
		int g2 = c2 & 0xFF00FF;

		int f1 = ratio & 0xFF;
		int f2 = 255 - f1;

		int r = r1 * f1 + r2 * f2;
		int g = g1 * f1 + g2 * f2;

		// Each 16-bit lane holds at most 255*255, so its high byte is the blended channel. The
		// shift and the masks move those bytes back to their channel positions.
		g >>= 8;

		r &= ~0xFF00FF;
		g &= 0xFF00FF;

		return r | g;
	}

	public static int mix(final int c1, final int c2) {
		int r = (c1 & 0xFF00FF);
		// Alpha and green are halved before the add so that the alpha sum fits in 32 bits. Each
		// channel ends as its floor average: for example, WHITE mixed with 0xFF000000 gives
		// 0xFF7F7F7F.
		int g = (c1 & ~0xFF00FF) >>> 1;

		r += (c2 & 0xFF00FF);
		g += (c2 & ~0xFF00FF) >>> 1;

		r >>= 1;

		r &= 0xFF00FF;
		g &= ~0xFF00FF;

		return r | g;
	}

	public static int mix(final int c1, final int c2, final int c3, final int c4) {
		int r = (c1 & 0xFF00FF);
		int g = (c1 & ~0xFF00FF) >>> 2;

		r += (c2 & 0xFF00FF);
		g += (c2 & ~0xFF00FF) >>> 2;

		r += (c3 & 0xFF00FF);
		g += (c3 & ~0xFF00FF) >>> 2;

		r += (c4 & 0xFF00FF);
		g += (c4 & ~0xFF00FF) >>> 2;

		r >>= 2;

		r &= 0xFF00FF;
		g &= ~0xFF00FF;

		return r | g;
	}
	
	public static int darker(int color) {
	    int a = color >> 24 & 0xff;
	    int r = color >> 16 & 0xff;
	    int g = color >> 8 & 0xff;
	    int b = color & 0xff;
	    // Scales each colour channel by 15/16, so a channel of 0xFF becomes 0xEF.
	    return  a << 24
	            | (r * 15 >> 4) << 16
	            | (g * 15 >> 4) << 8
	            | (b * 15 >> 4);
	}
	
	public static int lighter(int color) {
	    int a = color >> 24 & 0xff;
	    int r = color >> 16 & 0xff;
	    int g = color >> 8 & 0xff;
	    int b = color & 0xff;
	    int tr = r * 17 >> 4; 
	    int tg = g * 17 >> 4; 
	    int tb = b * 17 >> 4; 
	    // Each channel grows by 17/16 and is clamped to 1..255. For example, 0xC0 becomes 0xCC,
	    // 0xFF stays 0xFF and 0 becomes 1.
	    return  a << 24
	            | Math.max(1, Math.min(0xff, tr)) << 16
	            | Math.max(1, Math.min(0xff, tg)) << 8
	            | Math.max(1, Math.min(0xff, tb));
	}
}
