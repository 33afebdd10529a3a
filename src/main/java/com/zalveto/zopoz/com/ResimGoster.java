/*
 * The whole layout is a single WebView created in onCreate, which loads the URL passed in the
 * launching intent's extra.
 */
package com.zalveto.zopoz.com;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a recipe's image full size from the "resimurl" that WebSayfa hands over. */
public class ResimGoster extends Activity {

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        WebView web = new WebView(this);
        setContentView(web);
        web.loadUrl(getIntent().getStringExtra("resimurl"));
    }
}
