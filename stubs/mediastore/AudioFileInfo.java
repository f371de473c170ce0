/*
 * Reads what MediaStoreProvider.index stores for each file. read tells a WAV by its RIFF/WAVE
 * header and walks its chunks. It takes anything else as MPEG: it skips a leading ID3v2 tag and a
 * trailing 128-byte ID3v1 tag, then scans up to 64 KiB for a frame header that another frame
 * follows.
 */
package mediastore;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Part of the media-store stand-in: what it reads from an audio file. Title, artist, album, track
 * and year come from ID3v2 text frames (in an MP3, or in a WAV's "id3 " chunk); the duration from
 * the WAV header (data size over byte rate) or the MP3 frame header (the frame count of a
 * Xing/Info header, else the audio's size over the bit rate).
 */
final class AudioFileInfo {
    private static final int[][] BITRATES = {
            {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    String title;
    String artist;
    String album;
    int track;
    int year;
    long durationMs;
    String mimeType;

    /**
     * Only .mp3 and .wav names count, unlike Android's media scanner, which also indexes formats
     * such as FLAC, Ogg and M4A.
     */
    static boolean isAudio(File file) {
        String name = file.getName().toLowerCase(Locale.US);
        return name.endsWith(".mp3") || name.endsWith(".wav");
    }

    /**
     * The file's tags and duration, or null when it is neither a WAV nor an MP3 with a frame.
     */
    static AudioFileInfo read(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            AudioFileInfo info = new AudioFileInfo();
            byte[] head = readAt(in, 0, 12);
            if (head.length == 12 && text(head, 0, 4).equals("RIFF") && text(head, 8, 4).equals("WAVE")) {
                info.mimeType = "audio/x-wav";
                return info.readWav(in) ? info : null;
            }
            info.mimeType = "audio/mpeg";
            long start = 0;
            if (head.length >= 10 && text(head, 0, 3).equals("ID3")) {
                start = 10 + syncsafe(head, 6) + ((head[5] & 0x10) != 0 ? 10 : 0);
                info.readId3(readAt(in, 0, 10 + syncsafe(head, 6)));
            }
            long end = in.length();
            // The ID3v1 tag is only cut off, never read, unlike Android's scanner, which also
            // takes tags from it; a file tagged only that way gets the fallback title, artist and
            // album.
            if (end - start >= 128 && text(readAt(in, end - 128, 3), 0, 3).equals("TAG")) {
                end -= 128;
            }
            return info.readMp3(in, start, end) ? info : null;
        } catch (IOException e) {
            return null;
        }
    }

    private boolean readWav(RandomAccessFile in) throws IOException {
        long pos = 12;
        long byteRate = 0;
        long dataSize = 0;
        while (pos + 8 <= in.length()) {
            byte[] header = readAt(in, pos, 8);
            String id = text(header, 0, 4);
            long size = Math.min(le32(header, 4) & 0xFFFFFFFFL, in.length() - pos - 8);
            if (id.equals("fmt ") && size >= 16) {
                byteRate = le32(readAt(in, pos + 8, 16), 8) & 0xFFFFFFFFL;
            } else if (id.equalsIgnoreCase("id3 ")) {
                byte[] tag = readAt(in, pos + 8, (int) size);
                if (tag.length >= 10 && text(tag, 0, 3).equals("ID3")) {
                    readId3(tag);
                }
            } else if (id.equals("data")) {
                dataSize = size;
            }
            pos += 8 + size + (size & 1);
        }
        if (byteRate > 0) {
            durationMs = dataSize * 1000 / byteRate;
        }
        return byteRate > 0;
    }

    private boolean readMp3(RandomAccessFile in, long start, long end) throws IOException {
        byte[] b = readAt(in, start, (int) Math.min(end - start, 64 * 1024));
        for (int i = 0; i + 4 <= b.length; i++) {
            if ((b[i] & 0xFF) != 0xFF || (b[i + 1] & 0xE0) != 0xE0) {
                continue;
            }
            int version = (b[i + 1] >> 3) & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
            int layer = 4 - ((b[i + 1] >> 1) & 3); // 1, 2 or 3; 4 is reserved
            int bitrateIndex = (b[i + 2] >> 4) & 15;
            int rateIndex = (b[i + 2] >> 2) & 3;
            if (version == 1 || layer == 4 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                continue;
            }
            int kbps = BITRATES[version == 3 ? layer - 1 : layer == 1 ? 3 : 4][bitrateIndex - 1];
            int rate = SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
            int samples = layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
            int padding = (b[i + 2] >> 1) & 1;
            int length = layer == 1 ? (12000 * kbps / rate + padding) * 4 : samples / 8 * 1000 * kbps / rate + padding;
            if (i + length + 2 <= b.length && ((b[i + length] & 0xFF) != 0xFF || (b[i + length + 1] & 0xE0) != 0xE0)) {
                continue; // no frame follows: not a frame header
            }
            boolean mono = ((b[i + 3] >> 6) & 3) == 3;
            int xing = i + 4 + (version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (xing + 12 <= b.length && (text(b, xing, 4).equals("Xing") || text(b, xing, 4).equals("Info"))
                    && (b[xing + 7] & 1) != 0) {
                durationMs = (be32(b, xing + 8) & 0xFFFFFFFFL) * samples * 1000 / rate;
            } else {
                durationMs = (end - start - i) * 8 / kbps;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the text frames of an ID3v2.2, 2.3 or 2.4 tag, given whole with its 10-byte header.
     */
    private void readId3(byte[] tag) {
        int version = tag[3];
        int pos = 10;
        if ((tag[5] & 0x40) != 0 && version >= 3 && tag.length >= 14) {
            pos += version == 4 ? syncsafe(tag, 10) : be32(tag, 10) + 4;
        }
        int idLength = version == 2 ? 3 : 4;
        int headerLength = version == 2 ? 6 : 10;
        while (pos + headerLength <= tag.length && tag[pos] != 0) {
            String id = text(tag, pos, idLength);
            int size = version == 2 ? be32(tag, pos + 2) & 0xFFFFFF : version == 4 ? syncsafe(tag, pos + 4) : be32(tag, pos + 4);
            int data = pos + headerLength;
            if (size < 0 || data + size > tag.length) {
                break;
            }
            if (id.startsWith("T") && size > 1) {
                setText(id, frameText(tag, data, size));
            }
            pos = data + size;
        }
    }

    private void setText(String id, String value) {
        if (value == null) {
            return;
        }
        switch (id) {
            case "TIT2": case "TT2":
                title = value;
                break;
            case "TPE1": case "TP1":
                artist = value;
                break;
            case "TALB": case "TAL":
                album = value;
                break;
            case "TRCK": case "TRK":
                track = leadingNumber(value);
                break;
            case "TYER": case "TYE": case "TDRC":
                year = leadingNumber(value);
                break;
            default:
                break;
        }
    }

    private static String frameText(byte[] b, int offset, int size) {
        int encoding = b[offset];
        Charset charset = encoding == 1 ? StandardCharsets.UTF_16 : encoding == 2 ? StandardCharsets.UTF_16BE
                : encoding == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        String value = new String(b, offset + 1, size - 1, charset);
        int nul = value.indexOf('\0');
        value = (nul >= 0 ? value.substring(0, nul) : value).trim();
        return value.isEmpty() ? null : value;
    }

    private static int leadingNumber(String value) {
        int end = 0;
        while (end < value.length() && end < 9 && Character.isDigit(value.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(value.substring(0, end));
    }

    private static byte[] readAt(RandomAccessFile in, long pos, int length) throws IOException {
        byte[] b = new byte[(int) Math.max(0, Math.min(length, in.length() - pos))];
        in.seek(pos);
        in.readFully(b);
        return b;
    }

    private static String text(byte[] b, int offset, int length) {
        return offset + length <= b.length ? new String(b, offset, length, StandardCharsets.ISO_8859_1) : "";
    }

    private static int syncsafe(byte[] b, int offset) {
        return (b[offset] & 0x7F) << 21 | (b[offset + 1] & 0x7F) << 14 | (b[offset + 2] & 0x7F) << 7 | (b[offset + 3] & 0x7F);
    }

    private static int be32(byte[] b, int offset) {
        return (b[offset] & 0xFF) << 24 | (b[offset + 1] & 0xFF) << 16 | (b[offset + 2] & 0xFF) << 8 | (b[offset + 3] & 0xFF);
    }

    private static int le32(byte[] b, int offset) {
        return (b[offset + 3] & 0xFF) << 24 | (b[offset + 2] & 0xFF) << 16 | (b[offset + 1] & 0xFF) << 8 | (b[offset] & 0xFF);
    }
}
