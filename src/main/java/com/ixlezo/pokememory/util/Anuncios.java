/*
 * Loads AdMob banner ads into the AdView it is given. Both load methods first apply the same
 * process-wide request configuration (child-directed treatment, maximum content rating G). They
 * then start MobileAds initialization and load a request without waiting for initialization to
 * finish. loadBannerAd builds a fresh request on each call. loadBannerMainAd builds one request on
 * its first call and reuses it from a static field for every later call in the process.
 */
package com.ixlezo.pokememory.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class Anuncios {
    private Context context;
    private AdRequest adRequest = null;
    /**
     * Shared by all instances and kept until the process ends, so only the first loadBannerMainAd
     * call builds a request and writes the log line.
     */
    public static AdRequest requestMainBanner = null;

    public Anuncios(Context context) {
        this.context = context;
    }

    public void loadBannerAd(AdView adView){

        //Conf general de anuncios
        //OJO NO CAMBIAR ESTO:
        RequestConfiguration requestConfiguration = com.google.android.gms.ads.MobileAds.getRequestConfiguration()
                .toBuilder().setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).
                        setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        // The configuration is global to the Mobile Ads SDK, not tied to this AdView, and it is
        // set before initialize and loadAd run.
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        // The completion callback does nothing, and loadAd below runs straight after this call
        // instead of from the callback.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    public void loadBannerMainAd(AdView adView){

        //Conf general de anuncios
        //OJO NO CAMBIAR ESTO:
        RequestConfiguration requestConfiguration = com.google.android.gms.ads.MobileAds.getRequestConfiguration()
                .toBuilder().setTagForChildDirectedTreatment(
                        RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).
                        setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
        com.google.android.gms.ads.MobileAds.setRequestConfiguration(requestConfiguration);

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        if (requestMainBanner == null) {
            requestMainBanner = new AdRequest.Builder().build();
            Log.e("PASCUAL","ha hecho el build request ad");
        }

        adView.loadAd(requestMainBanner);
    }
}
