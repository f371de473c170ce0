package app.events

import android.content.Context
import com.calmedor.musicsplayer.model.Song
import java.io.File

/**
 * Files on the device's storage: the removable volume (SD card) and the lyrics kept beside songs.
 */
object ExternalStorageHelper {
    /**
     * The root of the removable volume, such as /storage/1A2B-3C4D, or null when none is mounted.
     * It is the app's files folder on that volume with its /Android/data/... tail cut off.
     */
    fun getExternalStoragePath(context: Context): String? {
        val dirs = context.getExternalFilesDirs(null)
        val dir = (if (dirs.size > 1) dirs[1] else null) ?: return null
        val end = dir.absolutePath.indexOf("/Android/data/")
        return if (end > 0) dir.absolutePath.substring(0, end) else null
    }

    /**
     * The lyric kept beside the song (as LyricsWriter writes it), or null when there is none.
     */
    fun readLyrics(song: Song): String? {
        val file = LyricsWriter.lyricsFile(File(song.path))
        return if (file.isFile) file.readText() else null
    }
}
