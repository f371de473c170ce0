/*
 * Shows the songs of one playlist, chosen by the "playlist_id" and "playlist_name" intent extras,
 * and lets the user play, sort, add, remove and favourite them. The id picks the data source in
 * loadPlaylistSongs: a media loader limited to the last week for recently added songs, the
 * play-count table sorted by time or by count for last played and most played, or a per-playlist
 * song table read on a background thread for user playlists and favourites. Each source ends in
 * updateSongList, which pushes the shared songs list into the adapter. The activity binds to
 * PlayerService for the favourite button and drives the bottom mini-player from EventCenter
 * events. A sticky EventBus RepeatEvent triggers a reload. setupViews must run before any load,
 * because the id it reads also configures the lazy database helper.
 */
package com.calmedor.musicsplayer.activity

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.SelectableSongAdapter
import app.data.PlayCountDbHelper
import app.data.PlayCountTable
import app.data.SongDbHelper
import app.data.SongTable
import app.dialog.SongPopupMenu
import app.event.RepeatEvent
import app.events.AppConstants
import app.events.EventCenter
import app.events.MediaSorter
import app.events.ShortcutUtil
import app.events.ToastUtil
import app.scan.SongListLoader

import app.callback.SongCallback
import app.callback.SongListCallback
import app.callback.SongsLoadedCallback

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.calmedor.musicsplayer.R
import com.calmedor.musicsplayer.model.Song
import com.calmedor.musicsplayer.ringtone.Activity_Editor
import com.calmedor.musicsplayer.service.PlayerService
import com.simplemobiletools.commons.extensions.baseConfig
import com.simplemobiletools.commons.extensions.updateTextColors

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.util.ArrayList
import java.util.Locale

