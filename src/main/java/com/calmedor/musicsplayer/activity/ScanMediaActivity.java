/*
 * Screen that scans the device for songs, keeping only those meeting a minimum duration chosen
 * from a radio group. onCreate restores the saved option and wires the buttons; the start button
 * builds a SongListLoader with that duration and runs its load() on a new thread. onSongsLoaded
 * marks the scan finished, saves the option as the new default, posts RepeatEvent and reveals the
 * results in two timed steps. The same button then shows an interstitial and closes. The fields
 * scanInterval, intervalLabel, scanFinished, scanner and scanThread carry state between these
 * steps.
 */
package com.calmedor.musicsplayer.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.ids.ResourceIds;
import app.event.RepeatEvent;
import app.scan.SongListLoader;
import app.events.AdManager;
import app.events.AppConstants;
import app.events.AppPreferences;
import app.events.BannerAdHelper;

import app.callback.SongsLoadedCallback;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public final class ScanMediaActivity extends Activity implements SongsLoadedCallback {
  public SongListLoader scanner;
  public long scanInterval;
  public Thread scanThread;
  /**
   * Text of the chosen option; empty means scan all, which the report step checks.
   */
  public String intervalLabel = "";
  public HashMap viewCache;

  public ScanMediaActivity() {
    new ArrayList<>();
  }

  /**
   * Static accessors used from the anonymous listeners below.
   */
  public static final SongListLoader getScanner(ScanMediaActivity activity) {
    return activity.scanner;
  }

  public static final void setScanner(ScanMediaActivity activity, SongListLoader scanner) {
    activity.scanner = scanner;
  }

  public final Thread getScanThread() {
    return this.scanThread;
  }

  public static final String getIntervalLabel(ScanMediaActivity activity) {
    return activity.intervalLabel;
  }

  public static final void setIntervalLabel(ScanMediaActivity activity, String label) {
    activity.intervalLabel = label;
  }

  public final long getScanInterval() {
    return this.scanInterval;
  }

  public final void bindListeners() {
    ((ImageView) this.findViewCached(ResourceIds.btn_back)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        ScanMediaActivity.this.onBackPressed();
      }
    });
    ((Button) this.findViewCached(ResourceIds.btnStartScan)).setOnClickListener(new View.OnClickListener() {
      public final void onClick(View it) {
        // The button has two roles: before a scan finishes it starts one, afterwards it shows an
        // interstitial and closes the screen.
        if (!ScanMediaActivity.this.isScanFinished()) {
          // A scan already running is not started again.
          if (ScanMediaActivity.this.getScanThread() != null && ScanMediaActivity.this.getScanThread().isAlive()) return;
          ((ImageView) ScanMediaActivity.this.findViewCached(ResourceIds.ivScanner)).startAnimation(AnimationUtils.loadAnimation(ScanMediaActivity.this, R.anim.rotation));
          Button startButton = (Button) ScanMediaActivity.this.findViewCached(ResourceIds.btnStartScan);
          startButton.setText(ScanMediaActivity.this.getString(R.string.scanning));
          ScanMediaActivity activity = ScanMediaActivity.this;
          // A fresh loader is built for every scan, with this activity as both constructor
          // arguments; it implements SongsLoadedCallback, so onSongsLoaded receives the result.
          ScanMediaActivity.setScanner(activity, new SongListLoader(activity, activity));
          SongListLoader loader = ScanMediaActivity.getScanner(ScanMediaActivity.this);
          if (loader != null) {
            // The duration is read now, so changing the option during a scan does not affect that
            // scan.
            loader.setMinDuration(ScanMediaActivity.this.getScanInterval());
          }

          // load() runs on a new thread so the scan keeps the UI thread free; its handle lets a
          // second tap detect a running scan.
          ScanMediaActivity.this.setScanThread(new Thread(new Runnable() {
            public final void run() {
              SongListLoader loader = ScanMediaActivity.getScanner(ScanMediaActivity.this);
              if (loader != null) {
                loader.load();
              }
            }
          }));
          Thread thread = ScanMediaActivity.this.getScanThread();
          if (thread != null) {
            thread.start();
          }
        } else {
          AdManager.getInstance().showInterstitial(new ScanDoneCallback());
          ScanMediaActivity.this.finish();
        }

      }
    });
    ((RadioGroup) this.findViewCached(ResourceIds.rgScan)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public final void onCheckedChanged(RadioGroup group, int checkId) {
        switch(group.getCheckedRadioButtonId()) {
          case R.id.radio30s:
            ScanMediaActivity.this.setScanInterval(AppConstants.TIME_SCANNER_30S);
            ScanMediaActivity activity = ScanMediaActivity.this;
            String label = activity.getString(R.string._30s);
            ScanMediaActivity.setIntervalLabel(activity, label);
            break;
          case R.id.radio60s:
            ScanMediaActivity.this.setScanInterval(AppConstants.TIME_SCANNER_60S);
            activity = ScanMediaActivity.this;
            label = activity.getString(R.string._60s);
            ScanMediaActivity.setIntervalLabel(activity, label);
            break;
          case R.id.radio90s:
            ScanMediaActivity.this.setScanInterval(AppConstants.TIME_SCANNER_90S);
            activity = ScanMediaActivity.this;
            label = activity.getString(R.string._90s);
            ScanMediaActivity.setIntervalLabel(activity, label);
            break;
          case R.id.radioScanAll:
            // An empty label marks scan all for the report text.
            ScanMediaActivity.this.setScanInterval(AppConstants.TIME_SCANNER_ALL);
            ScanMediaActivity.setIntervalLabel(ScanMediaActivity.this, "");
        }

      }
    });
  }

  /**
   * Reads the saved interval, defaulting to the 30-second constant, checks the matching radio
   * button and sets the label; any other saved value selects scan all. onCreate calls this before
   * bindListeners, so checking a button here does not reach the change listener.
   */
  public final void loadScanInterval() {
    Long savedInterval = AppPreferences.getInstance(this).getLong(AppConstants.scanKey, AppConstants.TIME_SCANNER_30S);
    long time = savedInterval;
    this.scanInterval = time;
    if (this.scanInterval == AppConstants.TIME_SCANNER_30S) {
      RadioButton cbTime1 = (RadioButton) this.findViewCached(ResourceIds.radio30s);
      cbTime1.setChecked(true);
      this.intervalLabel = this.getString(R.string._30s);
    } else if (time == AppConstants.TIME_SCANNER_60S) {
      RadioButton cbTime2 = (RadioButton) this.findViewCached(ResourceIds.radio60s);
      cbTime2.setChecked(true);
      this.intervalLabel = this.getString(R.string._60s);
    } else if (time == AppConstants.TIME_SCANNER_90S) {
      RadioButton cbTime3 = (RadioButton) this.findViewCached(ResourceIds.radio90s);
      cbTime3.setChecked(true);
      this.intervalLabel = this.getString(R.string._90s);
    } else {
      RadioButton cbTimeAll = (RadioButton) this.findViewCached(ResourceIds.radioScanAll);
      cbTimeAll.setChecked(true);
      this.intervalLabel = "";
    }

    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager windowManager = this.getWindowManager();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    // Loads the banner only when the display is at least 1280 pixels tall in its current
    // orientation.
    if (displayMetrics.heightPixels >= 1280) {
      BannerAdHelper.getInstance().loadBannerAd(this, (FrameLayout) this.findViewCached(ResourceIds.adView));
    }

  }

  public final boolean isScanFinished() {
    return this.scanFinished;
  }

  /**
   * Set true by onSongsLoaded and never reset, so the button stays in done mode for the rest of
   * this activity's life.
   */
  public boolean scanFinished;

  public final void setScanThread(Thread thread) {
    this.scanThread = thread;
  }

  /**
   * Runs on the thread that calls it and blocks it with the 1000 ms and 1200 ms sleeps; every view
   * change is posted through runOnUiThread. The interval is saved as the new default and
   * RepeatEvent(true) posted before any view changes.
   */
  @Override
  public void onSongsLoaded(ArrayList<Song> songList) {
    try {
      if (songList == null) {
        new ArrayList<>();
      }

      this.scanFinished = true;
      AppPreferences preferences = AppPreferences.getInstance(this);
      preferences.putLong(AppConstants.scanKey, this.scanInterval);
      EventBus.getDefault().post(new RepeatEvent(true));
      Thread.sleep(1000L);
      this.runOnUiThread(new Runnable() {
        public final void run() {
          ImageView scannerView = (ImageView) ScanMediaActivity.this.findViewCached(ResourceIds.ivScanner);
          scannerView.setAnimation(null);
          scannerView = (ImageView) ScanMediaActivity.this.findViewCached(ResourceIds.ivScanner);
          scannerView.setVisibility(View.GONE);
          ImageView scannerFullView = (ImageView) ScanMediaActivity.this.findViewCached(ResourceIds.ivScannerFull);
          scannerFullView.setVisibility(View.GONE);
          ConstraintLayout scannedLayout = (ConstraintLayout) ScanMediaActivity.this.findViewCached(ResourceIds.ctlScanned);
          scannedLayout.setVisibility(View.VISIBLE);
          Button startButton = (Button) ScanMediaActivity.this.findViewCached(ResourceIds.btnStartScan);
          startButton.setText(ScanMediaActivity.this.getString(R.string.done));
          // The count is shown in red through Html.fromHtml, e.g. 42 songs gives "<font
          // color='red'>42</font> " followed by the scanned text.
          Integer count = songList != null ? Integer.valueOf(songList.size()) : null;
          String message = "<font color='red'>" + count + "</font> " + ScanMediaActivity.this.getString(R.string.song_scanned);
          TextView songScannedView = (TextView) ScanMediaActivity.this.findViewCached(ResourceIds.tvSongScanned);
          songScannedView.setText(Html.fromHtml(message));
          RadioGroup scanGroup = (RadioGroup) ScanMediaActivity.this.findViewCached(ResourceIds.rgScan);
          scanGroup.setVisibility(View.GONE);
        }
      });
      // Second step, 1.2 s later, reveals the report line.
      Thread.sleep(1200L);
      this.runOnUiThread(new Runnable() {
        public final void run() {
          ConstraintLayout reportLayout = (ConstraintLayout) ScanMediaActivity.this.findViewCached(ResourceIds.ctlScanReport);
          reportLayout.setVisibility(View.VISIBLE);
          // An empty label means scan all; otherwise the text reads the ignored-less-than string,
          // a space, then the label.
          if ("".equals(ScanMediaActivity.getIntervalLabel(ScanMediaActivity.this))) {
            TextView reportTimeView = (TextView) ScanMediaActivity.this.findViewCached(ResourceIds.tvReportTime);
            reportTimeView.setText(ScanMediaActivity.this.getString(R.string.scann_all));
          } else {
            TextView reportTimeView = (TextView) ScanMediaActivity.this.findViewCached(ResourceIds.tvReportTime);
            reportTimeView.setText(ScanMediaActivity.this.getString(R.string.ignored_less_than) + " " + ScanMediaActivity.getIntervalLabel(ScanMediaActivity.this));
          }

        }
      });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public final void setScanInterval(long interval) {
    this.scanInterval = interval;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_scan_media);
    this.loadScanInterval();
    this.bindListeners();
  }

  /**
   * Looks up each id with findViewById and caches the result, so repeated calls reuse the view; a
   * null result is searched for again on the next call because get returns null for it.
   */
  public View findViewCached(int id) {
    if(viewCache == null)
      viewCache = new HashMap<>();
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  // Rethrows any throwable (such as InterruptedException) without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
