// Stand-in for the WiYun ad SDK's GIF view (com.wiyun.ad.GifImageView): shows the GIF's first frame and
// gives the GIF's length (the sum of its frame delays). No animation.
package com.wiyun.ad;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class GifImageView extends ImageView {

	static final String LOG_TAG = "GifImageView";
	static final boolean DBG = false;

	public static class Gif {
		private final int mDuration;

		Gif(int duration) {
			mDuration = duration;
		}

		/** length of one loop in milliseconds */
		public int getDuration() {
			return mDuration;
		}
	}

	private Gif mGif = new Gif(0);

	public GifImageView(Context context) {
		super(context);
	}

	public void setData(byte[] data) {
		mGif = new Gif(data != null ? durationOf(data) : 0);
		setImageBitmap(data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null);
	}

	public Gif getGif() {
		return mGif;
	}

	// walks the GIF blocks, adding up the delays of the graphic control extensions (1/100 s each)
	private static int durationOf(byte[] d) {
		int ms = 0;
		if (d.length < 13 || d[0] != 'G' || d[1] != 'I' || d[2] != 'F')
			return 0;
		int p = 13;
		if ((d[10] & 0x80) != 0)
			p += 3 << ((d[10] & 7) + 1);
		try {
			while (p < d.length && d[p] != 0x3B) {
				if (d[p] == 0x21) {
					if ((d[p + 1] & 0xFF) == 0xF9)
						ms += ((d[p + 4] & 0xFF) | ((d[p + 5] & 0xFF) << 8)) * 10;
					p += 2;
				} else if (d[p] == 0x2C) {
					int flags = d[p + 9];
					p += 10;
					if ((flags & 0x80) != 0)
						p += 3 << ((flags & 7) + 1);
					p++; // LZW minimum code size
				} else {
					break;
				}
				while (d[p] != 0) // data sub-blocks
					p += (d[p] & 0xFF) + 1;
				p++;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			AdLog.error(LOG_TAG, "truncated gif");
		}
		return ms;
	}
}