class PlaylistActivity : BaseActivity(), SongsLoadedCallback, SongListCallback,
    SongCallback {
    /**
     * Request code for the system write-settings screen. On return, onResume opens the editor
     * again if ringtoneSong is still set.
     */
    private val writeSettingsRequestCode = 13
    /**
     * Read from the intent in setupViews. It selects the branch in loadPlaylistSongs and names the
     * table that the lazy sqliteHelper opens.
     */
    var playlistId: String? = null
    var playlistName = ""
    var sortBy: String = ""
    /**
     * Current sort direction key. showSortDialog uses it to pre-check a radio button, and
     * onSortOrderChanged replaces it.
     */
    var mSortOrderBy: String = AppConstants.sortOrderAscendingKey
    /**
     * Built on first access with the playlistId of that moment. A later change to playlistId does
     * not reach an already created helper, so setupViews must set the id before the first load.
     */
    private val sqliteHelper by lazy {
        SongDbHelper(this, playlistId)
    }

    private val sqliteStatusHelper by lazy {
        PlayCountDbHelper(this)
    }

    private val songListDao by lazy {
        SongTable(sqliteHelper)
    }

    private val songStatusListDao by lazy {
        PlayCountTable(sqliteStatusHelper)
    }

    /**
     * Always the "DEFAULT_FAVORITE" table, whichever playlist is on screen. The favourite button
     * adds to and removes from it.
     */
    private val favoriteListDao by lazy {
        SongTable(SongDbHelper(this, "DEFAULT_FAVORITE"))
    }

    /**
     * isEditable is read once, when the adapter is first built in updateSongList. For user
     * playlists and favourites, loadPlaylistSongs sets it to true before the background read
     * reaches that call. For the three generated lists it stays false.
     */
    private val adapter by lazy {
        SelectableSongAdapter(this, this, false, isEditable)
    }
    private val trackLoader by lazy {
        SongListLoader(this, this)
    }

    /**
     * Song waiting for the ringtone editor. The popup menu sets it, and openRingtoneEditor clears
     * it after one attempt.
     */
    var ringtoneSong: Song? = null
    /**
     * The list on screen. Each load replaces it, and the sort dialog reorders it in place before
     * giving it to the adapter again.
     */
    var songs: ArrayList<Song> = ArrayList()
    var playingSong: Song? = null
    var layoutManager: LinearLayoutManager? = null
    /**
     * Set only for the "DEFAULT_FAVORITE" id. It makes onResume reload on every return, and makes
     * onSongSelected refresh the favourite state in the service.
     */
    var isFavoritePlaylist = false
    var isServiceBound = false
    var isEditable = false

    var playerService: PlayerService? = null
    /**
     * playerService stays null until this callback runs. The favourite button and onSongSelected
     * dereference it with !!, so they assume the binding has already completed.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            playerService = (service as PlayerService.LocalBinder).getService()
            isServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            isServiceBound = false
        }
    }
    /**
     * isServiceBound takes bindService's return value, so it is already true when the bind request
     * succeeds, before onServiceConnected runs. unbindPlayerService relies on this flag.
     */
    private fun bindPlayerService() {
        val playerIntent = Intent(this, PlayerService::class.java)
        isServiceBound = bindService(playerIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }
    /**
     * Result callback from trackLoader, used only by the recently added branch. It replaces the
     * list and redraws.
     */
    override fun onSongsLoaded(songList: ArrayList<Song>) {
        songs = songList
        updateSongList()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Order matters: setupViews reads the extras and starts binding before loadPlaylistSongs needs
     * playlistId. Registering after the first load means a pending sticky RepeatEvent is delivered
     * at once, which runs a second load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_playlist)

        setupViews()
        setupClickListeners()
        loadPlaylistSongs()

        EventBus.getDefault().register(this)
        PlayerService.refreshPlaybackState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.control_playlist, menu)
        // The add-songs item is hidden for the three generated lists and for favourites, so only
        // user playlists can add songs.
        if (playlistId.equals(AppConstants.recentlyAddedKey) || playlistId.equals(AppConstants.lastPlayedKey) || playlistId.equals(
                AppConstants.mostPlayedKey) || playlistId.equals("DEFAULT_FAVORITE")) {
            menu.findItem(R.id.menu_add_songs).isVisible = false
        }
        return true
    }

    /**
     * Unbinds and unregisters what onCreate set up, before the base class is torn down.
     */
    override fun onDestroy() {
        unbindPlayerService()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.e("hnv2323", "onOptionsItemSelected: ${item.groupId}")
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_add_songs -> {
                openAddSongs()
            }
            R.id.menu_sort -> {
                // A second fast tap on sort returns false without opening another dialog. Every
                // other item falls through to the super call.
                if (ShortcutUtil.isDoubleClick()) {
                    return false
                }
                showSortDialog()
            }
            R.id.menu_equalizer -> {
                openEqualizer()
            }
            R.id.menu_add_to_home_screen -> {
                ShortcutUtil.createShortcut(this, playlistId, playlistName)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before this screen existed still
     * causes a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefresh(refreshListSong: RepeatEvent) {
        loadPlaylistSongs()
    }

    override fun onResume() {
        super.onResume()
        // This covers the return from the write-settings screen. The pending song is tried again:
        // the editor opens if permission is now granted, otherwise a toast is shown. Favourites
        // are re-read on every resume so that changes made while away appear.
        if (ringtoneSong != null) openRingtoneEditor()
        if (isFavoritePlaylist) loadPlaylistSongs()
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the add-songs screen, a user playlist is read again, so the songs added show.
        if (isEditable && !isFavoritePlaylist) loadPlaylistSongs()
    }

    override fun getEventIds(): IntArray = intArrayOf(
        EventCenter.PROGRESS_CHANGED, EventCenter.SONG_STARTED,
        EventCenter.PLAYBACK_PAUSED, EventCenter.PLAYBACK_STOPPED,
        EventCenter.PLAYER_HIDDEN, EventCenter.FAVORITE_CHANGED, EventCenter.PLAYER_STATE
    )

    /**
     * Argument layout per event: SONG_STARTED has the new Song at 0. FAVORITE_CHANGED has a Song at 0 and a
     * Boolean at 1. PROGRESS_CHANGED has an Int progress at 0. PLAYER_STATE reads a Song at 1.
     */
    override fun onEvent(eventId: Int, vararg args: Any?) {
        super.onEvent(eventId, *args)
        // A new song shows the mini-player, marks the play button as playing and fills in the
        // title and artist.
        if (eventId == EventCenter.SONG_STARTED) {
            playingSong = args[0] as Song
            findViewById<RelativeLayout>(R.id.bottom_player)!!.visibility = View.VISIBLE
            findViewById<ImageButton>(R.id.btn_play_pause)!!.isSelected = true
            // The seek bar max is the song duration, so PROGRESS_CHANGED progress values must use the same
            // unit.
            findViewById<SeekBar>(R.id.seek_bar_button)!!.max = (args[0] as Song).duration.toInt()
            findViewById<TextView>(R.id.song_name)!!.text = playingSong?.title
            findViewById<TextView>(R.id.song_artist)!!.text = playingSong?.artist
        }

        // PLAYER_HIDDEN passes this check and also the else-if chain below, so it both reloads the list
        // and hides the bottom player.
        if (eventId == EventCenter.LIBRARY_CHANGED || eventId == EventCenter.PLAYER_HIDDEN) {
            loadPlaylistSongs()
        }
        if (eventId == EventCenter.FAVORITE_CHANGED) {
            // The heart icon changes only when the event's song path matches the playing song.
            // Favourite changes for other songs are ignored here.
            playingSong?.let {
                if (it.path == (args[0] as Song).path)
                    findViewById<ImageView>(R.id.btn_favorite_playlist)!!.isSelected =
                        args[1] as Boolean
            }
        } else if (eventId == EventCenter.PROGRESS_CHANGED) {
            findViewById<SeekBar>(R.id.seek_bar_button)!!.progress = args[0] as Int
        } else if (eventId == EventCenter.PLAYBACK_PAUSED || eventId == EventCenter.PLAYBACK_STOPPED) {
            // Paused and stopped both put the button back into its not-playing state.
            findViewById<ImageButton>(R.id.btn_play_pause)!!.isSelected = false
        } else if (eventId == EventCenter.PLAYER_HIDDEN) {
            findViewById<RelativeLayout>(R.id.bottom_player)!!.visibility = View.GONE
        } else if (eventId == EventCenter.PLAYER_STATE) {
            if (args.isNotEmpty() && args[0] != null) playingSong = args[1] as Song
        }
    }

    override fun onSongMenuClicked(song: Song, position: Int, view: View?) {
        // The popup works in playlist mode for this id, with rename hidden. A removal calls back
        // into onSongSelected, and the select listener handles the ringtone action.
        SongPopupMenu(this, song).apply {
            playlistId?.let {
                enablePlaylistMode(it)
            }
            hideAction(R.id.action_rename)
            setSongRemovedCallback(this@PlaylistActivity)

            setSongListener(object : SongPopupMenu.SongSelectListener {
                override fun onSelect(item: Song?) {
                    pendingSong = item
                    ringtoneSong = item
                    // From API 23, writing system settings needs the user's grant. Without it, the
                    // system screen for this package opens and ringtoneSong stays set, so onResume
                    // retries on return.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.System.canWrite(applicationContext)) {
                            val intent = Intent(
                                Settings.ACTION_MANAGE_WRITE_SETTINGS,
                                Uri.parse("package:${packageName}")
                            )
                            startActivityForResult(intent, writeSettingsRequestCode)
                        } else {
                            openRingtoneEditor()
                        }
                    } else {
                        openRingtoneEditor()
                    }
                }
            })

        }.showPopup()
    }
    /**
     * Called as the removal callback. The row leaves the adapter at once, then the list is read
     * again from its source so the count and empty state match.
     */
    override fun onSongSelected(song: Song?) {
        adapter.removeSongAt(adapter.indexOfSong(song))
        if (isFavoritePlaylist) playerService!!.refreshFavoriteState()
        loadPlaylistSongs()
    }

    /**
     * The clicked list becomes the service playlist, playback starts at the clicked index, and the
     * full player opens.
     */
    override fun onSongsClicked(lstSong: ArrayList<Song>, position: Int) {
        PlayerService.setPlaylist(lstSong)
        // The list is set before the current song, so index position refers to the new list.
        PlayerService.setCurrentSong(lstSong[position], position)
        PlayerService.play()
        PlayerActivity.start(this)

    }

    private fun setupViews() {
        // A missing playlist_name extra throws at the !!. A missing playlist_id leaves playlistId
        // null, and loadPlaylistSongs then loads nothing.
        playlistId = intent.getStringExtra("playlist_id")
        playlistName = intent.getStringExtra("playlist_name")!!
        // Binding starts here, so the service is usually connected by the time the user can tap
        // the favourite button.
        bindPlayerService()
        val toolbar = findViewById<Toolbar>(R.id.toolbar3)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        Glide.with(this)
            .load(R.drawable.banner_4)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.img_thumb)!!)
        // Each app bar offset is passed to updateThumbAlpha to fade the header image.
        findViewById<AppBarLayout>(R.id.appbar)!!.addOnOffsetChangedListener(object :
            ListSongActivity.AppBarStateChangeListener() {
            override fun onOffset(layout: AppBarLayout?, i: Int) {
                Log.e("hnv23232", "onStateChange: $i")
                updateThumbAlpha(i)
            }

            override fun onStateChange(
                appBarLayout: AppBarLayout?,
                state: ListSongActivity.AppBarStateChangeListener.State?
            ) {

            }
        })

    }

    private fun setupClickListeners() {
        // The add button ignores a fast second tap, in the same way as the sort menu item.
        findViewById<FloatingActionButton>(R.id.icPlush)!!.setOnClickListener {
            if (ShortcutUtil.isDoubleClick()) {
                return@setOnClickListener
            }
            openAddSongs()
        }

        findViewById<TextView>(R.id.btn_play_all)!!.setOnClickListener {
            playAll()
        }

        // The mini-player opens the full player with FLAG_ACTIVITY_NEW_TASK.
        findViewById<RelativeLayout>(R.id.bottom_player)!!.setOnClickListener {
            val intent = Intent(this, PlayerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        findViewById<ImageButton>(R.id.btn_play_pause)!!.setOnClickListener {
            togglePlayPause()
        }

        findViewById<ImageView>(R.id.btn_favorite_playlist)!!.setOnClickListener {
            // The add and remove work on the favourites table, whichever playlist is shown, then
            // FAVORITE_CHANGED broadcasts the new favourite state.
            if (playerService!!.isFavorite()) {
                favoriteListDao.deleteSong(playerService!!.getCurrentSong())
                ToastUtil.showErrorToast(this, getString(R.string.delete_love_song_done))
                EventCenter.post(EventCenter.FAVORITE_CHANGED, playingSong, false)
            } else {
                // insertSong returning -1L is taken to mean the song is already a favourite, and a
                // warning is shown. FAVORITE_CHANGED with true is posted in both cases.
                if (favoriteListDao.insertSong(playerService!!.getCurrentSong()) != -1L) {
                    ToastUtil.showErrorToast(this, getString(R.string.add_to_love_song_done))
                } else {
                    ToastUtil.showWarningToast(this, getString(R.string.song_exist))
                }
                EventCenter.post(EventCenter.FAVORITE_CHANGED, playingSong, true)
            }
        }
    }

    private fun openAddSongs() {
        // The current songs are handed to AddSongsActivity through a static setter before launch.
        // onRestart reloads this list when the user comes back.
        AddSongsActivity.setSelectedSongs(this.songs)
        val intent = Intent(this, AddSongsActivity::class.java)
        intent.putExtra("playlist_name", playlistName)
        intent.putExtra("playlist_id", playlistId)
        startActivity(intent)
    }

    /**
     * With an empty list, only a toast is shown. Otherwise playback starts from index 0.
     */
    private fun playAll() {
        if (songs.size > 0) {
            PlayerService.setPlaylist(songs)
            PlayerService.setCurrentSong(songs[0], 0)
            PlayerService.play()
            val intent = Intent(this, PlayerActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            ToastUtil.showToast(this, getString(R.string.txt_no_song_to_play))
        }
    }

    fun togglePlayPause() {
        PlayerService.togglePlayPause()
    }

    /**
     * The recently added branch is asynchronous and finishes in onSongsLoaded. Last and most
     * played read synchronously on the calling thread. User playlists and favourites read on a new
     * thread and redraw through runOnUiThread. With a null playlistId, nothing happens.
     */
    private fun loadPlaylistSongs() {

        playlistId?.let { playlistId ->
            when (playlistId) {
                AppConstants.recentlyAddedKey -> {
                    supportActionBar?.title = getString(R.string.recently_added)
                    trackLoader.setSortOrder("date_added DESC")
                    // Newest first, restricted to songs added in the last week, before load starts
                    // the query.
                    trackLoader.setLastWeekFilter()
                    trackLoader.load()
                }

                AppConstants.lastPlayedKey -> {
                    // The helper's sort and limit are set before getSongs, so the table query
                    // returns rows ordered by last play time.
                    sqliteStatusHelper.sortByTime()
                    sqliteStatusHelper.resetLimit()
                    supportActionBar?.title = getString(R.string.last_played)
                    songs = songStatusListDao.getSongs()
                    findViewById<TextView>(R.id.tv_count_song)!!.text =
                        "${songs.size} ${getString(R.string.songs)}"
                    updateSongList()
                }

                AppConstants.mostPlayedKey -> {
                    // Same as last played, but ordered by play count.
                    sqliteStatusHelper.sortByCount()
                    sqliteStatusHelper.resetLimit()
                    supportActionBar?.title = getString(R.string.most_played)
                    songs = songStatusListDao.getSongs()
                    findViewById<TextView>(R.id.tv_count_song)!!.text =
                        "${songs.size} ${getString(R.string.songs)}"
                    updateSongList()
                }

                else -> {
                    // Set before the thread starts, so the adapter built in the later
                    // updateSongList is editable.
                    isEditable = true
                    if (playlistId == "DEFAULT_FAVORITE") {
                        supportActionBar?.title = getString(R.string.favorite_song)
                        isFavoritePlaylist = true
                    } else {
                        findViewById<View>(R.id.icPlush)!!.visibility = View.VISIBLE
                        supportActionBar?.title = playlistName

                    }
                    // The spinner stays up during the background read. updateSongList hides it.
                    findViewById<LinearLayout>(R.id.progressPlaylistSong)!!.visibility = View.VISIBLE

                    Thread {
                        songs = songListDao.songs
                        runOnUiThread {
                            findViewById<TextView>(R.id.tv_count_song)!!.text =
                                String.format(
                                    Locale.getDefault(),
                                    "%d %s",
                                    songs.size,
                                    getString(R.string.songs)
                                )
                            updateSongList()
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Each call gives the adapter the current list and attaches a new LinearLayoutManager and the
     * same adapter to the RecyclerView. The count uses "%d %s", so 12 songs gives "12" plus the
     * songs string. The empty-list label is visible only when the list has no songs.
     */
    private fun updateSongList() {
        adapter.setSongs(songs)
        layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_listSong)!!.layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_listSong)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_listSong)!!.adapter = adapter
        findViewById<TextView>(R.id.tv_count_song)!!.text =
            String.format(
                Locale.getDefault(),
                "%d %s",
                songs.size,
                getString(R.string.songs)
            )
        findViewById<TextView>(R.id.tvNoSongs)!!.visibility =
            if (this.songs.size > 0) View.GONE else View.VISIBLE

        songs.size
        findViewById<LinearLayout>(R.id.progressPlaylistSong)!!.visibility = View.GONE
    }

    var pendingSong: Song? = null

    /**
     * Below API 23 the editor opens at once. ringtoneSong is cleared whether or not permission was
     * granted, so onResume does not try again.
     */
    private fun openRingtoneEditor() {
        // Below API 23 no grant is needed. From API 23 the editor opens only if the grant exists,
        // otherwise a toast asks for permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            val i = Intent(this, Activity_Editor::class.java)
            i.putExtra("song_share", ringtoneSong)
            startActivity(i)
        } else {
            ToastUtil.showToastResource(applicationContext, R.string.txt_need_permission)

        }
        // Cleared on both paths, so onResume makes exactly one retry per popup selection.
        ringtoneSong = null
    }

    /**
     * Reassigned to a new Dialog on every showSortDialog call. It is not initialised before the
     * first call.
     */
    private lateinit var dialogSort: Dialog
    private fun showSortDialog() {
        dialogSort = Dialog(this)
        dialogSort.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSort.setContentView(R.layout.popup_sort_songs_in_playlist)
        // The dialog sits at the bottom centre. The blur-behind bit is cleared by and-ing with its
        // inverted mask, and the changed attributes are written back to the window.
        dialogSort.window!!.attributes.apply {
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            flags = flags and (WindowManager.LayoutParams.FLAG_BLUR_BEHIND.inv())
            dialogSort.window?.attributes = this
        }
        dialogSort.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialogSort.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogSort.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogSort.show()

        val rgSortBy = dialogSort.findViewById<RadioGroup>(R.id.rgSortBy)!!
        val mRbSortByName = dialogSort.findViewById<RadioButton>(R.id.sort_by_name)!!
        val mRbSortByDefault = dialogSort.findViewById<RadioButton>(R.id.sort_by_default)!!
        val mRbSortByAlbum = dialogSort.findViewById<RadioButton>(R.id.sort_by_album)!!
        val mRbSortByArtist = dialogSort.findViewById<RadioButton>(R.id.sort_by_artist)!!

        val mRgOderBy = dialogSort.findViewById<RadioGroup>(R.id.rgOrderBy)!!
        val mRbOderByAsc = dialogSort.findViewById<RadioButton>(R.id.sort_order_asc)!!
        val mRbOderByDesc = dialogSort.findViewById<RadioButton>(R.id.sort_order_desc)!!

        val ctlDialogSortPlaylist = dialogSort.findViewById<ConstraintLayout>(R.id.ctlDialogSortPlaylist)!!

        // A custom background colour gets the bordered drawable. Otherwise the theme's dialog
        // colour is used.
        if (this.baseConfig.backgroundColor != this.baseConfig.themeBackgroundColor) {
            ctlDialogSortPlaylist.setBackgroundResource(R.drawable.bg_dialog_top_border)
        }else{
            ctlDialogSortPlaylist.setBackgroundColor(this.baseConfig.dialogBackgroundColor)
        }

        this.updateTextColors(ctlDialogSortPlaylist, 0, 0)

        // The stored direction key pre-checks ascending or descending, tested with contains on the
        // key strings.
        if (AppConstants.sortOrderAscendingKey.contains(mSortOrderBy)) mRbOderByAsc.isChecked = true else if (AppConstants.sortOrderDescendingKey.contains(
                mSortOrderBy)) mRbOderByDesc.isChecked = true

        // With no named sort field, default is checked and the order buttons are disabled,
        // unchecked and dimmed to half opacity, since default order has no direction.
        if (AppConstants.sortByNameKey == sortBy) mRbSortByName.isChecked = true else if (AppConstants.sortByAlbumKey == sortBy) mRbSortByAlbum.isChecked = true else if (AppConstants.sortByArtistKey == sortBy) mRbSortByArtist.isChecked = true else {
            mRbSortByDefault.isChecked = true
            for (i in 0 until mRgOderBy.childCount) {
                (mRgOderBy.getChildAt(i) as RadioButton).isEnabled = false
                (mRgOderBy.getChildAt(i) as RadioButton).isChecked = false
                (mRgOderBy.getChildAt(i) as RadioButton).alpha = 0.5F
            }
        }

        // A change in either group applies at once and closes the dialog.
        rgSortBy.setOnCheckedChangeListener { radioGroup, _ ->
            onSortByChanged(radioGroup, mRgOderBy)
            dialogSort.dismiss()
        }

        mRgOderBy.setOnCheckedChangeListener { radioGroup, _ ->
            onSortOrderChanged(radioGroup)
            dialogSort.dismiss()
        }
    }

    /**
     * orderIndex is the position of the checked child in the order group, for example 0 when the
     * first child is checked. It is -1 when none is checked, because findViewById of the
     * no-selection id gives null. Choosing a field re-enables the order buttons. Choosing default
     * only records the key and disables them again, without re-sorting.
     */
    fun onSortByChanged(rgSortBy: RadioGroup, rgOrderBy: RadioGroup) {
        // Update the current sort field and order for the current playlist
        val orderIndex = rgOrderBy.indexOfChild(rgOrderBy.findViewById(rgOrderBy.checkedRadioButtonId))
        Log.e("hnv233323", "sortBy:$orderIndex")
        for (i in 0 until rgOrderBy.childCount) {
            (rgOrderBy.getChildAt(i) as RadioButton).isEnabled = true
        }
        when (rgSortBy.checkedRadioButtonId) {
            R.id.sort_by_name -> {
                sortBy = AppConstants.sortByNameKey
                MediaSorter.sortSongs(songs, AppConstants.sortByNameKey, orderIndex)
            }

            R.id.sort_by_album -> {
                sortBy = AppConstants.sortByAlbumKey
                MediaSorter.sortSongs(songs, AppConstants.sortByAlbumKey, orderIndex)
            }

            R.id.sort_by_artist -> {
                sortBy = AppConstants.sortByArtistKey
                MediaSorter.sortSongs(songs, AppConstants.sortByArtistKey, orderIndex)
            }

            else -> {
                sortBy = AppConstants.sortByDefaultKey
                for (i in 0 until rgOrderBy.childCount) {
                    (rgOrderBy.getChildAt(i) as RadioButton).isEnabled = false
                }
            }
        }
        adapter.setSongs(songs)
    }

    /**
     * The chosen direction is recorded, and the list is reversed in place rather than re-sorted by
     * field, before being given to the adapter.
     */
    fun onSortOrderChanged(rgOrderBy: RadioGroup) {
        // Get the selected sort order from rgOrderBy
        when (rgOrderBy.checkedRadioButtonId) {
            R.id.sort_order_asc -> {
                mSortOrderBy = AppConstants.sortOrderAscendingKey
                songs.reverse()
            }

            R.id.sort_order_desc -> {
                mSortOrderBy = AppConstants.sortOrderDescendingKey
                songs.reverse()
            }
        }
        adapter.setSongs(songs)

    }

    fun openEqualizer() {
        startActivity(Intent(this, EqualizerActivity::class.java))
    }

    /**
     * Only tries when a bind was made. Any exception from unbindService is swallowed.
     */
    private fun unbindPlayerService() {
        if (isServiceBound) {
            try {
                unbindService(serviceConnection)
            } catch (e: Exception) {
            }
        }
    }



    fun updateThumbAlpha(i: Int) {
        // Alpha is the offset divided by 500: an offset of 250 gives 0.5, and 500 gives full
        // opacity.
        findViewById<ImageView>(R.id.img_thumb)!!.alpha = i / 500f
    }

}
