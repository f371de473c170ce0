/*
 * Shows lyrics for the current song, lets the user search for other lyrics, and mirrors the
 * playback controls of a bound PlayerService. Lyrics lookup runs in a fixed chain. After a 1.5
 * second delay, a background task reads a lyrics file through ExternalStorageHelper. If that
 * fails, it checks the LyricDao database on the UI thread, then an online search through
 * LyricsFetcher, then a browser page. Each stage switches loadingView2, scrollView and
 * lyricsSearchView between a loading, text or search-form state. Found lyrics go to playerService
 * through setLyrics, and online results are also saved by saveLyric. Playback updates arrive as
 * EventCenter IDs in onEvent and as sticky ShuffleEvents from EventBus.
 */
package com.calmedor.musicsplayer.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView

import app.data.Lyric
import app.data.LyricDao
import app.data.LyricsDbHelper
import app.dialog.DialogCallback
import app.event.ShuffleEvent
import app.events.BannerAdHelper
import app.events.EventCenter
import app.events.ExternalStorageHelper
import app.events.KeyboardUtils
import app.events.LyricsFetcher
import app.events.LyricsWriter
import app.lyrics.ParsedLyric

import common.util.TimeFormatter

import com.calmedor.musicsplayer.R
import com.calmedor.musicsplayer.model.Song
import com.calmedor.musicsplayer.service.PlayerService

import java.io.File
import java.net.URLEncoder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the seek bar listener itself, and registers as that listener in onEvent once a song's
 * duration is known.
 */
class ViewLyricsActivity : BaseActivity(), SeekBar.OnSeekBarChangeListener {
    /**
     * Null until onServiceConnected runs, so every call through it uses ?. and does nothing before
     * the bind completes.
     */
    var playerService: PlayerService? = null
    /**
     * Set from the return value of bindService and again by the connection callbacks, and checked
     * by unbindPlayerService.
     */
    var isServiceBound = false
    private var song: Song? = null
    private var showBottomBar = false
    lateinit var lyricDao: LyricDao
    private lateinit var lyricHelper: LyricsDbHelper
    /**
     * Each new lookup cancels the previous timer and task first, so only the latest request runs.
     * Both are cancelled in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null
    private var searchTask: AsyncTask<*, *, *>? = null
    /**
     * Each view is looked up on first access, which must come after setContentView. The !! makes a
     * missing ID throw at that point.
     */
    private val activityRoot by lazy { findViewById<View>(R.id.activityRoot)!! }
    private val tvNameSong by lazy { findViewById<TextView>(R.id.tvNameSong)!! }
    private val tvArtist by lazy { findViewById<TextView>(R.id.tvArtist)!! }
    private val adView by lazy { findViewById<FrameLayout>(R.id.adView)!! }
    private val ctlBottom by lazy { findViewById<View>(R.id.ctlBottom)!! }
    private val lyricsSearchView by lazy { findViewById<View>(R.id.lyricsSearchView)!! }
    private val loadingView2 by lazy { findViewById<View>(R.id.loadingView2)!! }
    private val scrollView by lazy { findViewById<NestedScrollView>(R.id.scrollView)!! }
    private val edtNameSong by lazy { findViewById<EditText>(R.id.edtNameSong)!! }
    private val btn_back by lazy { findViewById<View>(R.id.btn_back)!! }
    private val btnFindLyrics by lazy { findViewById<View>(R.id.btnFindLyrics)!! }
    private val btnFindOtherLyric by lazy { findViewById<TextView>(R.id.btnFindOtherLyric)!! }
    private val btn_play_pause2 by lazy { findViewById<View>(R.id.btn_play_pause2)!! }
    private val btn_next2 by lazy { findViewById<View>(R.id.btn_next2)!! }
    private val btn_previous2 by lazy { findViewById<View>(R.id.btn_previous2)!! }
    private val tvLyrics by lazy { findViewById<TextView>(R.id.tvLyrics)!! }
    private val tv_current_progress by lazy { findViewById<TextView>(R.id.tv_current_progress)!! }
    private val tv_max_progress by lazy { findViewById<TextView>(R.id.tv_max_progress)!! }
    private val player_seek_bar by lazy { findViewById<SeekBar>(R.id.player_seek_bar)!! }

