// Stand-in for the ad service's interstitial ad (the service is not served by any registry): it serves no
// ads and touches no network; each load is answered through its callback with "no ad to show".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdFailedToLoad(new LoadAdError("No ad to show for " + adUnitId + "."));
    }

    public abstract void show(Activity activity);
}
