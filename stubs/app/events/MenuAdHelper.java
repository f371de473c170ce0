/*
 * Stand-in for the ad service's menu interstitial (not rebuilt here): no ad ever loads, and a call
 * that waits for the ad to close is called back at once, so the caller goes on.
 */
package app.events;

import android.content.Context;

public class MenuAdHelper {
    private static final MenuAdHelper INSTANCE = new MenuAdHelper();

    public interface MenuAdCallback {
        void onAdClosed();
    }

    public static MenuAdHelper getInstance() {
        return INSTANCE;
    }

    public void setupInterstitial(Context context) {
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public void showInterstitial(MenuAdCallback callback) {
        callback.onAdClosed();
    }
}
