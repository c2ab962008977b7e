// Stand-in for the Audience Network SDK (not served by any registry here): the banner size the game asks for, its height in dp.
package com.facebook.ads;

public class AdSize {
	public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
