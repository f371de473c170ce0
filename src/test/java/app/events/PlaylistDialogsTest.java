package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.data.PlaylistDbHelper;
import app.scan.SongListLoader;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Song;
import com.google.android.material.textfield.TextInputLayout;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The queue screen's playlist dialogs, over the playlists table of mp3player.db. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aNewPlaylistTakesTheSongsAnExistingOneMoreAndATakenNameIsRefused() throws Exception {
        AppPreferences.instance = null;
        PlaylistDbHelper.instance = null;
        MediaStoreHost.install(AudioFiles.sampleLibrary(tmp.getRoot()));
        AppCompatActivity activity = app.dialog.PlaylistDialogsTest.host();
        ArrayList<Song> library = new ArrayList<>();
        SongListLoader loader = new SongListLoader(library::addAll, activity);
        loader.setSortOrder("title");
        loader.load();

        PlaylistDialogs.showAddToPlaylistDialog(activity, Collections.singletonList(library.get(0)));
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog create = latest();
        ((EditText) create.findViewById(R.id.edit_text)).setText(" Road ");
        create.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int road = PlaylistDbHelper.getInstance().getPlaylistIds().get("Road");
        assertEquals("[Anthem]", titles(PlaylistDbHelper.getInstance().getPlaylist(road).getSongs()));

        PlaylistDialogs.showAddToPlaylistDialog(activity, library.subList(0, 2));
        ListView names = latest().getListView();
        Shadows.shadowOf(names).performItemClick(0);
        assertEquals("[Anthem, Blues]", titles(PlaylistDbHelper.getInstance().getPlaylist(road).getSongs()));

        PlaylistDialogs.showNewPlaylistDialog(activity, new ArrayList<>(PlaylistDbHelper.getInstance().getPlaylistIds().keySet()),
                library.subList(2, 3));
        AlertDialog taken = latest();
        ((EditText) taken.findViewById(R.id.edit_text)).setText("Road");
        taken.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(taken.isShowing());
        assertEquals(activity.getString(R.string.msg_playlist_already_exists),
                ((TextInputLayout) taken.findViewById(R.id.text_input_layout)).getError().toString());
        assertEquals(1, PlaylistDbHelper.getInstance().getPlaylistIds().size());
    }

    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String titles(List<Song> songs) {
        List<String> titles = new ArrayList<>();
        for (Song song : songs) {
            titles.add(song.getTitle());
        }
        // the playlist gives its songs in the media store's order
        Collections.sort(titles);
        return titles.toString();
    }
}
