/*
 * Exercises the ringtone editor on real files. setUp writes a 20 s WAV and a 30 s MP3 into the
 * external Music folder and installs it as the media store. open() launches the editor with a Song
 * passed under "song_share", and the helpers type into fields, read texts, move markers as a user
 * would, and list media-store rows flagged as ringtones. The tests check a WAV cut and an MP3 cut
 * saved as the default ringtone, the refusal of bad input, and the preview playing only after the
 * app's player pauses.
 */
package com.calmedor.musicsplayer.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.service.PlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.ui.ids.ResourceIds;
import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

@RunWith(RobolectricTestRunner.class)
public class Activity_EditorTest {
    File music;
    File ringtones;

    @Before
    public void setUp() throws Exception {
        music = new File(Environment.getExternalStorageDirectory(), "Music");
        // Saved cuts are expected in the public Ringtones directory, so the tests look for them
        // there.
        ringtones = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
        AudioFiles.wav(new File(music, "voice.wav"), 20);
        AudioFiles.mp3(new File(music, "song.mp3"), "Song", "Zed", "Loud", "1999", 30);
        MediaStoreHost.install(music);
    }

    Activity_Editor open(String file, String title, int seconds) {
        // The duration is given in milliseconds as a string; for example, 20 s becomes "20000".
        // The title is passed apart from the file so the info line uses it.
        Song song = new Song(1, title, "Zed", "Loud", 1, 1, "", new File(music, file).getPath(), false, "1999", "",
                "0", 1, String.valueOf(seconds * 1000));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Editor.class).putExtra("song_share", song);
        return Robolectric.buildActivity(Activity_Editor.class, intent).setup().get();
    }

    static void type(Activity_Editor editor, int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    static String text(Activity_Editor editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /** Drags a marker to ms, as the user does. */
    static void drag(Activity_Editor editor, int id, int ms) {
        SeekBar marker = editor.findViewById(id);
        // The listener is called directly with fromUser set to true, because a plain setProgress
        // would report the change as not coming from the user.
        Shadows.shadowOf(marker).getOnSeekBarChangeListener().onProgressChanged(marker, ms, true);
    }

    /** The media store's ringtones: id and path. */
    static ArrayList<String[]> ringtoneRows() {
        ArrayList<String[]> rows = new ArrayList<>();
        // Only rows flagged is_ringtone are returned, each as its _id and _data;
        // try-with-resources closes the cursor.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, "is_ringtone = 1", null, null)) {
            while (cursor.moveToNext()) {
                rows.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return rows;
    }

    /**
     * Requires exactly one ringtone row, for the cut's path, and requires that the system default
     * ringtone is that row's content URI.
     */
    static void assertDefaultRingtone(File cut) {
        ArrayList<String[]> rows = ringtoneRows();
        assertEquals(1, rows.size());
        assertEquals(cut.getAbsolutePath(), rows.get(0)[1]);
        Uri expected = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.parseLong(rows.get(0)[0]));
        assertEquals(expected, RingtoneManager.getActualDefaultRingtoneUri(RuntimeEnvironment.getApplication(),
                RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void savesTheTypedPartOfAWavAsTheDefaultRingtone() throws Exception {
        Activity_Editor editor = open("voice.wav", "voice", 20);
        // The info line shows the title, the artist and the duration as m:ss, here 0:20; the end
        // field starts at the full length with two decimals.
        assertEquals("voice – Zed (0:20)", text(editor, ResourceIds.info));
        assertEquals("20.00", text(editor, ResourceIds.endtext));

        type(editor, ResourceIds.starttext, "2.5");
        type(editor, ResourceIds.endtext, "7");
        // Markers count milliseconds, so typing 2.5 s sets the start marker to 2500.
        assertEquals(2500, ((SeekBar) editor.findViewById(ResourceIds.startmarker)).getProgress());
        type(editor, ResourceIds.et_file_name, "Bell");
        editor.findViewById(ResourceIds.save).performClick();

        File cut = new File(ringtones, "Bell.wav");
        // 8000 one-byte samples a second after the 44-byte header: 4.5 s
        assertEquals(44 + 36000, cut.length());
        byte[] head = new byte[44];
        try (FileInputStream in = new FileInputStream(cut)) {
            assertEquals(44, in.read(head));
        }
        // The cut starts with the RIFF header of a WAV file.
        assertEquals("RIFF", new String(head, 0, 4, "ISO-8859-1"));
        // Bytes 40 to 42 are the low three bytes of the little-endian data size, which is 36000
        // for the 4.5 s from 2.5 to 7.
        assertEquals(36000, (head[40] & 0xFF) | (head[41] & 0xFF) << 8 | (head[42] & 0xFF) << 16);
        assertDefaultRingtone(cut);
        assertEquals("The ringtone was changed", ShadowToast.getTextOfLatestToast());
        // A successful save closes the editor.
        assertTrue(editor.isFinishing());
    }

    @Test
    public void savesTheMarkedFramesOfAnMp3AsTheDefaultRingtone() throws Exception {
        Activity_Editor editor = open("song.mp3", "Song", 30);
        drag(editor, ResourceIds.startmarker, 2000);
        drag(editor, ResourceIds.endmarker, 7000);
        // Moving the markers updates the text fields in seconds with two decimals.
        assertEquals("2.00", text(editor, ResourceIds.starttext));
        assertEquals("7.00", text(editor, ResourceIds.endtext));
        type(editor, ResourceIds.et_file_name, "Chime");
        editor.findViewById(ResourceIds.save).performClick();

        // frames of 72 ms and 72 bytes, the tag left out: from the one playing at 2 s (27, at
        // 1944 ms) to the last one starting before 7 s (97, at 6984 ms)
        File cut = new File(ringtones, "Chime.mp3");
        // Frames 27 through 97 inclusive make 71 frames, 5112 bytes in all.
        assertEquals(71 * 72, cut.length());
        try (FileInputStream in = new FileInputStream(cut)) {
            // The file begins with the first frame's header bytes, with no tag in front of it.
            assertEquals(0xFF, in.read());
            assertEquals(0xE3, in.read());
        }
        assertDefaultRingtone(cut);
    }

    @Test
    public void refusesAnEndBeforeTheStartAndAnEmptyName() {
        Activity_Editor editor = open("voice.wav", "voice", 20);
        type(editor, ResourceIds.et_file_name, "Bell");
        type(editor, ResourceIds.starttext, "8");
        type(editor, ResourceIds.endtext, "3");
        editor.findViewById(ResourceIds.save).performClick();
        // An end at 3 before a start at 8 is refused with a toast.
        assertEquals("The end must come after the start", ShadowToast.getTextOfLatestToast());

        type(editor, ResourceIds.endtext, "12");
        type(editor, ResourceIds.et_file_name, "  ");
        editor.findViewById(ResourceIds.save).performClick();
        // A name of only spaces counts as empty once the valid end of 12 is set.
        assertEquals("Enter a name for the ringtone", ShadowToast.getTextOfLatestToast());

        // Neither refused attempt closed the editor, wrote a file, added a ringtone row, or set a
        // default ringtone.
        assertFalse(editor.isFinishing());
        assertTrue(ringtoneRows().isEmpty());
        assertFalse(new File(ringtones, "Bell.wav").exists());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(editor, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void playsThePartAfterPausingThePlayer() {
        File song = new File(music, "song.mp3");
        PlayerService.player = null;
        PlayerService.setPlaylist(Collections.singletonList(new Song(2, "Song", "Zed", "Loud", 1, 1, "",
                song.getPath(), false, "1999", "", "0", 1, "30000")));
        // The app's player is now playing the same song, so the editor's preview has to pause it.
        PlayerService.play();
        Activity_Editor editor = open("song.mp3", "Song", 30);
        type(editor, ResourceIds.starttext, "3");
        type(editor, ResourceIds.endtext, "5");

        editor.findViewById(ResourceIds.play).performClick();
        // Idling the main looper runs the work posted by the play click.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerService.playing);
        assertTrue(editor.player.isPlaying());
        // The preview starts at the typed start, 3 s, which is 3000 ms.
        assertEquals(3000, editor.player.getCurrentPosition());
        assertEquals("Stop", text(editor, ResourceIds.play));

        // The part runs from 3 s to 5 s, so 2100 ms covers its 2 s plus a margin; the preview then
        // stops, its player is released, and the button reads Play again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNull(editor.player);
        assertEquals("Play", text(editor, ResourceIds.play));
        // Stops the app player that this test started.
        PlayerService.stopPlayer();
    }
}
