/*
 * Interstitial callback whose onAdClosed does nothing; the scan screen passes it when closing
 * after a finished scan.
 */
package com.calmedor.musicsplayer.activity;

import app.events.AdManager;

public final class ScanDoneCallback implements AdManager.InterstitialCallback {
   @Override
   public void onAdClosed() {
   }
}
