package app.data;

import com.calmedor.musicsplayer.model.Song;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Songs whose files exist in a test folder, since the song stores drop rows whose file is gone. */
final class TestSongs {

    static Song song(long id, File dir, long albumId, long artistId) throws IOException {
        dir.mkdirs();
        File file = new File(dir, "song" + id + ".mp3");
        file.createNewFile();
        return new Song(id, "title" + id, "artist", "album", 1, albumId, "genre", file.getPath(),
                false, "2020", "", "size", artistId, "180000");
    }

    static List<Long> ids(List<Song> songs) {
        List<Long> ids = new ArrayList<>();
        for (Song song : songs) {
            ids.add(song.getId());
        }
        return ids;
    }
}
