/*
 * Stand-in for the ad service's interstitial and native ads (not rebuilt here): no ad ever loads,
 * a call that waits for an ad to close is called back at once, so the caller goes on, and a native
 * ad's container stays hidden.
 */
package app.events;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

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

    public static void loadNativeAd(Activity activity, FrameLayout container) {
        container.setVisibility(View.GONE);
    }

    /** Told of a native ad that loaded, with the view to fill; never called here. */
    public interface NativeAdListener {
        void onNativeAdLoaded(Object nativeAd, View nativeAdContent);
    }

    public static void loadNativeAdWithListener(Activity activity, FrameLayout container, NativeAdListener listener) {
        container.setVisibility(View.GONE);
    }

    public static void populateNativeAdView(Object nativeAd, View nativeAdContent) {
    }
}
