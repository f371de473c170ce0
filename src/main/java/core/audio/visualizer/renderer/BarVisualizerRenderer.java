package core.audio.visualizer.renderer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.Visualizer;
import android.os.Build;

import java.util.Arrays;

/**
 * Bars of the sound's spectrum, low notes on the left, standing on the bottom edge. Each frame it
 * reads the spectrum of the audio output mix (session 0, the player's sound among it) through
 * android.media.audiofx.Visualizer, or with useMic the microphone through AudioRecord. Both need
 * the RECORD_AUDIO permission; without it the bars stay flat. With stick on, a cap marks each
 * bar's recent peak and sinks slowly.
 */
public class BarVisualizerRenderer implements VisualizerRenderer {
    private static final int[] COLOR_SETS = {0xFF13A3C2, 0xFFFF8F00, 0xFF43A047, 0xFFE53935};
    private static final int SAMPLES = 256;
    private static final int MIC_RATE = 11025;
    private static final float[] COS = new float[SAMPLES];
    private static final float[] SIN = new float[SAMPLES];

    static {
        for (int n = 0; n < SAMPLES; n++) {
            COS[n] = (float) Math.cos(2d * Math.PI * n / SAMPLES);
            SIN[n] = (float) Math.sin(2d * Math.PI * n / SAMPLES);
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final byte[] fft = new byte[SAMPLES];
    private final short[] pcm = new short[SAMPLES];
    private final short[] window = new short[SAMPLES];
    /** Loudness of each frequency bin 1..SAMPLES/2-1, 0..1. */
    private final float[] bins = new float[SAMPLES / 2];
    private float[] levels = new float[0];
    private float[] peaks = new float[0];
    private int width;
    private int height;
    private int density = 1;
    private int barSize = 4;
    private int colorSet;
    private boolean stick;
    private boolean useMic;
    private float micGain = 1f;
    private Visualizer visualizer;
    private AudioRecord recorder;
    private boolean sourceFailed;

    public BarVisualizerRenderer(Context context, int colorSet) {
        setColorSet(colorSet);
    }

    @Override
    public int getColorSet() {
        return colorSet;
    }

    @Override
    public void setColorSet(int colorSet) {
        this.colorSet = colorSet;
        int alpha = paint.getAlpha();
        paint.setColor(COLOR_SETS[Math.abs(colorSet) % COLOR_SETS.length]);
        paint.setAlpha(alpha);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setBarSize(int barSize) {
        this.barSize = Math.max(1, barSize);
        updateSize(width, height, density);
    }

    @Override
    public void setStick(boolean isStick) {
        this.stick = isStick;
    }

    /** Each step of the index doubles the microphone's gain. */
    @Override
    public void setMicSensitivity(int index) {
        this.micGain = (float) Math.pow(2d, index);
    }

    @Override
    public void setUseMic(boolean isUseMic) {
        if (isUseMic != useMic) {
            releaseSource();
            useMic = isUseMic;
        }
    }

    @Override
    public void updateSize(int width, int height, int density) {
        this.width = width;
        this.height = height;
        this.density = Math.max(1, density);
        // A bar and the gap after it take one and a half bar widths.
        int bars = Math.max(1, width * 2 / (3 * barSize * this.density));
        levels = new float[bars];
        peaks = new float[bars];
    }

    @Override
    public void draw(Canvas canvas) {
        if (!readBins()) {
            Arrays.fill(bins, 0f);
        }
        float step = width / (float) levels.length;
        float barWidth = step * 2f / 3f;
        float capHeight = Math.max(1f, density * 2f);
        for (int i = 0; i < levels.length; i++) {
            // Bars take bins on a logarithmic scale, so each octave gets about as many bars.
            int from = (int) Math.pow(bins.length - 1, i / (double) levels.length);
            int to = Math.max(from + 1, (int) Math.pow(bins.length - 1, (i + 1) / (double) levels.length));
            float level = 0f;
            for (int b = from; b < to && b < bins.length; b++) {
                level = Math.max(level, bins[b]);
            }
            // Rise at once, fall gently.
            levels[i] = Math.max(level, levels[i] * 0.85f);
            peaks[i] = Math.max(levels[i], peaks[i] - 0.01f);
            float left = i * step;
            canvas.drawRect(left, height * (1f - levels[i]), left + barWidth, height, paint);
            if (stick) {
                float top = height * (1f - peaks[i]) - capHeight * 2f;
                canvas.drawRect(left, top, left + barWidth, top + capHeight, paint);
            }
        }
    }

    /** Fills bins from the current source, opening it first if needed; false if there is none. */
    private boolean readBins() {
        if (sourceFailed) {
            return false;
        }
        try {
            return useMic ? readMic() : readOutput();
        } catch (RuntimeException e) {
            // No permission, or the device has no such source.
            releaseSource();
            sourceFailed = true;
            return false;
        }
    }

    private boolean readOutput() {
        if (visualizer == null) {
            visualizer = new Visualizer(0);
            visualizer.setCaptureSize(SAMPLES);
            visualizer.setEnabled(true);
        }
        if (visualizer.getFft(fft) != Visualizer.SUCCESS) {
            return false;
        }
        for (int k = 1; k < bins.length; k++) {
            float re = fft[2 * k];
            float im = fft[2 * k + 1];
            // Up to about 45 dB above one unit.
            bins[k] = clamp((float) (10d * Math.log10(re * re + im * im + 1f)) / 45f);
        }
        return true;
    }

    private boolean readMic() {
        if (recorder == null) {
            int min = AudioRecord.getMinBufferSize(MIC_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, MIC_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, SAMPLES * 4));
            recorder.startRecording();
        }
        int read = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? recorder.read(pcm, 0, SAMPLES, AudioRecord.READ_NON_BLOCKING)
                : recorder.read(pcm, 0, SAMPLES);
        if (read < 0) {
            return false;
        }
        // The window keeps the latest SAMPLES samples.
        System.arraycopy(window, read, window, 0, SAMPLES - read);
        System.arraycopy(pcm, 0, window, SAMPLES - read, read);
        for (int k = 1; k < bins.length; k++) {
            double re = 0d;
            double im = 0d;
            for (int n = 0; n < SAMPLES; n++) {
                re += window[n] * COS[k * n % SAMPLES];
                im -= window[n] * SIN[k * n % SAMPLES];
            }
            double amplitude = Math.hypot(re, im) * 2d / SAMPLES / 32768d * micGain;
            // From -60 dB of full scale up to full scale.
            bins[k] = clamp((float) (20d * Math.log10(amplitude + 1e-9d) + 60d) / 60f);
        }
        return true;
    }

    private void releaseSource() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        sourceFailed = false;
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
