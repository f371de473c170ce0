package app.data;

import static app.data.TestSongs.ids;
import static app.data.TestSongs.song;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.calmedor.musicsplayer.model.Song;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Play counts and last-play times behind the built-in Last played and Most played lists. */
@RunWith(RobolectricTestRunner.class)
public class PlayCountStoreTest {

    private static final long NOW = 1_700_000_000_000L;

    @Rule
    public TemporaryFolder music = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void playsGiveLastPlayedAndMostPlayedOrder() throws Exception {
        PlayCountTable plays = new PlayCountTable(new PlayCountDbHelper(context));
        Song often = song(1, music.getRoot(), 1, 1);
        Song lately = song(2, music.getRoot(), 1, 1);
        play(plays, often, NOW);
        play(plays, often, NOW + 1000);
        play(plays, often, NOW + 2000);
        play(plays, lately, NOW + 3000);

        // the lists set the order on the helper before building the table, as the screens do
        PlayCountDbHelper byTime = new PlayCountDbHelper(context);
        byTime.sortByTime();
        byTime.resetLimit();
        assertEquals(Arrays.asList(2L, 1L), ids(new PlayCountTable(byTime).getSongs()));

        PlayCountDbHelper byCount = new PlayCountDbHelper(context);
        byCount.sortByCount();
        byCount.resetLimit();
        List<Song> mostPlayed = new PlayCountTable(byCount).getSongs();
        assertEquals(Arrays.asList(1L, 2L), ids(mostPlayed));
        assertEquals(3, mostPlayed.get(0).getCountPlayed());
    }

    @Test
    public void lastPlayTimeIsReadBackWhole() throws Exception {
        PlayCountTable plays = new PlayCountTable(new PlayCountDbHelper(context));
        play(plays, song(1, music.getRoot(), 1, 1), NOW);

        // TIME holds epoch milliseconds, which an int read truncated
        assertEquals(NOW, plays.getSongs().get(0).getTimeLastPlay());
        assertEquals(NOW, plays.getAllSongs().get(0).getTimeLastPlay());
    }

    /** One play recorded the way the player does: update the row, or insert it on the first play. */
    private static void play(PlayCountTable plays, Song song, long time) {
        song.setCountPlayed(song.getCountPlayed() + 1);
        song.setTimeLastPlay(time);
        if (plays.updatePlayCount(song) == 0) {
            plays.insertSong(song);
        }
    }
}
