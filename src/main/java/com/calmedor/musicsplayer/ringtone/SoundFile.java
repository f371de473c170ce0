package com.calmedor.musicsplayer.ringtone;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

/**
 * An MP3 or WAV file as the ringtone editor reads it: its length, a level a slice for the
 * waveform (the peak sample of a WAV, the frame size of an MP3), and cuts of it, on frame
 * boundaries for an MP3 and on sample boundaries for a WAV.
 */
final class SoundFile {
    private static final int[][] BITRATES = {
            {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448},
            {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384},
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256},
            {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    final File file;
    final boolean wav;
    long durationMs;

    // WAV: the fmt chunk as read, where the samples start, their byte count and layout
    private byte[] format;
    private long dataStart;
    private long dataSize;
    private int sampleRate;
    private int blockAlign;
    private int bitsPerSample;

    // MP3: each audio frame's offset, length and start time (ms), and the frame count
    private long[] frameOffsets = new long[256];
    private int[] frameLengths = new int[256];
    private double[] frameTimes = new double[256];
    private int frames;

    private SoundFile(File file, boolean wav) {
        this.file = file;
        this.wav = wav;
    }

    /**
     * The file read as a WAV (PCM) or an MP3, or null when it is neither (other formats can't be
     * cut).
     */
    static SoundFile read(File file) throws IOException {
        String name = file.getName().toLowerCase(Locale.US);
        if (name.endsWith(".wav")) {
            SoundFile sound = new SoundFile(file, true);
            return sound.readWav() ? sound : null;
        }
        if (name.endsWith(".mp3")) {
            SoundFile sound = new SoundFile(file, false);
            return sound.readMp3() ? sound : null;
        }
        return null;
    }

    private boolean readWav() throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] head = new byte[12];
            in.readFully(head);
            if (!text(head, 0).equals("RIFF") || !text(head, 8).equals("WAVE")) {
                return false;
            }
            long pos = 12;
            byte[] header = new byte[8];
            while (pos + 8 <= in.length()) {
                in.seek(pos);
                in.readFully(header);
                long size = Math.min(le(header, 4, 4), in.length() - pos - 8);
                if (text(header, 0).equals("fmt ") && size >= 16) {
                    format = new byte[(int) size];
                    in.readFully(format);
                } else if (text(header, 0).equals("data")) {
                    dataStart = pos + 8;
                    dataSize = size;
                }
                pos += 8 + size + (size & 1);
            }
        }
        if (format == null || dataStart == 0) {
            return false;
        }
        int encoding = (int) le(format, 0, 2);
        sampleRate = (int) le(format, 4, 4);
        blockAlign = (int) le(format, 12, 2);
        bitsPerSample = (int) le(format, 14, 2);
        // PCM, float or extensible: a sample frame is blockAlign bytes
        if ((encoding != 1 && encoding != 3 && encoding != 0xFFFE) || sampleRate <= 0 || blockAlign <= 0) {
            return false;
        }
        dataSize -= dataSize % blockAlign;
        durationMs = dataSize / blockAlign * 1000 / sampleRate;
        return true;
    }

    private boolean readMp3() throws IOException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            byte[] head = new byte[10];
            long pos = 0;
            in.mark(10);
            in.readFully(head);
            if (text(head, 0).startsWith("ID3")) {
                pos = 10 + ((head[6] & 0x7F) << 21 | (head[7] & 0x7F) << 14 | (head[8] & 0x7F) << 7 | (head[9] & 0x7F))
                        + ((head[5] & 0x10) != 0 ? 10 : 0);
                in.skipBytes((int) pos - 10);
            } else {
                in.reset();
            }
            // the first frame: a header that another one follows
            in.mark(64 * 1024 + 4);
            byte[] b = new byte[64 * 1024];
            int n = read(in, b, b.length);
            int first = -1;
            for (int i = 0; i + 4 <= n && first < 0; i++) {
                int length = frameLength(b, i);
                if (length > 0 && (i + length + 4 > n || frameLength(b, i + length) > 0)) {
                    first = i;
                }
            }
            if (first < 0) {
                return false;
            }
            in.reset();
            in.skipBytes(first);
            pos += first;
            double time = 0;
            byte[] header = new byte[4];
            try {
                while (true) {
                    in.readFully(header);
                    int length = frameLength(header, 0);
                    if (length <= 0) {
                        break;
                    }
                    byte[] frame = new byte[length];
                    System.arraycopy(header, 0, frame, 0, 4);
                    in.readFully(frame, 4, length - 4);
                    if (frames == 0 && isInfoFrame(frame)) {
                        pos += length; // the Xing/Info frame holds the whole file's frame count
                        continue;
                    }
                    addFrame(pos, length, time);
                    time += frameMs(header);
                    pos += length;
                }
            } catch (EOFException e) {
                // the last frame ends the file, or is cut short and left out
            }
            durationMs = Math.round(time);
            return frames > 0;
        }
    }

    private void addFrame(long offset, int length, double time) {
        if (frames == frameOffsets.length) {
            frameOffsets = Arrays.copyOf(frameOffsets, frames * 2);
            frameLengths = Arrays.copyOf(frameLengths, frames * 2);
            frameTimes = Arrays.copyOf(frameTimes, frames * 2);
        }
        frameOffsets[frames] = offset;
        frameLengths[frames] = length;
        frameTimes[frames] = time;
        frames++;
    }

    /** The byte length of the MPEG audio frame whose header is at b[i], or 0 when there is none. */
    private static int frameLength(byte[] b, int i) {
        if (i + 4 > b.length || (b[i] & 0xFF) != 0xFF || (b[i + 1] & 0xE0) != 0xE0) {
            return 0;
        }
        int version = (b[i + 1] >> 3) & 3; // 3: MPEG 1, 2: MPEG 2, 0: MPEG 2.5
        int layer = 4 - ((b[i + 1] >> 1) & 3);
        int bitrateIndex = (b[i + 2] >> 4) & 15;
        int rateIndex = (b[i + 2] >> 2) & 3;
        if (version == 1 || layer == 4 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int kbps = BITRATES[version == 3 ? layer - 1 : layer == 1 ? 3 : 4][bitrateIndex - 1];
        int rate = SAMPLE_RATES[rateIndex] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int padding = (b[i + 2] >> 1) & 1;
        if (layer == 1) {
            return (12000 * kbps / rate + padding) * 4;
        }
        return samples(b, i) / 8 * 1000 * kbps / rate + padding;
    }

    private static int samples(byte[] b, int i) {
        int version = (b[i + 1] >> 3) & 3;
        int layer = 4 - ((b[i + 1] >> 1) & 3);
        return layer == 1 ? 384 : layer == 3 && version != 3 ? 576 : 1152;
    }

    private static double frameMs(byte[] header) {
        int version = (header[1] >> 3) & 3;
        int rate = SAMPLE_RATES[(header[2] >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        return samples(header, 0) * 1000.0 / rate;
    }

    private static boolean isInfoFrame(byte[] frame) {
        boolean mpeg1 = ((frame[1] >> 3) & 3) == 3;
        boolean mono = ((frame[3] >> 6) & 3) == 3;
        int at = 4 + ((frame[1] & 1) == 0 ? 2 : 0) + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
        if (at + 4 > frame.length) {
            return false;
        }
        String tag = new String(frame, at, 4, StandardCharsets.ISO_8859_1);
        return tag.equals("Xing") || tag.equals("Info");
    }

    /**
     * count levels from 0 to 1, one a slice of equal time: the peak sample (of the first channel)
     * of a WAV, the mean frame size of an MP3, over the loudest slice.
     */
    float[] levels(int count) throws IOException {
        float[] levels = new float[count];
        if (wav) {
            long sampleFrames = dataSize / blockAlign;
            int bytes = Math.max(1, bitsPerSample / 8);
            try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
                skipFully(in, dataStart);
                byte[] blocks = new byte[blockAlign * 4096];
                for (long s = 0; s < sampleFrames; ) {
                    int n = read(in, blocks, (int) Math.min(blocks.length, (sampleFrames - s) * blockAlign));
                    if (n < blockAlign) {
                        break;
                    }
                    for (int at = 0; at + blockAlign <= n; at += blockAlign, s++) {
                        // the most significant byte of the sample; 8-bit samples are unsigned
                        int value = bytes == 1 ? (blocks[at] & 0xFF) - 128 : blocks[at + bytes - 1];
                        int slice = (int) (s * count / sampleFrames);
                        levels[slice] = Math.max(levels[slice], Math.abs(value));
                    }
                }
            }
        } else {
            int[] seen = new int[count];
            for (int f = 0; f < frames; f++) {
                int slice = (int) Math.min(count - 1, (long) (frameTimes[f] * count / Math.max(1, durationMs)));
                levels[slice] += frameLengths[f];
                seen[slice]++;
            }
            for (int i = 0; i < count; i++) {
                levels[i] = seen[i] == 0 ? 0 : levels[i] / seen[i];
            }
        }
        float max = 0;
        for (float level : levels) {
            max = Math.max(max, level);
        }
        for (int i = 0; i < count && max > 0; i++) {
            levels[i] /= max;
        }
        return levels;
    }

    /**
     * Writes the part from startMs to endMs to out, in this file's format: for a WAV the samples
     * from startMs up to endMs; for an MP3 the frames from the one playing at startMs up to the
     * first that starts at or after endMs. Returns the cut's length in milliseconds.
     */
    long cut(long startMs, long endMs, File out) throws IOException {
        long from;
        long to;
        long lengthMs;
        if (wav) {
            long sampleFrames = dataSize / blockAlign;
            long first = Math.min(sampleFrames, startMs * sampleRate / 1000);
            long end = Math.min(sampleFrames, endMs * sampleRate / 1000);
            from = dataStart + first * blockAlign;
            to = dataStart + end * blockAlign;
            lengthMs = (end - first) * 1000 / sampleRate;
        } else {
            int first = 0;
            while (first + 1 < frames && frameTimes[first + 1] <= startMs) {
                first++;
            }
            int last = first;
            while (last < frames && frameTimes[last] < endMs) {
                last++;
            }
            from = frameOffsets[first];
            to = frameOffsets[last - 1] + frameLengths[last - 1];
            lengthMs = Math.round((last < frames ? frameTimes[last] : durationMs) - frameTimes[first]);
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(file));
             OutputStream o = new FileOutputStream(out)) {
            if (wav) {
                int size = (int) (to - from);
                int pad = format.length & 1;
                o.write("RIFF".getBytes(StandardCharsets.ISO_8859_1));
                o.write(le32(4 + 8 + format.length + pad + 8 + size + (size & 1)));
                o.write("WAVEfmt ".getBytes(StandardCharsets.ISO_8859_1));
                o.write(le32(format.length));
                o.write(format);
                o.write(new byte[pad]);
                o.write("data".getBytes(StandardCharsets.ISO_8859_1));
                o.write(le32(size));
            }
            skipFully(in, from);
            byte[] buffer = new byte[8192];
            for (long left = to - from; left > 0; ) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    throw new EOFException();
                }
                o.write(buffer, 0, n);
                left -= n;
            }
            if (wav && ((to - from) & 1) != 0) {
                o.write(0);
            }
        }
        return lengthMs;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long n = in.skip(count);
            if (n <= 0) {
                throw new EOFException();
            }
            count -= n;
        }
    }

    /** Reads up to length bytes into b, fewer only at the end of the stream; returns the count. */
    private static int read(InputStream in, byte[] b, int length) throws IOException {
        int done = 0;
        while (done < length) {
            int n = in.read(b, done, length - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
        return done;
    }

    private static String text(byte[] b, int offset) {
        return new String(b, offset, 4, StandardCharsets.ISO_8859_1);
    }

    private static long le(byte[] b, int offset, int length) {
        long value = 0;
        for (int i = length - 1; i >= 0; i--) {
            value = value << 8 | (b[offset + i] & 0xFF);
        }
        return value;
    }

    private static byte[] le32(long value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
