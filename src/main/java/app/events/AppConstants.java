package app.events;

/**
 * Keys and values shared across the app. The stored ones (sort choices, built-in playlist ids,
 * the scan minimum) persist in the settings and the databases, so their values must not change.
 * Names compared for one meaning hold one value.
 */
public final class AppConstants {
    private AppConstants() {
    }

    // Built-in playlists: stored as their id and name, and used as a table name.
    public static final String recentlyAddedKey = "RECENTLY_ADDED";
    public static final String lastPlayedKey = "LAST_PLAYED";
    public static final String mostPlayedKey = "MOST_PLAYED";

    // Sort choices
    public static final String sortByDefaultKey = "SORT_BY_DEFAULT";
    public static final String sortByNameKey = "SORT_BY_NAME";
    public static final String sortByAlbumKey = "SORT_BY_ALBUM";
    public static final String sortByArtistKey = "SORT_BY_ARTIST";
    public static final String sortByDurationKey = "SORT_BY_DURATION";
    public static final String sortBySizeKey = "SORT_BY_SIZE";
    public static final String sortByDateKey = "SORT_BY_DATE";
    public static final String sortByTrackCountKey = "SORT_BY_TRACK_COUNT";
    public static final String sortByCountKey = sortByTrackCountKey;
    public static final String sortByYearKey = "SORT_BY_YEAR";
    public static final String sortOrderAscendingKey = "ASC";
    public static final String sortOrderDescendingKey = "DESC";

    // Setting names
    public static final String sortTabSongsKey = "sort_tab_songs";
    public static final String sortOrderSongsKey = "sort_order_tab_songs";
    public static final String sortTabAlbumKey = "sort_tab_album";
    public static final String sortOrderTabAlbumKey = "sort_order_tab_album";
    public static final String sortTabArtistKey = "sort_tab_artist";
    public static final String sortOrderTabArtistKey = "sort_order_tab_artist";
    public static final String sortActivityListSongsKey = "sort_activity_list_songs";
    public static final String sortOrderActivityListSongsKey = "sort_order_activity_list_songs";
    public static final String scanKey = "scan_min_duration";

    // Menu actions on a whole album, artist, folder or playlist
    public static final String playKey = "PLAY";
    public static final String playNextKey = "PLAY_NEXT";
    public static final String shuffleKey = "SHUFFLE";
    public static final String addToQueueKey = "ADD_TO_QUEUE";
    public static final String PLAY = playKey;
    public static final String PLAY_NEXT = playNextKey;
    public static final String SHUFFLE = shuffleKey;
    public static final String ADD_TO_QUEUE = addToQueueKey;

    // Shortest song a scan keeps, in seconds; 0 keeps all.
    public static final long TIME_SCANNER_30S = 30;
    public static final long TIME_SCANNER_60S = 60;
    public static final long TIME_SCANNER_90S = 90;
    public static final long TIME_SCANNER_ALL = 0;

    // Modes of the unhide list: hidden albums or hidden artists
    public static final int hiddenAlbumsMode = 1;
    public static final int hiddenArtistsMode = 0;
}
