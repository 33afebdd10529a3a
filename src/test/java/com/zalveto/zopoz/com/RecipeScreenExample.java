/*
 * Uses the same start and after helpers as WebSayfaTest. It opens the screen on Wi-Fi, prints the
 * title, the detail text and whether the image is shown, then waits three seconds and prints the
 * tooltip.
 */
package com.zalveto.zopoz.com;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the host's part, under Robolectric. It opens WebSayfa on Wi-Fi with the recipe
 * -Ditemid names and prints the screen. Run: mvn -q test -Dtest=RecipeScreenExample -Ditemid=1
 */
@RunWith(RobolectricTestRunner.class)
public class RecipeScreenExample {

    @Test
    public void show() {
        WebSayfa screen = WebSayfaTest.start(System.getProperty("itemid", "1"), true);
        System.out.println("Title: " + screen.title.getText());
        System.out.println(screen.detayTV.getText());
        System.out.println("Image: " + shown(screen.bresim));
        WebSayfaTest.after(3000);
        System.out.println("Tooltip at 3 s: " + shown(screen.tooltip) + " (" + screen.tooltipTV.getText() + ")");
    }

    /**
     * Only VISIBLE counts as shown, so both INVISIBLE and GONE print "hidden".
     */
    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
