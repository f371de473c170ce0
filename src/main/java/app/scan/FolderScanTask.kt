package app.scan

import android.os.AsyncTask
import android.text.TextUtils
import android.util.Log
import c.l.a.callback.FolderCallback
import com.calmedor.musicsplayer.model.Folder

class FolderScanTask(
    private var listFolder: ArrayList<Folder>,
    private var scaningFolderListener: FolderCallback
) : AsyncTask<Void, Int, ArrayList<Folder>>() {

    private val scannedFolders = ArrayList<Folder>()
    override fun doInBackground(vararg params: Void?): ArrayList<Folder> {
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
     * AsyncTask delivers this on the main thread.
     */
    override fun onPostExecute(result: ArrayList<Folder>) {
        super.onPostExecute(result)
        scaningFolderListener.onFoldersChanged(result)
    }
}
