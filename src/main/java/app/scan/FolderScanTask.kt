package app.scan

import android.content.Context
import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import app.folder.FolderListener
import app.callback.FolderCallback
import com.calmedor.musicsplayer.model.Folder
import java.io.File

class FolderScanTask(
    private var listFolder: ArrayList<Folder>,
    private var scaningFolderListener: FolderCallback?
) : AsyncTask<Void, Int, ArrayList<Folder>>() {

    /**
     * Set before execute on a task made for a FolderListener: the folder whose subfolders are
     * listed, with or without a trailing "/".
     */
    @JvmField
    var path: String? = null
    private var folderListener: FolderListener? = null
    private var knownFolderPaths: List<String> = ArrayList()

    /**
     * A task that lists the subfolders of path that are, or hold, a known music folder, and hands
     * them to listener.onFoldersScanned.
     */
    constructor(context: Context, listener: FolderListener) : this(ArrayList(), null) {
        folderListener = listener
    }

    /**
     * The music folders' paths (without a trailing "/") and their names, index by index.
     */
    fun setKnownFolders(paths: ArrayList<String>, names: ArrayList<String>) {
        knownFolderPaths = ArrayList(paths)
    }

    private val scannedFolders = ArrayList<Folder>()
    override fun doInBackground(vararg params: Void?): ArrayList<Folder> {
        if (folderListener != null) {
            return listSubfolders()
        }
        listFolder.forEach {
            scanFolder(it)
        }

        return scannedFolders
    }

    /**
     * Paths without "/storage/emulated" add nothing. "/storage/emulated/0/Music" yields
     * "/storage/emulated/0/" and "/storage/emulated/0/Music/".
     */
    fun scanFolder(folder: Folder) {
        if (folder.path?.contains("/storage/emulated") == true) {
            var newPath = "/"
            val strings = folder.path?.split(Regex("/"))?.toTypedArray() ?: arrayOf()
            for (i in 0 until strings.size) {
                if (!TextUtils.isEmpty(strings[i])) {
                    newPath += "${strings[i]}/"
                    // Index 1 ("storage") and the "emulated" segment get no entry of their own.
                    if (strings[i] != "emulated" && i >= 2) {
                        val newFolder =
                            Folder(strings[i], 0, newPath, folder.parentId)
                        if (scannedFolders.size == 0) {
                            scannedFolders.add(newFolder)
                        } else {
                            // An entry whose path is already in scannedFolders is skipped, so
                            // shared prefixes appear once.
                            val lists = ArrayList<Folder>()
                            scannedFolders.forEach {
                                if (it.path == newFolder.path)
                                    lists.add(it)
                            }
                            if (lists.isEmpty()) {
                                scannedFolders.add(newFolder)
                            }
                        }
                        Log.e("onCreateView", "onCreateView:" + newPath + "::strings: " + strings[i])
                    }
                }
            }
        }
    }

    /**
     * Each child of path on the way to a known music folder, once: Folder(name, 0, its path
     * without a trailing "/", 0).
     */
    fun listSubfolders(): ArrayList<Folder> {
        val parent = File(path ?: return scannedFolders).absolutePath
        val prefix = if (parent.endsWith("/")) parent else "$parent/"
        knownFolderPaths.forEach { known ->
            if (known.startsWith(prefix)) {
                val name = known.substring(prefix.length).substringBefore('/')
                if (name.isNotEmpty() && scannedFolders.none { it.path == prefix + name }) {
                    scannedFolders.add(Folder(name, 0, prefix + name, 0))
                }
            }
        }
        return scannedFolders
    }

    /**
     * AsyncTask delivers this on the main thread.
     */
    override fun onPostExecute(result: ArrayList<Folder>) {
        super.onPostExecute(result)
        scaningFolderListener?.onFoldersChanged(result)
        folderListener?.onFoldersScanned(result)
    }
}
