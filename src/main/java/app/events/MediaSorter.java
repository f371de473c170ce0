/*
 * Orders lists of songs, albums and artists by a chosen key and direction, sorting the caller's
 * list in place and returning that same list. The three dispatch methods map a key string from
 * AppConstants to one per-key method and fall back to title or name order for any key they do not
 * recognize. Every per-key method compares its sortAscending argument with the shared static field
 * ascending: a match selects the ascending comparator, and any other value selects a mirror
 * comparator with its arguments swapped. Because Collections.sort is stable, items with equal keys
 * keep their incoming relative order in both directions.
 */
package app.events;

import com.calmedor.musicsplayer.model.Album;
import com.calmedor.musicsplayer.model.Artist;
import com.calmedor.musicsplayer.model.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class MediaSorter {
    // Sort direction value that selects ascending order
    public static int ascending;

    /**
     * Matching uses sortBy.equals, so a null sortBy throws NullPointerException, and a key none of
     * the branches names, such as sortByCountKey, sorts by title. The reassignments keep the same
     * list object, because each helper returns its argument.
     */
    public static ArrayList<Song> sortSongs(ArrayList<Song> songList, String sortBy, int sortAscending) {
        if (sortBy.equals(AppConstants.sortByAlbumKey)) {
            songList = sortSongsByAlbum(songList, sortAscending);
        }
        else if (sortBy.equals(AppConstants.sortByArtistKey)) {
            songList = sortSongsByArtist(songList, sortAscending);
        }
        else if (sortBy.equals(AppConstants.sortByDurationKey)) {
            songList = sortSongsByDuration(songList, sortAscending);
        }
        else if (sortBy.equals(AppConstants.sortBySizeKey)) {
            songList = sortSongsBySize(songList, sortAscending);
        }
        else if (sortBy.equals(AppConstants.sortByDateKey)) {
            songList = sortSongsByDateModified(songList, sortAscending);
        }
        else {
            songList = sortSongsByTitle(songList, sortAscending);
        }
        return songList;
    }

    /**
     * Only the count, year and artist keys get their own orders; any other key, including duration
     * or size, falls back to title, and a null sortBy throws NullPointerException.
     */
    public static ArrayList<Album> sortAlbums(ArrayList<Album> albumList, String sortBy, int sortAscending) {
        if (sortBy.equals(AppConstants.sortByCountKey)) {
            albumList = sortAlbumsByTrackCount(albumList, sortAscending);
        }
        else if (sortBy.equals(AppConstants.sortByYearKey)) {
            albumList = sortAlbumsByYear(albumList, sortAscending);
        }
        else if (sortBy.equals(AppConstants.sortByArtistKey)) {
            albumList = sortAlbumsByArtist(albumList, sortAscending);
        }
        else {
            albumList = sortAlbumsByTitle(albumList, sortAscending);
        }
        return albumList;
    }

    /**
     * Only sortByCountKey is distinguished; every other key, including year, orders artists by
     * name.
     */
    public static ArrayList<Artist> sortArtists(ArrayList<Artist> artistList, String sortBy, int sortAscending) {
        if (sortBy.equals(AppConstants.sortByCountKey)) {
            artistList = sortArtistsBySongCount(artistList, sortAscending);
        }
        else {
            artistList = sortArtistsByName(artistList, sortAscending);
        }
        return artistList;
    }

    public static ArrayList<Song> sortSongsByTitle(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            // Both titles are lowercased before compareTo, so "abc" and "ABC" compare equal and
            // keep their incoming order; a null title throws NullPointerException.
            Collections.sort(songList, (song1, song2) -> song1.getTitle().toLowerCase().compareTo(song2.getTitle().toLowerCase()));
        } else {
            Collections.sort(songList, (song1, song2) -> song2.getTitle().toLowerCase().compareTo(song1.getTitle().toLowerCase()));
        }
        return songList;
    }

    public static ArrayList<Song> sortSongsByAlbum(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            // Uses the album value's own compareTo directly, without the lowercasing applied to
            // titles.
            Collections.sort(songList, (song1, song2) -> song1.getAlbum().compareTo(song2.getAlbum()));
        } else {
            Collections.sort(songList, (song1, song2) -> song2.getAlbum().compareTo(song1.getAlbum()));
        }
        return songList;
    }

    public static ArrayList<Song> sortSongsByArtist(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            Collections.sort(songList, (song1, song2) -> song1.getArtist().compareTo(song2.getArtist()));
        } else {
            Collections.sort(songList, (song1, song2) -> song2.getArtist().compareTo(song1.getArtist()));
        }
        return songList;
    }

    public static ArrayList<Song> sortSongsByDuration(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            // Durations are held as strings and parsed on every comparison so that order is
            // numeric: compared as strings "90000" would follow "120000", but as longs it comes
            // first. A null, empty or non-numeric duration makes Long.parseLong throw
            // NumberFormatException and aborts the sort.
            Collections.sort(songList, (song1, song2) -> Long.compare(Long.parseLong(song1.getDuration()), Long.parseLong(song2.getDuration())));
        } else {
            Collections.sort(songList, (song1, song2) -> Long.compare(Long.parseLong(song2.getDuration()), Long.parseLong(song1.getDuration())));
        }
        return songList;
    }

    public static ArrayList<Song> sortSongsBySize(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            // Same numeric parsing as duration, so a size of "9" sorts before "10"; an unparsable
            // size throws NumberFormatException mid-sort.
            Collections.sort(songList, (song1, song2) -> Long.compare(Long.parseLong(song1.getSize()), Long.parseLong(song2.getSize())));
        } else {
            Collections.sort(songList, (song1, song2) -> Long.compare(Long.parseLong(song2.getSize()), Long.parseLong(song1.getSize())));
        }
        return songList;
    }

    /**
     * The order that sortSongs gives for sortByDateKey.
     */
    public static ArrayList<Song> sortSongsByDate(ArrayList<Song> songList, int sortAscending) {
        return sortSongsByDateModified(songList, sortAscending);
    }

    public static ArrayList<Song> sortSongsByDateAdded(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            // Long.compare returns only the sign, without subtracting, so very large or negative
            // parsed values cannot overflow the comparison.
            Collections.sort(songList, (song1, song2) -> Long.compare(Long.parseLong(song1.getDateAdded()), Long.parseLong(song2.getDateAdded())));
        } else {
            Collections.sort(songList, (song1, song2) -> Long.compare(Long.parseLong(song2.getDateAdded()), Long.parseLong(song1.getDateAdded())));
        }
        return songList;
    }

    public static ArrayList<Song> sortSongsByDateModified(ArrayList<Song> songList, int sortAscending) {
        if (sortAscending == ascending) {
            // Reads each file's modification time from disk on every comparison, roughly n log n
            // filesystem queries for n songs. File.lastModified returns 0 for a missing or
            // unreadable path, so such songs sort first in ascending order and last in descending
            // order.
            Collections.sort(songList, (song1, song2) -> Long.compare(new File(song1.getPath()).lastModified(), new File(song2.getPath()).lastModified()));
        } else {
            Collections.sort(songList, (song1, song2) -> Long.compare(new File(song2.getPath()).lastModified(), new File(song1.getPath()).lastModified()));
        }
        return songList;
    }

    public static ArrayList<Album> sortAlbumsByTitle(ArrayList<Album> albumList, int sortAscending) {
        if (sortAscending == ascending) {
            // Album titles are compared without lowercasing, unlike song titles.
            Collections.sort(albumList, (album, album2) -> album.getTitle().compareTo(album2.getTitle()));
        } else {
            Collections.sort(albumList, (album, album2) -> album2.getTitle().compareTo(album.getTitle()));
        }
        return albumList;
    }

    public static ArrayList<Album> sortAlbumsByArtist(ArrayList<Album> albumList, int sortAscending) {
        if (sortAscending == ascending) {
            Collections.sort(albumList, (album, album2) -> album.getArtist().compareTo(album2.getArtist()));
        } else {
            Collections.sort(albumList, (album, album2) -> album2.getArtist().compareTo(album.getArtist()));
        }
        return albumList;
    }

    public static ArrayList<Album> sortAlbumsByYear(ArrayList<Album> albumList, int sortAscending) {
        if (sortAscending == ascending) {
            // Integer.compare returns the sign directly, avoiding the overflow that subtracting
            // two extreme values could cause.
            Collections.sort(albumList, (album, album2) -> Integer.compare(album.getYear(), album2.getYear()));
        } else {
            Collections.sort(albumList, (album, album2) -> Integer.compare(album2.getYear(), album.getYear()));
        }
        return albumList;
    }

    public static ArrayList<Album> sortAlbumsByTrackCount(ArrayList<Album> albumList, int sortAscending) {
        if (sortAscending == ascending) {
            // Albums with equal track counts keep their incoming order, so a list sorted by title
            // beforehand stays title-ordered within each count.
            Collections.sort(albumList, (album, album2) -> Integer.compare(album.getTrackCount(), album2.getTrackCount()));
        } else {
            Collections.sort(albumList, (album, album2) -> Integer.compare(album2.getTrackCount(), album.getTrackCount()));
        }
        return albumList;
    }

    public static ArrayList<Artist> sortArtistsByName(ArrayList<Artist> artistList, int sortAscending) {
        if (sortAscending == ascending) {
            Collections.sort(artistList, (artist, artist2) -> artist.getName().compareTo(artist2.getName()));
        } else {
            Collections.sort(artistList, (artist, artist2) -> artist2.getName().compareTo(artist.getName()));
        }
        return artistList;
    }

    public static ArrayList<Artist> sortArtistsBySongCount(ArrayList<Artist> artistList, int sortAscending) {
        if (sortAscending == ascending) {
            // The swapped arguments put larger counts first: counts 3, 10 and 7 become 10, 7, 3.
            Collections.sort(artistList, (artist, artist2) -> Integer.compare(artist.getSongCount(), artist2.getSongCount()));
        } else {
            Collections.sort(artistList, (artist, artist2) -> Integer.compare(artist2.getSongCount(), artist.getSongCount()));
        }
        return artistList;
    }

}
