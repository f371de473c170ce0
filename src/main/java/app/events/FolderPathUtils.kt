package app.events

import android.content.Context
import android.provider.MediaStore

/**
 * Looks folders up in the media store.
 */
object FolderPathUtils {
    /**
     * The media-store id of the folder at dirPath, which its songs hold as their parent, or -1
     * when the store has no such folder.
     */
    fun getFolderId(context: Context, dirPath: String): Int {
        context.contentResolver.query(
            MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.Files.FileColumns._ID),
            MediaStore.Files.FileColumns.DATA + " = ?", arrayOf(dirPath), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getInt(0)
        }
        return -1
    }
}
