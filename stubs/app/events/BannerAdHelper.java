/*
 * Stand-in for the ad service's banners (not rebuilt here): no banner ever loads, so the frame
 * given for it stays empty.
 */
package app.events;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdHelper {
    private static final BannerAdHelper INSTANCE = new BannerAdHelper();

    public static BannerAdHelper getInstance() {
        return INSTANCE;
    }

    public void loadBannerAd(Context context, FrameLayout container) {
    }
}
