/*
 * One static call finishes whatever activity it is given and keeps no state, so any screen can use
 * it.
 */
package com.zalveto.zopoz.com;

import android.app.Activity;

/** What the back key and the back button do on the recipe screen: close it. */
public class BackPressHandler {

    public static void handle(Activity activity) {
        activity.finish();
    }
}
