/*
 * Runs a folder browser for audio files, with a horizontal breadcrumb row (quickFolderAdapter), a
 * vertical list that mixes subfolders and songs (folderAdapter), and a separate search list. A
 * tap, search result, pinned entry or back press sets currentFolder, reshapes the breadcrumb and
 * starts a FolderScanTask; the storage root is rebuilt by loadStorageRoot instead. Results come
 * back through the callback methods, which filter hidden folders, add the folder's songs and
 * pinned folders, and replace the list contents. Pinned and hidden folders live in two DAO stores
 * that the menus change before refreshing the view. Folder and song menus send playback to
 * PlayerService, and deletions and refreshes are shared with other screens through sticky EventBus
 * events.
 */
package com.calmedor.musicsplayer.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import butterknife.BindView;

import app.callback.FolderCallback;
import app.dialog.PlaylistDialogs;
import app.event.RepeatEvent;
import app.event.SongEvent;
import app.events.AdManager;
import app.events.AlbumArtUris;
import app.events.AppPreferences;
import app.events.BannerAdHelper;
import app.events.EventCenter;
import app.events.ExternalStorageHelper;
import app.events.ToastUtil;
import app.folder.FolderListener;
import app.folder.ParentSongLoader;
import app.blockfolder.BlockFolderDao;
import app.blockfolder.BlockFolderDbHelper;
import app.pinfolder.PinFolderDao;
import app.pinfolder.PinFolderDbHelper;
import app.scan.FolderScanTask;
import app.scan.FolderSongLoader;
import app.scan.StorageFolderLoadTask;
import app.dialog.song.BaseFragment;
import app.dialog.song.FoldersQueryCallbackImpl;

import com.calmedor.musicsplayer.R;
import com.calmedor.musicsplayer.activity.AddSongsActivity;
import com.calmedor.musicsplayer.activity.EqualizerActivity;
import com.calmedor.musicsplayer.activity.ListSongActivity;
import com.calmedor.musicsplayer.activity.MainActivity;
import com.calmedor.musicsplayer.activity.PlayerActivity;
import com.calmedor.musicsplayer.adapter.AdapterFolderSearch;
import com.calmedor.musicsplayer.adapter.AdapterQueryFolder;
import com.calmedor.musicsplayer.adapter.AdapterQuickFolder;
import com.calmedor.musicsplayer.model.Folder;
import com.calmedor.musicsplayer.model.Song;
import com.calmedor.musicsplayer.query_folder.adapter.AdapterUnblockFolder;
import com.calmedor.musicsplayer.ringtone.Activity_Editor;
import com.calmedor.musicsplayer.service.PlayerService;

