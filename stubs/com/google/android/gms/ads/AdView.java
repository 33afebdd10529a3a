// Stand-in for the ad SDK's banner view: it keeps its size and unit id and loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * This stub extends a plain View, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The SDK throws IllegalStateException when the unit id is set a second time; this stub just
     * overwrites it.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Loads the ad request: no ad is served here. */
    public void loadAd(AdRequest adRequest) {
    }
}
