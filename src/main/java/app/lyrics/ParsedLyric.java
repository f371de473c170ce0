package app.lyrics;

import com.calmedor.musicsplayer.model.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A song's lyric as lines. LRC lines carry their times ([mm:ss.xx], one or more before the text)
 * and are ordered by them; ID tags such as [ar:...] are left out; other text gives untimed lines.
 */
public class ParsedLyric {
    public static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)]");
    public static final Pattern TAG = Pattern.compile("\\[[a-zA-Z#]+:.*]");

    /** One line and its start in milliseconds, -1 when untimed; as text it is its words. */
    public static class Line {
        public final long time;
        public final String text;

        public Line(long time, String text) {
            this.time = time;
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private final List<Line> lines;

    public ParsedLyric(List<Line> lines) {
        this.lines = lines;
    }

    public List<Line> getLines() {
        return lines;
    }

    public static ParsedLyric parse(Song song, String text) {
        List<Line> lines = new ArrayList<>();
        for (String row : text.split("\r?\n")) {
            Matcher matcher = TIME.matcher(row);
            List<Long> times = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                times.add(Long.parseLong(matcher.group(1)) * 60000
                        + Math.round(Double.parseDouble(matcher.group(2)) * 1000));
                end = matcher.end();
            }
            if (times.isEmpty()) {
                if (!TAG.matcher(row.trim()).matches()) {
                    lines.add(new Line(-1, row));
                }
            } else {
                for (long time : times) {
                    lines.add(new Line(time, row.substring(end)));
                }
            }
        }
        Collections.sort(lines, new Comparator<Line>() {
            @Override
            public int compare(Line a, Line b) {
                return Long.compare(a.time, b.time);
            }
        });
        return new ParsedLyric(lines);
    }
}
