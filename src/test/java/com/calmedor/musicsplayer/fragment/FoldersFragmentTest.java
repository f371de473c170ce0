/*
 * Exercises the Folders tab. It also defines Host, the minimal action-bar activity that the other
 * fragment tests reuse. The single test installs a sample library, adds the fragment, and blocks
 * on its load task. It then checks the rows and the progress and list visibility, filters through
 * the SearchView in the tab's menu, and reloads after a new folder is scanned and the
 * library-changed event is posted.
 */
package com.calmedor.musicsplayer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import app.events.EventCenter;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.model.Folder;

import mediastore.AudioFiles;
import mediastore.MediaStoreHost;
import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import testing.AppState;

@RunWith(RobolectricTestRunner.class)
public class FoldersFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A plain activity with an action bar, where the fragment puts its menu. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, which is where AppCompatActivity reads it;
            // an AppCompat theme is needed for the action bar that holds the fragment's menu.
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    FoldersFragment fragment;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
    }

    /**
     * Blocks on loadTask until the background load ends, then idles the main looper so its results
     * reach the adapter and views.
     */
    void awaitLoad() throws Exception {
        fragment.loadTask.get();
        ShadowLooper.idleMainLooper();
    }

    List<String> rows() {
        List<String> names = new ArrayList<>();
        // Reads the adapter's shown list, which is what remains after any search filter.
        for (Folder folder : fragment.adapter.shown) {
            names.add(folder.getName());
        }
        return names;
    }

    @Test
    public void listsTheMusicFoldersFiltersThemBySearchAndReloadsWhenTheLibraryChanges() throws Exception {
        File music = AudioFiles.sampleLibrary(tmp.getRoot());
        MediaStoreProvider store = MediaStoreHost.install(music);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        fragment = new FoldersFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        awaitLoad();

        assertEquals("[Pop, Rock, Live]", rows().toString());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertEquals(View.VISIBLE, fragment.recyclerView.getVisibility());
        // Besides the adapter data, this checks that the first bound row actually displays the
        // name.
        TextView firstRow = fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_folder_name);
        assertEquals("Pop", firstRow.getText().toString());

        // Search: the menu item shows once there are folders; a submitted word keeps the matches.
        assertTrue(fragment.searchItem.isVisible());
        fragment.searchItem.expandActionView();
        SearchView searchView = (SearchView) fragment.searchItem.getActionView();
        // Submitting "o" keeps Pop and Rock, the two names containing an o, and drops Live.
        searchView.setQuery("o", true);
        assertEquals("[Pop, Rock]", rows().toString());
        // Matching ignores case and the trailing space, so "LIVE " finds Live.
        searchView.setQuery("LIVE ", true);
        assertEquals("[Live]", rows().toString());
        // Collapsing the search view clears the filter and brings every folder back.
        fragment.searchItem.collapseActionView();
        assertEquals("[Pop, Rock, Live]", rows().toString());

        // A new folder appears after the library changes.
        AudioFiles.mp3(new File(music, "Jazz/blue.mp3"), "Blue", "Kim", "Cool", "1959", 60);
        MediaStoreHost.scan(store, music);
        EventCenter.post(EventCenter.LIBRARY_CHANGED);
        awaitLoad();
        assertEquals("[Jazz, Pop, Rock, Live]", rows().toString());
    }
}
