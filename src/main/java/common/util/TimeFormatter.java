package common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Formats play times and lengths, and turns split text into a list. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /** Milliseconds as m:ss, or h:mm:ss from one hour up. */
    public static String format(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static List<String> toList(String[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
