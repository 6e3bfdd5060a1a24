/*
 * Stand-in for Google Mobile Ads' InterstitialAdLoadCallback.
 */
package com.google.android.gms.ads.interstitial;

/**
 * There is no onAdFailedToLoad here, unlike Google's callback.
 */
public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
