/*
 * Opens a web page and watches the clipboard for as long as the screen lives. Each copy of
 * non-empty text fills the preview and shows the save prompt. Saving writes that text through
 * LyricsWriter, or into the lyrics database when that write fails, then posts a sticky
 * ShuffleEvent and closes. The clipboard listener is added in onCreate and removed in onDestroy,
 * so it reacts only while this screen exists.
 */
package com.calmedor.musicsplayer.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beardedhen.androidbootstrap.BootstrapProgressBar;
import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import app.data.Lyric;
import app.data.LyricDao;
import app.data.LyricsDbHelper;
import app.event.ShuffleEvent;
import app.events.LyricsWriter;

/**
 * A web search for a song's lyric (extras URL_LYRIC and SONG). Text the user copies is offered for
 * saving; saved, it is the song's lyric, and a sticky ShuffleEvent has the lyrics screen reload.
 */
public class BrowserLyricActivity extends BaseActivity {
    public WebView webviewLyric;
    public BootstrapProgressBar loadingView;
    public ConstraintLayout viewAskSaveLyric;
    public LinearLayout tooltipCopy;
    public TextView tvPreviewLyric;
    public TextView btnCancelSave;
    public TextView btnSaveLyric;
    public ImageButton btnBack;

    private Song song;
    private ClipboardManager clipboard;

    /**
     * Kept in a field so that the very same listener object can be removed in onDestroy.
     */
    private final ClipboardManager.OnPrimaryClipChangedListener clipListener =
            new ClipboardManager.OnPrimaryClipChangedListener() {
                @Override
                public void onPrimaryClipChanged() {
                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip == null || clip.getItemCount() == 0) {
                        return;
                    }
                    // Only the first item is read. coerceToText also turns a URI or intent clip
                    // into text, and an empty result leaves the prompt as it was.
                    CharSequence text = clip.getItemAt(0).coerceToText(BrowserLyricActivity.this);
                    if (!TextUtils.isEmpty(text)) {
                        tvPreviewLyric.setText(text);
                        viewAskSaveLyric.setVisibility(View.VISIBLE);
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_lyric);
        song = getIntent().getParcelableExtra("SONG");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webviewLyric.getSettings().setJavaScriptEnabled(true);
        // With a client set, links open inside this WebView; the client itself only shows the
        // progress bar from page start until the page finishes.
        webviewLyric.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                loadingView.setVisibility(View.GONE);
            }
        });
        webviewLyric.loadUrl(getIntent().getStringExtra("URL_LYRIC"));
        clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy() {
        // Without this, the clipboard service would keep the listener, and with it this activity,
        // and go on touching its views after it is destroyed.
        clipboard.removePrimaryClipChangedListener(clipListener);
        super.onDestroy();
    }

    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSaveLyric) {
            saveLyric(tvPreviewLyric.getText().toString());
            // Sticky, so a subscriber that registers after this screen has closed still receives
            // it.
            EventBus.getDefault().postSticky(new ShuffleEvent(true));
            finish();
        } else if (id == R.id.btnCancelSave) {
            viewAskSaveLyric.setVisibility(View.GONE);
        } else if (id == R.id.btnAcceptTooltip) {
            tooltipCopy.setVisibility(View.GONE);
        }
    }

    /** As ViewLyricsActivity.saveLyric, for plain text (type 1). */
    private void saveLyric(String text) {
        // The lyric goes into the database, as plain text of type 1, only when writeLyrics reports
        // that it could not write to the song's file.
        if (!LyricsWriter.writeLyrics(new File(song.getPath()), text, false)) {
            new LyricDao(new LyricsDbHelper(this)).insertLyric(
                    new Lyric(song.getPath(), song.getTitle(), text, 1));
        }
    }
}
