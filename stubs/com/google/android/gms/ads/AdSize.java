// Stand-in for the ad SDK's banner size: SMART_BANNER has the 50 dp height that it has on a phone,
// and only its height is read.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public class AdSize {

    /**
     * Unlike the SDK, whose smart banner height depends on the screen's height, this stub always
     * uses 50 dp.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** The height in pixels on this screen. */
    public int getHeightInPixels(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                context.getResources().getDisplayMetrics());
    }
}
