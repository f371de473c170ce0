/*
 * Stand-in for the ad service's tab interstitial (not rebuilt here): no ad ever loads, and a call
 * that waits for the ad to close is called back at once, so the caller goes on.
 */
package app.events;

import android.content.Context;

public class TabAdHelper {
    private static final TabAdHelper INSTANCE = new TabAdHelper();

    public static TabAdHelper getInstance() {
        return INSTANCE;
    }

    public void setupInterstitial(Context context) {
    }

    public void showInterstitial(Runnable onAdClosed) {
        onAdClosed.run();
    }
}