    /**
     * These stateless objects forward clicks to static PlayerService calls, so they hold no
     * reference to the activity.
     */
    private object PlayPauseClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            PlayerService.togglePlayPause()
        }
    }

    private object PreviousClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            PlayerService.playPrevious()
        }
    }

    private object NextClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            PlayerService.playNext()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.apply {
            attributes.apply {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Available from API 28 only, so content may extend into a display cutout
                    // along the short edges.
                    layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
            }
        }
        setContentView(R.layout.activity_view_lyrics)
        initViews()
        setupClickListeners()
        PlayerService.refreshPlaybackState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancel(false) does not interrupt a doInBackground that is already running. It only marks
        // the task as cancelled.
        countDownTimer?.cancel()
        searchTask?.cancel(false)
        unbindPlayerService()
    }

    fun unbindPlayerService() {
        if (this.isServiceBound) {
            try {
                // Exceptions from unbinding, such as unbinding a connection that is not
                // registered, are swallowed. isServiceBound is left unchanged.
                unbindService(this.serviceConnection)
            } catch (e: Exception) {
            }
        }
    }

    fun bindPlayerService() {
        // BIND_AUTO_CREATE starts the service if needed. A true result only means the request was
        // accepted, and the binder arrives later in onServiceConnected.
        this.isServiceBound = bindService(Intent(this, PlayerService::class.java), this.serviceConnection, Context.BIND_AUTO_CREATE)
    }

    fun dpToPx(context: Context, dp: Float): Float {
        // Converts density-independent pixels to pixels. For example, 150dp at density 2.0 gives
        // 300px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun initViews() {
        // Reads the extras "song_share" and "show_bottom". When the song extra is missing, song
        // stays null and the title and artist views are set to null.
        this.song = intent.getParcelableExtra<Song>("song_share")
        this.showBottomBar = intent.getBooleanExtra("show_bottom", false)
        tvNameSong.setText(this.song?.title)
        tvArtist.setText(this.song?.artist)
        this.lyricHelper = LyricsDbHelper(this)
        this.lyricDao = LyricDao(this.lyricHelper)
        // The lookup starts here, before onResume binds the service. setLyrics calls made before
        // the connection arrives are skipped.
        startLyricSearchDelayed()
        BannerAdHelper.getInstance().loadBannerAd(this, adView)
        if (showBottomBar) {
            ctlBottom.setVisibility(View.VISIBLE)
        }
        // Hide the bottom bar while the soft keyboard takes up the screen
        activityRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The layout is treated as keyboard-open when the root view is taller than
                // activityRoot by more than 150dp. For example, 2000px minus 1200px is 800px,
                // which exceeds 300px at density 2.0.
                if (((activityRoot.rootView.height - activityRoot.height).toFloat()) > dpToPx(this@ViewLyricsActivity, 150.0f)) {
                    Log.e("TAG", "onGlobalLayout: show")
                    if (showBottomBar) {
                        ctlBottom.visibility = View.GONE
                        return
                    }
                    return
                }
                Log.e("TAG", "onGlobalLayout: hide")
                if (showBottomBar) {
                    ctlBottom.visibility = View.VISIBLE
                }
            }
        })
    }

    @SuppressLint("StaticFieldLeak")
    fun startLyricSearchDelayed() {
        // Shows only the loading view and prefills the search field with the song title.
        this.lyricsSearchView.setVisibility(View.GONE)
        this.loadingView2.setVisibility(View.VISIBLE)
        this.scrollView.setVisibility(View.GONE)
        this.edtNameSong.setText(this.song?.title)
        if (this.countDownTimer != null) {
            this.countDownTimer!!.cancel()
        }
        // Acts as a debounce. onTick does nothing, and onFinish fires after 1500 ms. A call within
        // that window cancels the pending timer, so quick song changes trigger a single lookup.
        this.countDownTimer = object : CountDownTimer(1500, 500) {
            override fun onTick(l: Long) {}

            override fun onFinish() {
                if (this@ViewLyricsActivity.searchTask != null) {
                    this@ViewLyricsActivity.searchTask!!.cancel(false)
                }
                searchTask = object : AsyncTask<Void, Void, ParsedLyric>() {
                    // Runs off the main thread. All view work goes through
                    // checkDatabaseForLyricOnUi or refreshLyricDisplay, which post to
                    // runOnUiThread.
                    override fun doInBackground(vararg voidArr: Void?): ParsedLyric? {
                        val str = if (this@ViewLyricsActivity.song != null) ExternalStorageHelper.readLyrics(this@ViewLyricsActivity.song!!) else null
                        var parsedLyric: ParsedLyric? = null

                        // isEmpty treats null and "" alike, so a null song or an absent lyrics
                        // file both fall through to the database lookup.
                        if (TextUtils.isEmpty(str)) {
                            playerService?.setLyrics(null, null)
                            checkDatabaseForLyricOnUi()
                        } else {
                            // setLyrics takes parsed lines in its first argument and plain text in
                            // its second. Passing null for both, as above, clears the service's
                            // lyrics.
                            parsedLyric = ParsedLyric.parse(this@ViewLyricsActivity.song, str)
                            playerService?.setLyrics(parsedLyric!!.getLines(), null)
                            refreshLyricDisplay()
                        }
                        return parsedLyric
                    }
                }.execute()
            }
        }.start()
    }

    fun setupClickListeners() {
        // Only the find button and the Done key start a user search. The underlined link skips the
        // fetcher and goes straight to the browser page.
        btn_back.setOnClickListener({ view: View? -> onBackPressed() })
        btnFindLyrics.setOnClickListener(View.OnClickListener { view: View? -> searchLyricsOnline(true) })
        btnFindOtherLyric.setOnClickListener(View.OnClickListener { view: View? -> openLyricsInBrowser() })
        btn_play_pause2.setOnClickListener(PlayPauseClickListener)
        btn_next2.setOnClickListener(NextClickListener)
        btn_previous2.setOnClickListener(PreviousClickListener)
        // Only the Done action starts a search. Any other action returns false so default handling
        // still runs.
        edtNameSong.setOnEditorActionListener(TextView.OnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                this@ViewLyricsActivity.searchLyricsOnline(true)
                return@OnEditorActionListener true
            }
            false
        })
        // The flags overload of Html.fromHtml exists from API 24. Older devices use the
        // single-argument form. The <u> tag renders the link text underlined.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            btnFindOtherLyric.setText(Html.fromHtml("<u>" + getString(R.string.find_on_gg) + "</u>", Html.FROM_HTML_MODE_COMPACT))
            return
        }
        btnFindOtherLyric.setText(Html.fromHtml("<u>" + getString(R.string.find_on_gg) + "</u>"))
    }

    /**
     * userStarted is true only for searches the user starts. It decides whether a failed search opens the
     * browser page.
     */
    private fun searchLyricsOnline(userStarted: Boolean) {
        // Hides the keyboard and shows only the loading view while the fetcher works.
        KeyboardUtils.hideKeyboard(this)
        this.lyricsSearchView.setVisibility(View.GONE)
        this.scrollView.visibility = View.GONE
        this.loadingView2.visibility = View.VISIBLE
        val fetcher = LyricsFetcher(this)
        val query = edtNameSong.text.toString()
        // The fetcher reports failure through onCancel and a chosen result through onSelected.
        fetcher.searchLyrics(query, object : DialogCallback {
            override fun onCancel() {
                // On failure, the service's lyrics are cleared and the search form is shown. An
                // emptied query is refilled with the title so the browser search still has terms.
                this@ViewLyricsActivity.playerService?.setLyrics(null, null)
                this@ViewLyricsActivity.loadingView2.visibility = View.GONE
                if (TextUtils.isEmpty(edtNameSong.text)) {
                    edtNameSong.setText(this@ViewLyricsActivity.song?.title)
                }
                this@ViewLyricsActivity.lyricsSearchView.visibility = View.VISIBLE
                Log.e("findLyricOnline", "Failed")
                // The query is URL-encoded as UTF-8. For example, "Hey Jude" becomes "Hey+Jude" in
                // the search URL.
                val str = "https://www.google.com/search?q=lyric+" + URLEncoder.encode(edtNameSong.text.toString(), "UTF-8")
                // Automatic searches from checkDatabaseForLyricOnUi pass false. They end on the
                // search form without opening a browser page.
                if (userStarted) {
                    this@ViewLyricsActivity.startActivity(Intent(this@ViewLyricsActivity, BrowserLyricActivity::class.java).putExtra("URL_LYRIC", str).putExtra("SONG", this@ViewLyricsActivity.song))
                }
            }

            override fun onSelected(str: String?) {
                // Clears the query field before the result is rendered and stored.
                edtNameSong.setText("")
                this@ViewLyricsActivity.displayLyricText(str)
                Log.e("findLyricOnline", "Success")
            }
        })
    }

    private fun openLyricsInBrowser() {
        KeyboardUtils.hideKeyboard(this)
        // An empty field falls back to the song title, as in the failure path of
        // searchLyricsOnline.
        if (TextUtils.isEmpty(edtNameSong.text)) {
            edtNameSong.setText(this.song?.title)
        }
        val query = edtNameSong.text.toString()
        this.loadingView2.visibility = View.GONE
        Log.e("findLyricFromBrowser", "x")
        val str = "https://www.google.com/search?q=lyric+" + URLEncoder.encode(query, "UTF-8")
        startActivity(Intent(this, BrowserLyricActivity::class.java).putExtra("URL_LYRIC", str).putExtra("SONG", this.song))
    }

    /**
     * Tries to write the lyric into the song's audio file through LyricsWriter first. Only when
     * that returns false is a database row inserted, with type 0, which showLyricDataOnUi renders
     * as HTML.
     */
    fun saveLyric(str: String) {
        val lyric = Lyric()
        lyric.name = this.song?.title
        lyric.path = this.song?.path
        lyric.lyric = str
        lyric.type = 0
        val file = File(this.song?.path)
        if (!LyricsWriter.writeLyrics(file, str, true)) {
            val rowId = this.lyricDao.insertLyric(lyric)
            val lyrics = this.lyricDao.getAllLyrics()
            // Logs the row ID and the list size joined as strings, so row 7 with 3 rows logs "73".
            Log.e("Size", rowId.toString() + lyrics.size.toString())
        }
    }

    /**
     * Reads the service's currentLyric. Non-empty text is shown scrolled to the top. Otherwise the
     * search form appears, and a known title continues to the database lookup. With no service
     * connected, currentLyric reads as null and takes the empty branch.
     */
    fun refreshLyricDisplay() {
        runOnUiThread {
            if (!TextUtils.isEmpty(this.playerService?.currentLyric)) {
                this.tvLyrics.text = this.playerService?.currentLyric
                this.scrollView.smoothScrollTo(0, 0)
                this.lyricsSearchView.setVisibility(View.GONE)
                this.loadingView2.setVisibility(View.GONE)
                this.scrollView.setVisibility(View.VISIBLE)
            } else {
                this.lyricsSearchView.setVisibility(View.VISIBLE)
                this.scrollView.setVisibility(View.GONE)
                if (this.song?.title != null) {
                    this.edtNameSong.setText(this.song?.title)
                    checkDatabaseForLyricOnUi()
                } else {
                    this.lyricsSearchView.setVisibility(View.VISIBLE)
                    this.loadingView2.setVisibility(View.GONE)
                    edtNameSong.setText("")
                    this.scrollView.visibility = View.GONE
                }
            }
        }
    }

    private fun checkDatabaseForLyricOnUi() {
        this.runOnUiThread {
            // Looks up the database by the song's file path on the main thread. A hit is shown
            // directly, and a miss starts an automatic online search that opens no browser.
            val lyric = this.lyricDao.getLyricByPath(this.song?.path)
            if (lyric != null) {
                this.showLyricDataOnUi(lyric)
            } else {
                this.searchLyricsOnline(false)
            }
        }
    }

    /**
     * A null argument leaves the service's lyrics untouched. Null or empty text shows the search
     * form, while non-empty text is shown and saved through saveLyric.
     */
    fun displayLyricText(str: String?) {
        if (str != null) {
            playerService?.setLyrics(null, str)
        }
        if (TextUtils.isEmpty(str)) {
            Log.e("GGSEARCH", "false")
            this.lyricsSearchView.visibility = View.VISIBLE
            this.loadingView2.visibility = View.GONE
            this.scrollView.visibility = View.GONE
        } else {
            Log.e("GGSEARCH", "true")
            this.loadingView2.visibility = View.GONE
            scrollView.smoothScrollTo(0, 0)
            this.lyricsSearchView.visibility = View.GONE
            this.scrollView.visibility = View.VISIBLE
            if (str != null) {
                saveLyric(str)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvLyrics.setText(Html.fromHtml(str, Html.FROM_HTML_MODE_COMPACT))
            return
        }
        tvLyrics.setText(Html.fromHtml(str))
    }

    private fun showLyricDataOnUi(lyric: Lyric) {
        Log.e("LYRIC INIT", "DATABASE")
        runOnUiThread {
            // Only non-null stored text is pushed to the service. The view states switch to
            // showing the text in either case.
            if (lyric.lyric != null) {
                playerService?.setLyrics(null, lyric.lyric)
            }
            this.loadingView2.setVisibility(View.GONE)
            scrollView.smoothScrollTo(0, 0)
            this.lyricsSearchView.setVisibility(View.GONE)
            this.scrollView.setVisibility(View.VISIBLE)
            // Type 0, which saveLyric writes, is rendered as HTML. Any other type is shown as
            // plain text. return@runOnUiThread skips the pre-API-24 call.
            if (lyric.type == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.tvLyrics.setText(Html.fromHtml(lyric.lyric, Html.FROM_HTML_MODE_COMPACT))
                    return@runOnUiThread
                }
                this.tvLyrics.setText(Html.fromHtml(lyric.lyric))
            } else {
                this.tvLyrics.text = lyric.lyric
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop. Because the subscriber is sticky, a
        // retained ShuffleEvent is delivered again on every onStart.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Binds on every resume, while unbinding happens only in onDestroy.
        bindPlayerService()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only user drags update the time label. Service ticks (PROGRESS_CHANGED) set the label themselves.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            this.tv_current_progress.setText(TimeFormatter.format(progress.toLong()))
        }
    }


    /**
     * Pauses service progress updates while the thumb is held, so PROGRESS_CHANGED events do not
     * move it during the drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        PlayerService.setProgressUpdating(false)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // On release, seeks to the chosen position, resumes progress updates and asks the service
        // to refresh its playback state.
        PlayerService.seekTo(seekBar!!.progress)
        PlayerService.setProgressUpdating(true)
        PlayerService.refreshPlaybackState()
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // The cast to LocalBinder works because the service is bound within the same process.
            this@ViewLyricsActivity.playerService = (iBinder as PlayerService.LocalBinder).getService()
            this@ViewLyricsActivity.isServiceBound = true
            this@ViewLyricsActivity.playerService
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            this@ViewLyricsActivity.isServiceBound = false
        }

    }
    /**
     * Event IDs this screen receives through BaseActivity. onEvent handles only some of them
     * directly, and all are first passed to super.onEvent.
     */
    override fun getEventIds(): IntArray = intArrayOf(
        EventCenter.PROGRESS_CHANGED, EventCenter.PLAYBACK_STOPPED, EventCenter.SONG_STARTED,
        EventCenter.PLAYBACK_PAUSED, EventCenter.EVENT_6, EventCenter.EVENT_7,
        EventCenter.FAVORITE_CHANGED, EventCenter.PLAYER_HIDDEN, EventCenter.PLAYER_STATE
    )

    override fun onEvent(eventId: Int, vararg args: Any?) {
        super.onEvent(eventId, *args)
        if (eventId == EventCenter.SONG_STARTED) {
            // The paths are compared before song is replaced, so the lookup restarts only for a
            // different track. A restart of the same track keeps the shown lyrics.
            val songChanged = (args[0] as Song).path != song?.path
            song = args[0] as Song
            if (songChanged)
                startLyricSearchDelayed()
            btn_play_pause2.isSelected = true
            tvNameSong.text = song?.title
            tvArtist.text = song?.artist
            // A null duration throws here. Otherwise the seek bar maximum equals the duration, so
            // the progress and max values share one unit.
            tv_max_progress.text = TimeFormatter.format(
                (song?.duration
                    ?: throw kotlin.NullPointerException()).toLong()
            )
            player_seek_bar.max = (song?.duration ?: throw kotlin.NullPointerException()).toInt()
            // The seek listener is attached only once a song is known, so drags before then do not
            // seek.
            player_seek_bar.setOnSeekBarChangeListener(this)
        } else if (eventId == EventCenter.PROGRESS_CHANGED) {
            // Service ticks move the thumb and label directly. onProgressChanged ignores them
            // because fromUser is false.
            val position = args[0] as kotlin.Int
            player_seek_bar.progress = position
            tv_current_progress.text = TimeFormatter.format(position.toLong())
        } else if (eventId == EventCenter.PLAYBACK_PAUSED) {
            btn_play_pause2.isSelected = false
        } else if (eventId == EventCenter.PLAYBACK_STOPPED) {
            // A stop resets the label and the thumb to zero and shows the play state.
            tv_current_progress.text = TimeFormatter.format(0)
            player_seek_bar.progress = 0
            btn_play_pause2.isSelected = false
        } else if (eventId == EventCenter.PLAYER_HIDDEN) {
            // Closes this screen when the player is hidden.
            finish()
        } else if (eventId == EventCenter.PLAYER_STATE) {
            // Reads args as [1] song, [2] playing flag and [5] position. This applies only when
            // the bottom bar is shown, and it swaps song without restarting the lyrics lookup,
            // unlike SONG_STARTED.
            if (args.size > 0 && args[0] != null) {
                if (showBottomBar) {
                    song = args[1] as Song
                    val position = args[5] as kotlin.Int
                    if (args[2] as kotlin.Boolean) {
                        btn_play_pause2.isSelected = true
                    } else {
                        btn_play_pause2.isSelected = false
                    }
                    tvNameSong.text = song?.title
                    tvArtist.text = song?.artist
                    tv_max_progress.text = TimeFormatter.format(
                        (song?.duration
                            ?: throw kotlin.NullPointerException()).toLong()
                    )
                    tv_current_progress.text = TimeFormatter.format(position.toLong())
                    player_seek_bar.max = (song?.duration ?: throw kotlin.NullPointerException()).toInt()
                    player_seek_bar.progress = position
                    player_seek_bar.setOnSeekBarChangeListener(this)
                }
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(shuffleEvent: ShuffleEvent) {
        // Restarts the lyrics lookup only when shuffle is enabled. A disabled event is ignored.
        if (shuffleEvent.enabled) startLyricSearchDelayed()
    }

}
