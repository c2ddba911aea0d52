// Stand-in for the ad SDK's InterstitialAd (no ad SDK is served here, no network): loadAd marks the
// ad loaded and tells the listener; show shows nothing and tells the listener it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener _listener;
    private boolean _loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        _listener = listener;
    }

    public void loadAd(AdRequest request) {
        _loaded = true;
        if (_listener != null) _listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return _loaded;
    }

    public void show() {
        _loaded = false;
        if (_listener != null) _listener.onAdClosed();
    }
}
