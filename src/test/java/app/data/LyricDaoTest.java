/*
 * Checks that lyrics are stored per song path: an unknown path reads as null, saving again under
 * the same path replaces the earlier row, and each path keeps its own name, text and type.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LyricDaoTest {

    @Test
    public void lyricIsSavedReplacedAndReadBySongPath() {
        LyricDao lyrics = new LyricDao(new LyricsDbHelper(RuntimeEnvironment.getApplication()));
        assertNull(lyrics.getLyricByPath("/music/a.mp3"));

        assertNotEquals(-1, lyrics.insertLyric(new Lyric("/music/a.mp3", "A", "<b>old</b>", 0)));
        assertNotEquals(-1, lyrics.insertLyric(new Lyric("/music/b.mp3", "B", "other", 1)));
        // Same path as the first insert, so it replaces that row: the total stays at two and the
        // text read back is the new one.
        assertNotEquals(-1, lyrics.insertLyric(new Lyric("/music/a.mp3", "A", "<b>new</b>", 0)));

        assertEquals(2, lyrics.getAllLyrics().size());
        Lyric stored = lyrics.getLyricByPath("/music/a.mp3");
        assertEquals("A", stored.name);
        assertEquals("<b>new</b>", stored.lyric);
        assertEquals(0, stored.type);
        assertEquals(1, lyrics.getLyricByPath("/music/b.mp3").type);
    }
}
