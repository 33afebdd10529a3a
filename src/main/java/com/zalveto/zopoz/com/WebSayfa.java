/*
 * Shows one recipe from the local database, chosen by the numeric "itemid" string in the launching
 * intent, with a banner ad, back, share and rate buttons, and a tappable image. onCreate runs its
 * steps in a fixed order. It updates and opens the database, reads the ad unit id from the
 * settings cursor and loads the banner. It then wires the buttons, reads the recipe row and
 * renders an HTML text block through ListTagHandler. Network state then decides the image
 * behaviour: online, a tap opens ResimGoster with the item id and image URL; offline, a
 * placeholder is shown and timers change the tooltip text.
 */
package com.zalveto.zopoz.com;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;

import org.xml.sax.XMLReader;

import recipe.data.local.db.DatabaseHelper;

/**
 * The fields are read by the click and timer callbacks created in onCreate, which run after
 * onCreate has returned.
 */
public class WebSayfa extends Activity {

    public DatabaseHelper database;

    public TextView title, detayTV;
    public ImageView bresim;

    /**
     * The CountDownTimer callbacks show and hide this view, so it must be assigned before the
     * timers start.
     */
    public LinearLayout tooltip;
    public TextView tooltipTV;


    @Override
    public void onBackPressed()
    {
        // Back handling is delegated, so the back button view and the system back key follow the
        // same path.
        BackPressHandler.handle(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.web_detay_ic);


        Intent i =  getIntent();
        // Receiving the Data
        final String itemId = i.getStringExtra("itemid");
        // A missing or non-numeric extra throws NumberFormatException here, before anything else
        // is set up. The original string is kept so it can be forwarded unchanged to ResimGoster.
        final int item_id = Integer.parseInt(itemId);

//************* GOOGLE ADMOB
        database = new DatabaseHelper(this);

        try {
            // This must run before the database is opened below. An IOException is turned into an
            // Error, which ends onCreate.
            database.updateDatabase();
        } catch (IOException ioe) {
            throw new Error("UnableToUpdateDatabase");
        }

        try {
            // Opens the database. An SQLException propagates unchanged out of onCreate.
            database.getWritableDatabase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        //######################**************************** ÖNEMLİ ****************************######################
        //################### Admob Sayfa Listenizin Id si burada olacak şekilde cursor düzenlemelisiniz. ###################
        Cursor cursor = database.getSettings();
        cursor.moveToFirst();
        // Only the first settings row is read, and column 1 of it becomes the ad unit id. If there
        // are no rows, moveToFirst returns false and getString throws.
        String deger = cursor.getString(1);  //admob idsinin kaçıncı sütunda olduğunu belirtiriz. ###########

        cursor.getString(2);
        cursor.getString(3);
        cursor.close();

        //########
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(deger); // **admob id

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.bannerbolumu);
        // The container height is set to the smart banner's pixel height for this device, so its
        // space is reserved before the ad arrives.
        int height = AdSize.SMART_BANNER.getHeightInPixels(this);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = height;
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


//**************************************** BUTTONS

        Button buttona = (Button) findViewById(R.id.butona);
        Button buttonb = (Button) findViewById(R.id.butonb);
        Button buttonc = (Button) findViewById(R.id.butonc);

        buttona.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        buttonb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // Shares a store link built from this app's package name as plain text. Any app
                // that accepts ACTION_SEND text can receive it.
                final String appPackageName =  getApplicationContext().getPackageName();
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + appPackageName);
                share.setType("text/plain");
                startActivity(share);

            }
        });
        buttonc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                onRateButtonClick();
            }
        });



        // Columns are read by index. Column 2 goes to the title, 3 is the image name placed in the
        // URL, 4 follows the preparation label and 5 the ingredients label. Columns 6, 7 and 8
        // fill the first three labels, and 9 is printed bold on its own line. Changing the query's
        // column order would mix these up.
        Cursor cursor2 = database.getRecipe(item_id);
        cursor2.moveToFirst();

        String hazirlamaSuresi = cursor2.getString(6);
        String pisirmeSuresi = cursor2.getString(7);

        String zorluk = cursor2.getString(8);

        String ekSatir = cursor2.getString(9);

        String baslik = cursor2.getString(2);

        String detay = cursor2.getString(4);
        String malzeme = cursor2.getString(5);

        String resimadi = cursor2.getString(3);
        cursor2.close();

        // The URL is built even when the image name is empty. It is used only when an online image
        // is tapped.
        final String resimurl = "http://images.example/mobil/resimdroid.php?klasor=" + getString(R.string.klasor) + "&resim="+ resimadi;

        //######################**************************** ÖNEMLİ ****************************###################### End


        String strSource = "<font color=red><b>Temps de préparation: : </b></font>"+ hazirlamaSuresi+"<br><font color=red><b>Temps de cuisson : </b></font>"+pisirmeSuresi+"<br><font color=red><b>Difficulté : </b></font>" +
                ""+zorluk+"<br><font color=red><b>"+ekSatir+"</b></font><br><font color=red><b>Ingrédients : </b></font>"+
                malzeme+"<br><font color=red><b>Préparation : </b></font><br>"+detay;


        title = (TextView) this.findViewById(R.id.textTitle);
        detayTV = (TextView) this.findViewById(R.id.detay);
        tooltipTV = (TextView) findViewById(R.id.tooltip_text);
        tooltip = (LinearLayout) findViewById(R.id.tooltip);

        // The title is decoded twice. For example, "&lt;b&gt;Soup&lt;/b&gt;" becomes "<b>Soup</b>"
        // on the first pass and a bold "Soup" on the second.
        title.setText(Html.fromHtml(Html.fromHtml(baslik).toString()));
        // Lets long text scroll inside the view itself.
        detayTV.setMovementMethod(new ScrollingMovementMethod());
        // The values are concatenated without escaping, so any HTML stored in them is interpreted.
        // ListTagHandler handles the ul and li tags that Html passes on.
        detayTV.setText(Html.fromHtml(strSource, null, new ListTagHandler()));
        bresim = (ImageView) findViewById(R.id.resimgoster);
        // bresim ends up referring to the bresim view. That is the view hidden, given a background
        // or made clickable below.
        bresim = (ImageView) findViewById(R.id.bresim);