import ui.toast.styled.StyledToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoldersQueryFragment extends BaseFragment implements FolderCallback,
        AdapterQueryFolder.QueryFolderListener, FolderListener,
        AdapterQuickFolder.QuickFolderListener, AdapterFolderSearch.FolderSearchListener {

    /**
     * Given to handleBackPress and called only when the breadcrumb is already at its first entry,
     * so the host can take the back press itself.
     */
    public interface BackPressCallback {
        void onBack();
    }

    @BindView(R.id.rvFolder)
    public RecyclerView rvFolder;
    @BindView(R.id.rvQuickFolder)
    public RecyclerView rvQuickFolder;
    @BindView(R.id.emptyView)
    public TextView emptyView;
    @BindView(R.id.native_ads)
    public FrameLayout native_ads;
    @BindView(R.id.rvFolderSearch)
    public RecyclerView rvFolderSearch;
    @BindView(R.id.btnUnderstand)
    public Button btnUnderstand;
    @BindView(R.id.imvTutorial)
    public ImageView imvTutorial;

    /**
     * Main list; it holds Folder and Song objects mixed in one list of Objects, rebuilt on every
     * load.
     */
    public AdapterQueryFolder folderAdapter;
    public AdapterFolderSearch searchAdapter;
    /**
     * Shared by the four folder playback actions; each new action replaces the reference with its
     * own loader.
     */
    public FolderSongLoader songsLoadTask;
    /**
     * Only one scan is kept: each new scan cancels the one held here before replacing it.
     */
    public FolderScanTask scanTask;

    public AdapterQuickFolder quickFolderAdapter;
    /**
     * Paths of the music folders from the last onFoldersLoaded, in the same order as allFolders
     * and folderNames; onFoldersScanned checks this list to decide whether the current folder has
     * songs to list.
     */
    public ArrayList<String> folderPaths = new ArrayList<>();
    public ArrayList<String> folderNames = new ArrayList<>();
    public ArrayList<Folder> allFolders = new ArrayList<>();
    /**
     * Songs of the folder currently shown, filled by onFoldersScanned and used as the playlist
     * when one of them is tapped.
     */
    public ArrayList<Song> songs = new ArrayList<>();
    public ParentSongLoader parentSongLoader;

    public BlockFolderDao hiddenStore;
    public BlockFolderDbHelper hiddenFolderDb;

    public PinFolderDao pinnedStore;
    public PinFolderDbHelper pinnedFolderDb;
    /**
     * Reassigned, not refilled, by reloadPinnedFolders, so any earlier reference to this list goes
     * stale.
     */
    public ArrayList<Folder> pinnedFolders = new ArrayList<>();

    public Folder initialFolder;
    public Folder currentFolder;
    /**
     * Set after the first onFoldersLoaded, so the folder passed in the arguments is opened only
     * once.
     */
    public boolean initialized;

    public AppPreferences preferences;

    /**
     * Breadcrumb built from a path's segments; handed to quickFolderAdapter by the path-based
     * navigation methods.
     */
    public ArrayList<Folder> breadcrumbFolders = new ArrayList<>();
    public ArrayList<Folder> searchResults = new ArrayList<>();

    /**
     * Read once when the class loads, from the shared external storage directory.
     */
    public static final String INTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public Song currentSong;
    /**
     * Starts as an empty Song so that it matches no event's song; onDeleteSong compares against it
     * by reference.
     */
    public Song deletedSong = new Song();
    /**
     * Latest playable flag taken from the PLAYER_STATE event; when false the song menu hides "play
     * later".
     */
    public boolean playable;
    public Dialog dialog;

    public PlaylistDialogs playlistHelper;

    /**
     * Returns null until the add-to-playlist action of a song menu has created the helper.
     */
    public static PlaylistDialogs getPlaylistHelper(FoldersQueryFragment fragment) {
        return fragment.playlistHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_folder;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Returns before any view is bound when the fragment is no longer attached.
        if (getContext() == null) return;
        preferences = AppPreferences.getInstance(getContext());
        // Assumes arguments are present; a missing Bundle throws here, while a missing KEY_FOLDER
        // just leaves initialFolder null.
        initialFolder = getArguments().getParcelable("KEY_FOLDER");
        // Once the tips have been acknowledged, the tutorial image and its button stay hidden on
        // every later visit.
        if (preferences.getBoolean("SHOW_TIPS")) {
            btnUnderstand.setVisibility(View.GONE);
            imvTutorial.setVisibility(View.GONE);
        }
        btnUnderstand.setOnClickListener(v -> {
            preferences.putBoolean("SHOW_TIPS", true);
            imvTutorial.setVisibility(View.GONE);
            btnUnderstand.setVisibility(View.GONE);
            loadStorageRoot();
        });
        // setupViews ends with loadStorageRoot, which does nothing while the tips flag is still
        // false.
        setupViews();
        BannerAdHelper.getInstance().loadBannerAd(getActivity(), native_ads);
    }

    public void loadStorageRoot() {
        // Nothing loads until the tips screen has been acknowledged. The button listener in onViewCreated
        // sets the flag and then calls this method again.
        if (!preferences.getBoolean("SHOW_TIPS")) {
            return;
        }
        // The root is always the literal "/storage/" path, no matter what initialFolder holds.
        File rootFolder = new File("/storage/");

        currentFolder = new Folder(rootFolder.getName(), 0, "/storage/", 0);

        // Clearing before adding leaves the breadcrumb with exactly one entry, which other methods
        // use as the test for "at the root".
        quickFolderAdapter.clearFolders();
        quickFolderAdapter.addFolder(currentFolder);

        StorageFolderLoadTask storageLoadTask = new StorageFolderLoadTask(getContext(), this);
        storageLoadTask.execute();
    }

    /**
     * Order matters: reloadPinnedFolders notifies folderAdapter, so that adapter must exist first,
     * and loadStorageRoot writes to quickFolderAdapter, so that adapter must exist before the
     * final call.
     */
    public void setupViews() {
        pinnedFolderDb = new PinFolderDbHelper(getContext());
        pinnedStore = new PinFolderDao(pinnedFolderDb);

        hiddenFolderDb = new BlockFolderDbHelper(getContext());
        hiddenStore = new BlockFolderDao(hiddenFolderDb);

        folderAdapter = new AdapterQueryFolder(getContext(), this);
        rvFolder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvFolder.setHasFixedSize(true);
        rvFolder.setAdapter(folderAdapter);
        // At the root there is no parent entry to show; the navigation methods turn it on when
        // they go deeper.
        folderAdapter.setShowParent(false);


        searchAdapter = new AdapterFolderSearch(getContext(), this);
        rvFolderSearch.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvFolderSearch.setHasFixedSize(true);
        rvFolderSearch.setAdapter(searchAdapter);

        reloadPinnedFolders();

        quickFolderAdapter = new AdapterQuickFolder(getContext(), this);
        rvQuickFolder.setHasFixedSize(true);
        rvQuickFolder.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvQuickFolder.setAdapter(quickFolderAdapter);
        loadStorageRoot();
    }

    /**
     * Cancels with false, so a running scan is not interrupted but its task is dropped; the new
     * task gets the known music-folder lists so it can tell which subfolders hold songs.
     */
    public void scanFolder(Folder f) {
        Log.e("hnv1233", "scanFolder: " + f.getPath());
        if (scanTask != null) {
            scanTask.cancel(false);
        }
        scanTask = new FolderScanTask(getContext(), this);
        scanTask.path = f.getPath();
        scanTask.setKnownFolders(folderPaths, folderNames);
        scanTask.execute();
    }

    /**
     * Replays the item entry animation on the next layout; called just before each list
     * replacement so new contents animate in.
     */
    public final void animateFolderList() {
        LayoutAnimationController animator = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.layout_animation_album);
        rvFolder.setLayoutAnimation(animator);
        rvFolder.scheduleLayoutAnimation();
    }

    @Override
    public void onFoldersLoaded(ArrayList<Folder> folders) {
        Log.e("HNV1234", "onScanningMusicFolderSuccess: " + folders);

        folderAdapter.setShowParent(false);
        // All three lists are cleared and refilled together so the same index matches in each.
        this.folderPaths.clear();
        this.folderNames.clear();
        this.allFolders.clear();
        this.allFolders.addAll(folders);

        for (Folder folder : allFolders) {
            Log.e("PathCheck", " Name" + folder.getName() + " Path:" + folder.getPath());
            this.folderPaths.add(folder.getPath());
            this.folderNames.add(folder.getName());
        }

        // This task gets the found folders themselves, not a path; it is a separate task from
        // scanTask and is not cancelled by scanFolder.
        FolderScanTask folderSearchTask = new FolderScanTask(folders, this);
        folderSearchTask.execute();

        Folder internalStorageFolder = new Folder(getString(R.string.internal), 0, INTERNAL_STORAGE_PATH, 0);
        ArrayList<Object> data = new ArrayList<>();
        data.add(internalStorageFolder);

        String externalStoragePath = ExternalStorageHelper.INSTANCE.getExternalStoragePath(getContext());
        // With no removable storage the helper's path is empty and only internal storage is
        // listed.
        if (!TextUtils.isEmpty(externalStoragePath)) {
            Folder externalStorageFolder =
                    new Folder(getString(R.string.external), 0, externalStoragePath, 0);
            data.add(externalStorageFolder);
        }

        // Pinned folders are listed only at the root, where the breadcrumb has a single entry;
        // deeper views leave them out.
        if (quickFolderAdapter.getItemCount() == 1 && pinnedFolders.size() > 0) {
            data.addAll(pinnedFolders);
        }
        animateFolderList();
        folderAdapter.setItems(data);
        rvFolder.scrollToPosition(0);
        rvQuickFolder.smoothScrollToPosition(quickFolderAdapter.getItemCount() - 1);

        // The empty view follows the number of music folders found, not the number of rows in the
        // list, which always has at least the internal entry.
        if (folders.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (!initialized) {
            if (initialFolder != null) {
                currentFolder = new Folder(initialFolder.getName(), initialFolder.getCount(),
                        initialFolder.getPath(), initialFolder.getParentId());
                breadcrumbFolders.clear();
                // Rebuilds the breadcrumb from the path. For "/storage/emulated/0/Music" the split
                // gives "", "storage", "emulated", "0", "Music"; p grows to "/storage/",
                // "/storage/emulated/", "/storage/emulated/0/", "/storage/emulated/0/Music/", and
                // entries are added for storage, 0 and Music; "emulated" enters p but gets no
                // entry of its own.
                String p = "/";
                String[] strings = initialFolder.getPath().split("/");
                for (int i = 0; i < strings.length; i++) {
                    if (!TextUtils.isEmpty(strings[i])) {
                        p += strings[i] + "/";
                        if (!strings[i].equals("emulated")) {
                            breadcrumbFolders.add(new Folder(strings[i], 0, p, 0));
                        }
                        Log.e("onCreateView", "onCreateView:" + p + "::strings: " + strings[i] + ":currentFolder: " + initialFolder.getPath());
                    }
                }
                quickFolderAdapter.setFolders(breadcrumbFolders);

                // Only the exact "/storage/" string goes back to the root; any other path is
                // scanned as a folder.
                if (currentFolder.getPath().equals("/storage/")) {
                    loadStorageRoot();

                } else {
                    scanFolder(currentFolder);
                }
            }

            // Set even when initialFolder is null, so later loads never go through this branch.
            initialized = true;
        }

    }

    @Override
    public void onEvent(int eventType, Object... args) {
        super.onEvent(eventType, args);

        // PLAYER_STATE is read as a song at index 1 and a playable flag at index 2; showSongMenu uses
        // both to hide the delete and play-later actions.
        if (eventType == EventCenter.PLAYER_STATE && args.length > 0 && args[0] != null) {
            currentSong = (Song) args[1];
            playable = (boolean) args[2];
        }
    }

    @Override
    public void onFolderClick(int pos, Folder folder) {
        if (pos == 0) {
            loadStorageRoot();
        } else {
            this.currentFolder = folder;
            // In this branch pos is never 0, so the parent entry is always shown.
            folderAdapter.setShowParent(pos != 0);
            quickFolderAdapter.trimTo(pos);
            if (scanTask != null) {
                scanTask.cancel(false);
            }

            scanTask = new FolderScanTask(getContext(), this);
            scanTask.path = folder.getPath();
            scanTask.setKnownFolders(folderPaths, folderNames);
            scanTask.execute();
        }
    }

    /**
     * A pinned folder may not sit under the current breadcrumb, so showPath rebuilds the row for
     * it; a normal subfolder is simply appended to the row.
     */
    public void openFolder(Folder f, boolean pinned) {
        currentFolder = f;
        folderAdapter.setShowParent(true);
        if (pinned) {
            quickFolderAdapter.showPath(f);
        } else {
            quickFolderAdapter.addFolder(f);
        }

        scanFolder(f);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_tab, menu);
        // Of the shared tab menu, this screen shows the shortcut and hidden-folders actions and
        // hides sorting.
        menu.findItem(R.id.action_shortcut).setVisible(true);
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.action_show_folder).setVisible(true);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * With one entry left the host handles the back press; with two, the last is dropped and the
     * root is rebuilt; with more, the last is dropped and the new last entry becomes currentFolder
     * and is rescanned.
     */
    public void handleBackPress(BackPressCallback c) {
        if (quickFolderAdapter.getFolders().size() <= 1) {
            c.onBack();
            return;
        }
        if (quickFolderAdapter.getItemCount() == 2) {
            quickFolderAdapter.removeLastFolder();
            loadStorageRoot();
        } else {
            ArrayList<Folder> folders = quickFolderAdapter.removeLastFolder();
            currentFolder = folders.get(folders.size() - 1);
            // After dropping one of three or more entries at least two remain, so this evaluates
            // to true on that path.
            folderAdapter.setShowParent(quickFolderAdapter.getItemCount() != 1);
            if (scanTask != null) {
                scanTask.cancel(false);
            }

            scanTask = new FolderScanTask(getContext(), this);
            scanTask.path = currentFolder.getPath();
            scanTask.setKnownFolders(folderPaths, folderNames);
            scanTask.execute();
        }
    }

    public void reloadPinnedFolders() {
        // Clears the previous list object before the field is pointed at the list returned by the
        // store.
        pinnedFolders.clear();
        pinnedFolders = pinnedStore.getFolders();
        folderAdapter.notifyPinnedChanged();
    }

    public final String getSortOrder() {
        // Songs of a folder are listed by MediaStore's title key, ascending.
        return MediaStore.Audio.Media.TITLE_KEY + " ASC";
    }

    public final void showHideTipsDialog() {
        AlertDialog hideTipsDialog = new AlertDialog.Builder(getContext()).create();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_tips_hide_album, null);
        hideTipsDialog.setView(view);
        // Not cancelable: only the Hide button closes it, and that button also records the flag so
        // the folder menu stops offering these tips.
        hideTipsDialog.setCancelable(false);
        view.findViewById(R.id.btnHide).setOnClickListener(v -> {
            hideTipsDialog.dismiss();
            preferences.putBoolean("SHOW_TIPS_HIDE", true);
        });
        hideTipsDialog.show();
    }

    @Override
    public void onSongClick(Song item, int index) {
        // The whole current-folder song list becomes the playlist, with the tapped song as
        // current; the index argument is unused and -1 is passed.
        PlayerService.setPlaylist(songs);
        PlayerService.setCurrentSong(item, -1);
        PlayerService.play();
        PlayerActivity.start(getActivity());
    }

    @Override
    public void onSongMenuClicked(Song song, View view) {
        showSongMenu(song, view);
    }

    public void filterFolders(boolean isSearching, String query) {
        if (isSearching) {
            // The query is trimmed, so " rock " and "rock" filter the same; the list scrolls back
            // to its top for the new results.
            searchAdapter.filter(query.trim());
            rvFolderSearch.scrollToPosition(0);
        } else {
            // Leaving search clears the query and then the filter.
            searchAdapter.filter(null);
            searchAdapter.clearFilter();
        }
    }

    public void setSearchVisible(boolean visible) {
        if (visible) {
            rvFolderSearch.setVisibility(View.VISIBLE);
        } else {
            rvFolderSearch.setVisibility(View.GONE);
        }
        searchAdapter.clearFilter();
    }

    /**
     * Lists hidden folders with checkboxes; OK removes the checked ones from the hidden store and
     * reloads whatever is shown now.
     */
    public final void showHiddenFoldersDialog() {
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_hide_artist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_content = dialog.findViewById(R.id.tv_content_hide_artist);
        TextView tv_warnings = dialog.findViewById(R.id.tvWarning);
        TextView tvEmpty = dialog.findViewById(R.id.tvEmpty);
        Button btn_cancel = dialog.findViewById(R.id.btnCancel);
        Button btnOK = dialog.findViewById(R.id.btnOK);
        RecyclerView listHidden = dialog.findViewById(R.id.rv_hide_artist);
        tv_content.setVisibility(View.GONE);
        listHidden.setVisibility(View.VISIBLE);
        // The adapter's selection callback does nothing; OK reads the selection straight from the
        // adapter.
        AdapterUnblockFolder adapterUnblockFolder = new AdapterUnblockFolder(getContext(), checked -> {

        });
        ArrayList<Folder> folders = hiddenStore.getFolders();
        if (folders.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            adapterUnblockFolder.setFolders(folders);
        }
        // Up to four hidden folders the list wraps its content; from five on it is held at the
        // view_height dimension and scrolls.
        if (folders.size() > 4) {
            float pixel = getResources().getDimension(R.dimen.view_height);
            ViewGroup.LayoutParams layoutParams = listHidden.getLayoutParams();
            layoutParams.height = (int) pixel;
            listHidden.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = listHidden.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listHidden.requestLayout();
        }

        tv_warnings.setText(getString(R.string.list_folder_hide));
        btnOK.setText(getContext().getString(R.string.unhide_folder));

        listHidden.setHasFixedSize(true);
        listHidden.setLayoutManager(new LinearLayoutManager(getContext()));
        listHidden.setAdapter(adapterUnblockFolder);
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btnOK.setOnClickListener(v -> {
            // With nothing checked, OK just closes the dialog.
            if (adapterUnblockFolder.getSelectedFolders().size() != 0) {
                hiddenStore.removeFolders(adapterUnblockFolder.getSelectedFolders());
                // currentFolder is set by loadStorageRoot, called from onViewCreated, before any
                // menu can open this dialog.
                if (currentFolder.getPath().equals("/storage/")) {
                    loadStorageRoot();
                } else {
                    scanFolder(currentFolder);
                }
                // The event carries false, so this fragment's own onRefresh ignores it; the reload
                // here is done by the lines above.
                EventBus.getDefault().postSticky(new RepeatEvent(false));
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_show_folder) {
            showHiddenFoldersDialog();
        } else if (item.getItemId() == R.id.action_shortcut) {
            createShortcut();
        }
        else if (item.getItemId() == R.id.action_equalizer) {
            // When an interstitial is ready the equalizer opens only after the ad is closed;
            // otherwise it opens at once.
            if (AdManager.getInstance().isInterstitialReady()) {
                AdManager.getInstance().showInterstitial(new AdManager.InterstitialCallback() {
                    @Override
                    public void onAdClosed() {
                        openEqualizer();
                    }

                });
            } else {
                openEqualizer();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Bottom-sheet menu for a folder. position indexes folderAdapter and is used only by Hide;
     * fromPinned hides both Pin and Hide for pinned entries and search results.
     */
    public void showFolderMenu(Folder folder, int position, View view, boolean fromPinned) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_artist);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView name_text = dialog.findViewById(R.id.tv_name);
        TextView artist_song = dialog.findViewById(R.id.tv_artist);
        TextView play = dialog.findViewById(R.id.btn_play);
        TextView playnext = dialog.findViewById(R.id.btn_play_next);
        TextView shuffle = dialog.findViewById(R.id.btn_shuffle);
        TextView add_to_queue = dialog.findViewById(R.id.btn_add_to_queue);
        TextView add_to_playlist = dialog.findViewById(R.id.btn_add_playlist);
        TextView pin_artist = dialog.findViewById(R.id.btn_pin_artist);
        TextView hide_artist = dialog.findViewById(R.id.btn_hide_artist);
        pin_artist.setText(getString(R.string.pin_folder));
        hide_artist.setText(getString(R.string.hide_folder));
        name_text.setText(folder.getName());
        artist_song.setVisibility(View.GONE);
        // A pinned folder cannot be hidden from here; Pin turns into Unpin.
        if (pinnedStore.containsFolder(folder)) {
            hide_artist.setVisibility(View.GONE);
            pin_artist.setText(getString(R.string.unpin_folder));
            pin_artist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unpin, 0, 0, 0);
        } else {
            hide_artist.setVisibility(View.VISIBLE);
            pin_artist.setText(getString(R.string.pin_folder));
            pin_artist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pin, 0, 0, 0);
        }
        if (fromPinned) {
            pin_artist.setVisibility(View.GONE);
            hide_artist.setVisibility(View.GONE);
        }
        play.setOnClickListener(v -> {
            // Plays the folder's songs from the first; the next action queues them after the
            // current song instead.
            playFolderFromStart(folder);
            dialog.dismiss();
        });
        playnext.setOnClickListener(v -> {
            playFolder(folder);
            dialog.dismiss();
        });

        shuffle.setOnClickListener(v -> {
            shuffleFolder(folder);

            dialog.dismiss();
        });
        add_to_queue.setOnClickListener(v -> {
            enqueueFolder(folder);
            dialog.dismiss();
        });
        add_to_playlist.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), AddSongsActivity.class);
            intent.putExtra("folder_data", folder);
            startActivity(intent);
            dialog.dismiss();
        });
        hide_artist.setOnClickListener(v -> {
            // The row is removed from the list by position rather than by reloading, then a sticky
            // RepeatEvent(false) is posted.
            hiddenStore.addFolder(folder);
            folderAdapter.removeItem(position);
            dialog.dismiss();
            EventBus.getDefault().postSticky(new RepeatEvent(false));

            // The hide tips appear after the first hide only; their button sets the flag that
            // skips them afterwards.
            if (!preferences.getBoolean("SHOW_TIPS_HIDE")) {
                showHideTipsDialog();
            }
        });
        pin_artist.setOnClickListener(v -> {
            // Pin toggles: it unpins a pinned folder, otherwise it pins it.
            if (pinnedStore.containsFolder(folder)) {
                pinnedStore.removeFolder(folder);
            } else {
                pinnedStore.addFolder(folder);
            }
            reloadPinnedFolders();
            // Pinned folders appear only on the root screen, so at the root the row is emptied and
            // the root reloaded so the change shows; deeper screens see it on the next root load.
            if (quickFolderAdapter.getItemCount() == 1) {
                quickFolderAdapter.removeLastFolder();
                breadcrumbFolders.clear();
                loadStorageRoot();
            }
            dialog.dismiss();
        });
        dialog.show();
    }

    @SuppressLint("NonConstantResourceId")
    public void showSongMenu(Song item, View anchor) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_song_folder);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(wlp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView name_text = dialog.findViewById(R.id.tv_name);
        TextView artist_song = dialog.findViewById(R.id.tv_artist);
        TextView setRingtone = dialog.findViewById(R.id.btn_set_ringtone);
        TextView add_to_playlist = dialog.findViewById(R.id.btn_add_playlist);
        TextView play_later = dialog.findViewById(R.id.btn_play_latter);
        TextView goto_artist = dialog.findViewById(R.id.btn_goto_artist);
        TextView goto_album = dialog.findViewById(R.id.btn_goto_album);
        TextView delete = dialog.findViewById(R.id.btn_delete);
        TextView add_to_queue = dialog.findViewById(R.id.btn_add_to_queue);
        ImageView img_thumb = dialog.findViewById(R.id.img_thumb);
        // The album art is loaded from the song's album id; when it fails the default thumbnail is
        // drawn instead.
        Glide.with(getContext())
                .load(AlbumArtUris.getAlbumArtUri(item.getAlbumId()))
                .error(R.drawable.ic_thumb_song2)
                .circleCrop()
                .into(img_thumb);
        name_text.setText(item.getTitle());
        artist_song.setText(item.getArtist());
        if (currentSong != null) {
            if (item.getPath().equals(currentSong.getPath())) {
                delete.setVisibility(View.GONE);
            }
        }
        if (!playable) {
            play_later.setVisibility(View.GONE);
        }
        add_to_playlist.setOnClickListener(v -> {
            dialog.dismiss();
            // A new helper is built on each use and kept in playlistHelper so getPlaylistHelper
            // can reach it.
            playlistHelper = new PlaylistDialogs(getContext(), new FoldersQueryCallbackImpl(this));
            playlistHelper.showAddToPlaylistDialog(item, false);
        });
        setRingtone.setOnClickListener(v -> {
            // From Android M on, the editor opens only once the app may write system settings;
            // otherwise the system page for granting that permission to this package is opened
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.System.canWrite(getContext())) {

                    Intent intent = new Intent(getContext(), Activity_Editor.class);
                    intent.putExtra("song_share", item);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            } else {
                Intent intent = new Intent(getContext(), Activity_Editor.class);
                intent.putExtra("song_share", item);
                getActivity().startActivity(intent);
            }
            dialog.dismiss();
        });
        play_later.setOnClickListener(v -> {
            dialog.dismiss();
            // The button is already hidden when not playable, so this toast is a second check for
            // that state.
            if (!playable) {
                StyledToast.makeDefault(getContext(), getString(R.string.play_song), Toast.LENGTH_SHORT, true).show();
                return;
            }
            // Queues this single song to play next; add to queue below appends it to the end
            // instead.
            ArrayList<Song> songs = new ArrayList<>();
            songs.add(item);
            PlayerService.playNext(songs);
        });
        goto_album.setOnClickListener(v -> {
            ListSongActivity.startAlbum(getContext(), item.getAlbumId(),
                    item.getAlbum(), "");
            dialog.dismiss();
        });
        goto_artist.setOnClickListener(v -> {
            ListSongActivity.startArtist(getContext(), item.getArtistId(),
                    item.getArtist());
            dialog.dismiss();
        });
        delete.setOnClickListener(v -> {
            confirmDeleteSong(item);
            dialog.dismiss();
        });
        add_to_queue.setOnClickListener(v -> {
            ArrayList<Song> songs = new ArrayList<>();
            songs.add(item);
            PlayerService.addToQueue(songs);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Nothing is deleted until OK; the positive button calls deleteSong and the dialog cannot be
     * cancelled by tapping outside.
     */
    public void confirmDeleteSong(Song item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.delete));
        builder.setMessage(getContext().getString(R.string.noti_delete_file));
        builder.setCancelable(false);
        builder.setPositiveButton(getContext().getString(R.string.ok), (dialog, which) -> {
            deleteSong(item);
        });
        builder.setNegativeButton(getContext().getString(R.string.no), (dialog, which) -> {
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Tries File.delete and, when that fails, the canonical file. After a delete it removes the
     * MediaStore row matched on _data, removes the song from the list and the current song list,
     * records it in deletedSong and posts a sticky SongEvent.
     */
    public void deleteSong(Song song) {
        File file = new File(song.getPath());
        if (file.exists()) {
            if (file.delete()) {
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getPath());
                getContext().getContentResolver()
                        .delete(uri, "_data=?", new String[]{song.getPath()});
                // Context.deleteFile works only on the app's private files directory, matched by
                // the audio file's name alone.
                getContext().deleteFile(file.getName());
                ToastUtil.showErrorToast(getContext(), getContext().getString(R.string.delete_file_successfull));
                animateFolderList();
                folderAdapter.removeSong(song);
                songs.remove(song);
                // Recording the song first lets onDeleteSong recognise this fragment's own event
                // and skip a reload.
                deletedSong = song;
                EventBus.getDefault().postSticky(new SongEvent(song));
            } else {
                try {
                    // Follows symbolic links to the real file; success is judged by whether the
                    // original path still exists.
                    File canonicalFile = file.getCanonicalFile();
                    canonicalFile.delete();
                    if (!file.exists()) {
                        Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getPath());
                        getContext().getContentResolver()
                                .delete(uri, "_data=?", new String[]{song.getPath()});
                        getContext().deleteFile(file.getName());
                        ToastUtil.showErrorToast(getContext(), getContext().getString(R.string.delete_file_successfull));
                        animateFolderList();
                        folderAdapter.removeSong(song);
                        songs.remove(song);
                        deletedSong = song;
                        EventBus.getDefault().postSticky(new SongEvent(song));
                    } else {
                        ToastUtil.showToast(getContext(), getContext().getString(R.string.cant_delete_file));
                    }
                } catch (IOException e) {
                    Log.e("Exeption", e.getMessage());
                    ToastUtil.showToast(getContext(), getContext().getString(R.string.cant_delete_file));
                    e.printStackTrace();
                }
            }
        } else {
            ToastUtil.showToast(getContext(), getContext().getString(R.string.txt_file_not_found));
        }

        // The MediaStore row is removed whenever the file is gone, also when it was missing; a file
        // that could not be deleted keeps its row.
        if (!file.exists()) {
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(song.getPath());
            getContext().getContentResolver()
                    .delete(uri, "_data=?", new String[]{song.getPath()});
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDeleteSong(SongEvent event) {
        Song song = event.song;
        if (song != deletedSong) {
            deletedSong = song;
            loadStorageRoot();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefresh(RepeatEvent event) {
        if (event.enabled) {
            loadStorageRoot();
        }
    }

    @Override
    public void onFolderMenuClicked(Folder item, int index, View anchor) {
        showFolderMenu(item, index, anchor, false);
    }

    @Override
    public void onFolderClick(Folder folder) {

        // drop the trailing slash of the search result's path
        currentFolder = new Folder(folder.getName(), 0, folder.getPath().substring(0, folder.getPath().length() - 1), folder.getParentId());
        breadcrumbFolders.clear();
        String p = "/";
        String[] strings = currentFolder.getPath().split("/");
        for (int i = 0; i < strings.length; i++) {
            if (!TextUtils.isEmpty(strings[i])) {
                p += strings[i] + "/";
                if (!strings[i].equals("emulated")) {
                    breadcrumbFolders.add(new Folder(strings[i], 0, p, 0));
                }
            }
        }
        // A single breadcrumb entry means the storage root, where no parent entry is shown.
        if (breadcrumbFolders.size() < 2) {
            folderAdapter.setShowParent(false);
        } else {
            folderAdapter.setShowParent(true);
        }
        quickFolderAdapter.setFolders(breadcrumbFolders);
        scanFolder(currentFolder);


        rvFolderSearch.setVisibility(View.GONE);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).closeSearch();
        }
    }

    /**
     * A search result's menu: its position is in the search list, not in folderAdapter, so it
     * gets the menu without pin and hide, as a pinned entry does.
     */
    @Override
    public void onMoreClick(Folder folder, int position, View anchorView) {
        showFolderMenu(folder, position, anchorView, true);
    }

    @Override
    public void onPinnedFolderMenuClicked(Folder item, int index, View anchor) {
        showFolderMenu(item, index, anchor, true);
    }

    @Override
    public void onFoldersChanged(ArrayList<Folder> folders) {
        searchResults.clear();
        searchResults.addAll(folders);
        searchAdapter.setFolders(folders);
    }

    @Override
    public void onFolderSelected(Folder folder) {
        Log.e("Folder", folder.getPath());
        // Pinned state is read from the store so a pinned folder gets its own breadcrumb path
        // instead of being appended.
        openFolder(folder, pinnedStore.containsFolder(folder));
    }

    @Override
    public void onFoldersScanned(ArrayList<Folder> folders) {
        Log.e("onScanning", folders.size() + "");
        ArrayList<Object> data = new ArrayList<>();
        // The scan has ended, so the stored task is cancelled before a new one can be started.
        if (scanTask != null) {
            scanTask.cancel(false);
        }
        if (folders.size() > 0) {
            for (int i = 0; i < folders.size(); i++) {
                Folder folder = folders.get(i);
                // Folders in the hidden store are left out of the list; the scan itself still
                // returns them.
                if (!hiddenStore.containsFolder(folder)) {
                    data.add(folder);
                }
            }

        }
        // java.io.File drops a trailing slash, so "/storage/emulated/0/Music/" becomes
        // "/storage/emulated/0/Music" before the lookup in folderPaths.
        currentFolder.setPath(new File(currentFolder.getPath()).getAbsolutePath());
        if (folderPaths.contains(currentFolder.getPath())) {
            // The match supplies the folder's parent id, which is the key ParentSongLoader uses to
            // find its songs.
            for (Folder folder : allFolders) {
                if (folder.getPath().equals(currentFolder.getPath())) {
                    // songs is replaced only when the current folder is a music folder; otherwise
                    // it keeps the previous folder's songs.
                    songs.clear();
                    parentSongLoader = new ParentSongLoader(getContext());
                    parentSongLoader.setSortOrder(getSortOrder());

                    Log.e("getParentId", "getParentId:" + folder.getParentId());

                    songs.addAll(parentSongLoader.getSongsInFolder(folder.getParentId()));
                    data.addAll(songs);
                    break;
                }
            }
        }
        if (quickFolderAdapter.getItemCount() == 1 && pinnedFolders.size() > 0) {
            data.addAll(pinnedFolders);
        }
        animateFolderList();
        folderAdapter.setItems(data);
        rvFolder.scrollToPosition(0);
        rvQuickFolder.smoothScrollToPosition(quickFolderAdapter.getItemCount() - 1);
    }


    /**
     * Loads every song under the folder path, then plays them as a new shuffled playlist and opens
     * the player; an empty result only shows a toast.
     */
    public final void shuffleFolder(Folder folder) {
        songsLoadTask = new FolderSongLoader(getContext(),
                folder.getPath(), songList -> {
            if (songList.isEmpty()) {
                StyledToast.makeDefault(getContext(), getString(R.string.empty), Toast.LENGTH_SHORT, true).show();
                return;
            }
            PlayerService.setPlaylist(songList);
            PlayerService.setShuffle(true);
            PlayerService.play();
            PlayerActivity.start(getActivity());
        });
        songsLoadTask.load();
    }

    public void openEqualizer() {
        startActivity(new Intent(getContext(), EqualizerActivity.class));
    }

    /**
     * Same loading as shuffleFolder, but the songs play in the loader's order starting from the
     * first.
     */
    public final void playFolderFromStart(Folder folder) {
        songsLoadTask = new FolderSongLoader(getContext(),
                folder.getPath(), songList -> {
            if (songList.isEmpty()) {
                StyledToast.makeDefault(getContext(), getString(R.string.empty), Toast.LENGTH_SHORT, true).show();
                return;
            }
            playSongsFromStart(songList);
        });
        songsLoadTask.load();
    }

    /**
     * Callers must pass a non-empty list: songs.get(0) throws on an empty one, which the loader
     * callbacks check first.
     */
    public final void playSongsFromStart(ArrayList<Song> songs) {
        PlayerService.setPlaylist(songs);
        PlayerService.setCurrentSong(songs.get(0), 0);
        PlayerService.play();
        PlayerActivity.start(getActivity());
    }

    /**
     * Despite the name this does not start playback; the folder's songs are queued to play after
     * the current song.
     */
    public final void playFolder(Folder folder) {
        songsLoadTask = new FolderSongLoader(getContext(),
                folder.getPath(), songList -> {
            if (songList.isEmpty()) {
                StyledToast.makeDefault(getContext(), getString(R.string.empty), Toast.LENGTH_SHORT, true).show();
                return;
            }
            PlayerService.playNext(songList);
        });
        songsLoadTask.load();
    }

    /**
     * Appends the folder's songs to the end of the current queue.
     */
    public final void enqueueFolder(Folder folder) {
        songsLoadTask = new FolderSongLoader(getContext(),
                folder.getPath(), songList -> {
            if (songList.isEmpty()) {
                StyledToast.makeDefault(getContext(), getString(R.string.empty), Toast.LENGTH_SHORT, true).show();
                return;
            }
            PlayerService.addToQueue(songList);
        });
        songsLoadTask.load();
    }

    /**
     * Pins a launcher shortcut that opens MainActivity with this folder's name and path as extras,
     * falling back to the storage root when no folder is set yet.
     */
    public final void createShortcut() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        if (currentFolder == null) {
            File rootFolder = new File("/storage/");
            currentFolder = new Folder(rootFolder.getName(), 0, "/storage/", 0);
        }
        String name = currentFolder.getName();
        intent.putExtra("folder_name", name);
        intent.putExtra("folder_path", currentFolder.getPath());
        intent.setAction(Intent.ACTION_MAIN);
        // These flags start a fresh task, so the shortcut replaces whatever the app's back stack
        // held.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Before Android O the legacy launcher broadcast is used, with duplicate set to false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent shortcutintent = new Intent();
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
            shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(getContext(), R.mipmap.logo_folder));
            shortcutintent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutintent.putExtra("duplicate", false);
            getContext().sendBroadcast(shortcutintent);
        } else {
            ShortcutManager shortcutManager = getContext().getSystemService(ShortcutManager.class);
            // When the launcher cannot pin shortcuts, nothing happens and no message is shown.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                // The folder name is the shortcut id, so two folders with the same name count as
                // one shortcut.
                ShortcutInfo shortcut = new ShortcutInfo.Builder(getContext(), name)
                        .setIntent(intent)
                        .setIcon(Icon.createWithResource(getContext(), R.mipmap.logo_folder))

                        .setShortLabel(name)
                        .build();
                List<ShortcutInfo> shortcuts = shortcutManager.getPinnedShortcuts();
                boolean exists = false;
                for (ShortcutInfo si : shortcuts) {
                    // An existing pinned shortcut with the same id only brings a toast; no new
                    // request is made.
                    if (TextUtils.equals(si.getId(), name)) {
                        exists = true;
                        StyledToast.make(getContext(), getString(R.string.create_shortcut_already) + " " + name).show();
                        break;
                    }
                }

                if (!exists) {
                    try {
                        // The request only asks the launcher; the user confirms the pin, and any
                        // exception brings the failure toast.
                        shortcutManager.requestPinShortcut(shortcut,
                                null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        StyledToast.make(getContext(), getString(R.string.create_shortcut_fail)).show();
                    }
                }
            }
        }
    }

}
