package app.events;

import android.text.Html;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Keeps a song's lyric in a file beside it: the song's name with .lrc, which
 * ExternalStorageHelper.readLyrics reads.
 */
public class LyricsWriter {

    public static File lyricsFile(File songFile) {
        String name = songFile.getName();
        int dot = name.lastIndexOf('.');
        return new File(songFile.getParentFile(), (dot > 0 ? name.substring(0, dot) : name) + ".lrc");
    }

    /**
     * Writes the lyric, as plain text when html is true. False when the file can't be written
     * (a folder the app may not write to), so the caller keeps the lyric elsewhere.
     */
    @SuppressWarnings("deprecation")
    public static boolean writeLyrics(File songFile, String lyrics, boolean html) {
        String text = html ? Html.fromHtml(lyrics).toString() : lyrics;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(lyricsFile(songFile)),
                StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
