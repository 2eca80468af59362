// Stand-in for the ad service's banner view (the service is not served by any registry): it serves no ads,
// touches no network and answers each request with a log line, as a server with nothing to serve would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "Banner ad request: no ad to show.");
    }
}
