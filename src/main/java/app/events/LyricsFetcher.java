package app.events;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.dialog.DialogCallback;

import com.calmedor.musicsplayer.R;

/**
 * Looks a song's lyric up on the lyrics web service: GET {address}search?q=words answers the
 * lyric as plain text, or 404 when it has none. The address is the setting SERVICE_URL_KEY, by
 * default R.string.lyrics_service_url.
 */
public class LyricsFetcher {
    public static final String SERVICE_URL_KEY = "lyrics_service_url";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LyricsFetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Searches on a worker thread and calls back on the main thread: onSelected with the lyric as
     * HTML (lines end in <br>), or onCancel when nothing is found or the service can't be reached.
     */
    public void searchLyrics(final String query, final DialogCallback callback) {
        final String address = PreferenceUtil.getStringOrDefault(SERVICE_URL_KEY,
                context.getString(R.string.lyrics_service_url));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String lyric = fetch(address, query);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(lyric)) {
                            callback.onCancel();
                        } else {
                            callback.onSelected(lyric);
                        }
                    }
                });
            }
        }).start();
    }

    private static String fetch(String address, String query) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address + "search?q="
                    + URLEncoder.encode(query, "UTF-8")).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
            return TextUtils.htmlEncode(text).replaceAll("\r?\n", "<br>");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
