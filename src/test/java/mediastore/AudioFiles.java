package mediastore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Writes small audio files for tests: an MP3 (ID3v2.3 tag, then silent 8 kbit/s MPEG 2.5 frames of
 * 72 ms, so 1000 bytes a second) and an untagged WAV (8000 bytes a second).
 */
public final class AudioFiles {
    private AudioFiles() {
    }

    /**
     * A small library under root/Music, dated days ago from now, returning that Music folder:
     * Rock/anthem.mp3 "Anthem" by Zed on "Loud" (1999), 100 s, 1 day old;
     * Rock/Live/blues.mp3 "Blues" by Amy on "Sweet" (2005), 45 s, 2 days;
     * Pop/candy.mp3 "Candy" by Amy on "Sweet" (1990), 75 s, 30 days;
     * Pop/short.wav untagged (so "short" by &lt;unknown&gt; on "Pop"), 20 s but the largest, 3 days.
     */
    public static File sampleLibrary(File root) throws IOException {
        File music = new File(root, "Music");
        long day = 24 * 3600 * 1000L;
        long now = System.currentTimeMillis();
        mp3(new File(music, "Rock/anthem.mp3"), "Anthem", "Zed", "Loud", "1999", 100).setLastModified(now - day);
        mp3(new File(music, "Rock/Live/blues.mp3"), "Blues", "Amy", "Sweet", "2005", 45).setLastModified(now - 2 * day);
        mp3(new File(music, "Pop/candy.mp3"), "Candy", "Amy", "Sweet", "1990", 75).setLastModified(now - 30 * day);
        wav(new File(music, "Pop/short.wav"), 20).setLastModified(now - 3 * day);
        return music;
    }

    public static File mp3(File file, String title, String artist, String album, String year, int seconds) throws IOException {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        frame(frames, "TIT2", title);
        frame(frames, "TPE1", artist);
        frame(frames, "TALB", album);
        frame(frames, "TYER", year);
        int size = frames.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{'I', 'D', '3', 3, 0, 0, (byte) (size >> 21 & 0x7F), (byte) (size >> 14 & 0x7F),
                (byte) (size >> 7 & 0x7F), (byte) (size & 0x7F)});
        frames.writeTo(out);
        byte[] frame = new byte[72];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xE3;
        frame[2] = 0x18;
        frame[3] = (byte) 0xC0;
        for (int i = 0; i < seconds * 1000 / 72; i++) {
            out.write(frame);
        }
        return write(file, out.toByteArray());
    }

    public static File wav(File file, int seconds) throws IOException {
        int data = seconds * 8000;
        byte[] b = new byte[44 + data];
        put(b, 0, "RIFF");
        le32(b, 4, 36 + data);
        put(b, 8, "WAVEfmt ");
        le32(b, 16, 16);
        b[20] = 1; // PCM
        b[22] = 1; // mono
        le32(b, 24, 8000); // samples a second
        le32(b, 28, 8000); // bytes a second
        b[32] = 1;
        b[34] = 8;
        put(b, 36, "data");
        le32(b, 40, data);
        return write(file, b);
    }

    private static void frame(ByteArrayOutputStream out, String id, String text) throws IOException {
        byte[] value = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(id.getBytes(StandardCharsets.ISO_8859_1));
        out.write(new byte[]{0, 0, (byte) ((value.length + 1) >> 8), (byte) (value.length + 1), 0, 0, 0});
        out.write(value);
    }

    private static File write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static void put(byte[] b, int offset, String text) {
        System.arraycopy(text.getBytes(StandardCharsets.ISO_8859_1), 0, b, offset, text.length());
    }

    private static void le32(byte[] b, int offset, int value) {
        for (int i = 0; i < 4; i++) {
            b[offset + i] = (byte) (value >> (8 * i));
        }
    }
}
