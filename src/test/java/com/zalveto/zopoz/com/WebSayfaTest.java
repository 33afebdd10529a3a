/*
 * Tests the recipe screen under Robolectric by starting WebSayfa with an itemid extra and a faked
 * network state, then checking its views, the intents it starts and the dialog it shows. Delayed
 * screen work runs when after idles the main looper, and within one test these waits add up on one
 * fake clock. The expected texts and ad unit id depend on the rows loaded for ids 1, 2 and 3.
 */
package com.zalveto.zopoz.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class WebSayfaTest {

    /**
     * The store link has no scheme, so share can be checked with https and the web fallback with
     * http.
     */
    private static final String STORE = "play.google.com/store/apps/details?id=com.zalveto.zopoz.com";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the recipe screen for itemId, on Wi-Fi or with no network. */
    static WebSayfa start(String itemId, boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        // A connected Wi-Fi info gives the screen a network; null leaves no active network, which
        // is the offline case.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online
                ? ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        Intent intent = new Intent(app, WebSayfa.class).putExtra("itemid", itemId);
        // setup() runs create, start and resume and makes the activity visible, so the screen's
        // first work has run before this returns.
        return Robolectric.buildActivity(WebSayfa.class, intent).setup().get();
    }

    /**
     * idleFor moves the fake clock forward and runs every main looper task that falls due within
     * millis; after(0) runs only tasks that are already due.
     */
    static void after(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsRecipeWithBulletsAndBanner() {
        WebSayfa screen = start("1", true);

        Spanned title = (Spanned) screen.title.getText();
        assertEquals("Soupe à l'oignon", title.toString());
        // Only the first five characters are searched, so the bold span must cover the start of
        // the title.
        assertEquals(Typeface.BOLD, title.getSpans(0, 5, StyleSpan.class)[0].getStyle());
        Spanned detail = (Spanned) screen.detayTV.getText();
        // \s+ takes whatever whitespace the bullet layout puts between the list items, and .*
        // skips the middle of the preparation text.
        assertTrue(detail.toString(), detail.toString().matches("Temps de préparation: : 15 min\nTemps de cuisson : "
                + "40 min\nDifficulté : Facile\nPour 4 personnes\nIngrédients : \\s+4 oignons\\s+1 l de bouillon\\s+"
                + "50 g de beurre\\s+Préparation : \nFaire revenir .* laisser mijoter."));
        // This platform's Html.fromHtml draws ul and li as bullets itself; older ones hand them on.
        assertEquals(3, detail.getSpans(0, detail.length(), BulletSpan.class).length);
        // Calls the tag handler directly. Opening li and then closing ul around the added item
        // must give the newline, tab and bullet before the item and a newline after it.
        SpannableStringBuilder list = new SpannableStringBuilder();
        screen.new ListTagHandler().handleTag(true, "li", list, null);
        screen.new ListTagHandler().handleTag(false, "ul", list.append("4 oignons"), null);
        assertEquals("\n\t• 4 oignons\n", list.toString());

        ViewGroup banner = screen.findViewById(R.id.bannerbolumu);
        assertEquals("ca-app-pub-0000000000000000/1111111111", ((AdView) banner.getChildAt(0)).getAdUnitId());
        // The banner container's height is the smart banner height in pixels: 50 dp in the stub,
        // which is 50 px where one dp is one pixel.
        assertEquals(AdSize.SMART_BANNER.getHeightInPixels(screen), banner.getLayoutParams().height);
        // The settings and recipe cursors are closed once read.
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("Cursor"));
    }

    @Test
    public void tooltipTimelinesOnlineAndOffline() {
        WebSayfa online = start("2", true);
        // The waits add up: the tooltip is hidden at 0, shown at 3000, still shown at 9900 (3000 +
        // 6900), and hidden at 10000.
        assertEquals(View.INVISIBLE, online.tooltip.getVisibility());
        after(3000);
        assertEquals(View.VISIBLE, online.tooltip.getVisibility());
        after(6900);
        assertEquals(View.VISIBLE, online.tooltip.getVisibility());
        after(100);
        assertEquals(View.INVISIBLE, online.tooltip.getVisibility());

        WebSayfa offline = start("2", false);
        // Offline, the image shows the bhamgri drawable and has no click listener.
        assertEquals(R.drawable.bhamgri, shadowOf(offline.bresim.getBackground()).getCreatedFromResId());
        assertFalse(offline.bresim.hasOnClickListeners());
        after(3000);
        assertEquals(View.VISIBLE, offline.tooltip.getVisibility());
        // Offline timeline: yazi10 is shown at 3 s, yazi11 at 7 s (3000 + 4000), and the tooltip
        // is hidden by 14 s.
        assertEquals(app.getString(R.string.yazi10), offline.tooltipTV.getText().toString());
        after(4000);
        assertEquals(app.getString(R.string.yazi11), offline.tooltipTV.getText().toString());
        assertEquals(View.VISIBLE, offline.tooltip.getVisibility());
        after(7000);
        assertEquals(View.INVISIBLE, offline.tooltip.getVisibility());
    }

    @Test
    public void emptyImageNameHidesImageAndTooltip() {
        // Recipe 3 has an empty image name, so neither the image nor its tooltip becomes visible
        // after the 3 s delay.
        WebSayfa screen = start("3", true);
        after(3000);
        assertEquals(View.INVISIBLE, screen.bresim.getVisibility());
        assertEquals(View.INVISIBLE, screen.tooltip.getVisibility());
    }

    @Test
    public void backKeyAndBackButtonCloseTheScreen() {
        WebSayfa byKey = start("1", true);
        byKey.onBackPressed();
        assertTrue(byKey.isFinishing());

        WebSayfa byButton = start("1", true);
        byButton.findViewById(R.id.butona).performClick();
        assertTrue(byButton.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLink() {
        start("1", true).findViewById(R.id.butonb).performClick();
        // The intent is checked without unwrapping, so the share must be a plain ACTION_SEND and
        // not a chooser.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://" + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the rate dialog, with only uri's store app installed, and clicks one of its buttons. */
    private AlertDialog rate(String uri, int button) {
        // A fake resolver entry makes exactly this ACTION_VIEW uri resolvable, which decides
        // whether the screen can open the market or the web store.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        shadowOf(app.getPackageManager()).setResolveInfosForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
                java.util.List.of(store));
        start("1", true).findViewById(R.id.butonc).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        // Runs the work the click posted, so the dialog's dismissal and any started activity are
        // recorded before the dialog is returned.
        after(0);
        return dialog;
    }

    @Test
    public void rateOpensTheMarketOrTheWebStoreOrCloses() {
        // With checkActivities on, starting an intent that nothing resolves throws, so each start
        // below must match a resolvable uri.
        shadowOf(app).checkActivities(true);
        AlertDialog dialog = rate("market://details?id=com.zalveto.zopoz.com", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Rate", shadowOf(dialog).getTitle().toString());
        assertEquals("Please, rate the app at Google Play", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.yazi2), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.zalveto.zopoz.com", market.getDataString());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, market.getFlags() & flags);

        // Once the market entry is gone, only the http store page is resolvable, so a positive
        // click must open it.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(market, "store");
        rate("http://" + STORE, AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://" + STORE, shadowOf(app).getNextStartedActivity().getDataString());

        dialog = rate("http://" + STORE, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(app.getString(R.string.yazi3), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void imageTapOpensTheFullImage() {
        WebSayfa screen = start("1", true);
        screen.bresim.performClick();
        // Tapping the image finishes the recipe screen and opens ResimGoster with the item id and
        // the image URL built from the image name.
        assertTrue(screen.isFinishing());
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ResimGoster.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("itemid"));
        String url = "http://images.example/mobil/resimdroid.php?klasor=recettes&resim=soupe.jpg";
        assertEquals(url, open.getStringExtra("resimurl"));

        ResimGoster full = Robolectric.buildActivity(ResimGoster.class, open).setup().get();
        WebView web = (WebView) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
