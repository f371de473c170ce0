package app.events

import com.calmedor.musicsplayer.model.Song
import java.io.File

/**
 * Files on the device's storage.
 */
object ExternalStorageHelper {
    /**
     * The lyric kept beside the song (as LyricsWriter writes it), or null when there is none.
     */
    fun readLyrics(song: Song): String? {
        val file = LyricsWriter.lyricsFile(File(song.path))
        return if (file.isFile) file.readText() else null
    }
}
