// Stand-in for the ad SDK's banner size: m is the 320 x 50 dp banner, of which only the height
// is read.
package c.d.b.a.a;

import android.content.Context;
import android.util.TypedValue;

public class f {

    public static final f m = new f(50);

    private final int height;

    private f(int height) {
        this.height = height;
    }

    /** The height in pixels on this screen. */
    public int a(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height,
                context.getResources().getDisplayMetrics());
    }
}
