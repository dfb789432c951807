// Stand-in for the Google Mobile Ads SDK: a rewarded ad that always loads and, when shown, gives
// its fixed reward and then reports itself as shown and dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    /**
     * The reward this stand-in ad unit gives each time it is shown.
     */
    private static final String REWARD_TYPE = "coins";
    private static final int REWARD_AMOUNT = 100;

    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    /**
     * Hands a loaded ad to the callback on the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    /**
     * Everything runs later on the main thread, so a callback set right after show() still gets
     * its calls.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUserEarnedReward(new RewardItem(REWARD_TYPE, REWARD_AMOUNT));
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