//********************************************************

        // Wi-Fi or mobile data counts as connected; no active network leaves it false
        Context context = getApplicationContext();
        // Network types other than Wi-Fi and mobile also leave this false. The catch only prints,
        // so a failure here never stops the screen.
        boolean connected = false;
        try {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                System.out.println(networkInfo.getTypeName());
                connected = true;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                System.out.println(networkInfo.getTypeName());
                connected = true;
            }
        } catch (Exception e) {
            System.out.println("Exception at network connection....." + e);
        }

        if (connected) {

            // An empty image name hides both image and tooltip in either network state, and no
            // click listener is attached.
            if (resimadi.equals("")) {
                // INVISIBLE, not GONE, so the image keeps its layout space.
                bresim.setVisibility(View.INVISIBLE);
                tooltip.setVisibility(View.INVISIBLE);
            } else {

                tooltip.setVisibility(View.INVISIBLE);
                // Both timers start almost together and run independently. The tooltip appears
                // after 3 seconds and hides at 10, so it is visible for about 7 seconds. onTick
                // does nothing; only onFinish matters.
                CountDownTimer nct2 = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onFinish() {
                        tooltip.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                nct2.start();

                CountDownTimer nct = new CountDownTimer(10000, 1000) {
                    @Override
                    public void onFinish() {
                        tooltip.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                nct.start();

                bresim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View mview) {

                        // Forwards the original itemid string and the built URL. finish removes
                        // this screen, so leaving the image screen does not return here.
                        Intent i = new Intent(WebSayfa.this, ResimGoster.class);
                        // Sending ID in Intent
                        i.putExtra("itemid", itemId);
                        i.putExtra("resimurl",resimurl);

                        startActivity(i);
                        finish();

                    }
                });

            }

        } else {

            if (resimadi.equals("")) {
                bresim.setVisibility(View.INVISIBLE);
                tooltip.setVisibility(View.INVISIBLE);
            } else {

                // Offline, the image gets a placeholder background and no click listener, so
                // tapping it does nothing.
                bresim.setBackgroundResource(R.drawable.bhamgri);

                tooltip.setVisibility(View.INVISIBLE);
                // The offline timeline runs as follows: at 3 seconds the tooltip shows with one
                // text, at 7 seconds the text switches, and at 14 seconds it hides. The three
                // timers are independent and start at nearly the same moment.
                CountDownTimer nct2 = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onFinish() {
                        tooltip.setVisibility(View.VISIBLE);
                        tooltipTV.setText(R.string.yazi10);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                nct2.start();

                CountDownTimer nct3 = new CountDownTimer(7000, 1000) {
                    @Override
                    public void onFinish() {
                        tooltipTV.setText(R.string.yazi11);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                nct3.start();

                CountDownTimer nct = new CountDownTimer(14000, 1000) {
                    @Override
                    public void onFinish() {
                        tooltip.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                    }
                };
                nct.start();

            }

        }

    }


    /**
     * Html.TagHandler class.
     *
     * This class does not support nested lists.
     */
    public class ListTagHandler implements Html.TagHandler {

        /**
         * Html calls this only for tags it does not handle itself. Only the ul close and the li
         * open add text. For example, <ul><li>Salt<li>Oil</ul> becomes a newline, tab and bullet
         * before each item, plus a newline at the end.
         */
        @Override
        public void handleTag(final boolean opening, final String tag, final Editable output, final XMLReader xmlReader) {

            // Checking our custom ul tag
            if (tag.equals("ul") && !opening) {
                output.append("\n");
            }
            // Checking our custom li tag
            if (tag.equals("li") && opening) {
                output.append("\n\t• ");
            }
        }
    }

//**************************************** Rate Dialog
    public final void onRateButtonClick() {

        // Rate button was clicked, open MARKET application with a link for our app

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.yazi1);
        // This call replaces the title set on the line before, so the dialog shows this literal
        // title.
        dialog.setTitle("Rate");
        dialog.setMessage("Please, rate the app at Google Play");
        // Back presses and outside taps do not dismiss the dialog; only its buttons close it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.yazi2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market scheme needs an installed store app. If no activity handles it, the
                // catch opens the web store page for the same package instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY means the store screen is not kept on the back stack once the user
                // leaves it.
                int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
                goToMarket.addFlags(flags);
                  try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {

                    WebSayfa.this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });
        dialog.setNegativeButton(R.string.yazi3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel
                dialog.cancel();
            }
        });

        AlertDialog dialog_1 = dialog.create();
        dialog_1.show();

    }



}
