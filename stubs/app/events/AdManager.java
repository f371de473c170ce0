/*
 * Stand-in for the ad service's interstitial ads (not rebuilt here): no ad ever loads, and a call
 * that waits for an ad to close is called back at once, so the caller goes on.
 */
package app.events;

import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public interface InterstitialCallback {
        void onAdClosed();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setupInterstitial(Context context) {
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public void showInterstitial(InterstitialCallback callback) {
        callback.onAdClosed();
    }
}
