package app.util;

import android.graphics.Paint;

import com.quavovo.hsing.model.LyricObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a song's lyric file (ApiConfig.LYRIC_DIR/songId, LRC lines "[mm:ss.xx]text") into lines:
 * each line starts at its time stamp and ends where the next begins; a line too wide for maxWidth
 * at the text size is split at word or character boundaries into lines that share its time.
 */
public final class LyricReader {

    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?]");

    /** How long the last line lasts when nothing follows it. */
    private static final long LAST_LINE_MS = 5000;

    private LyricReader() {
    }

    /**
     * The lines of the song's lyric, or an empty list when the file is missing. part and split are
     * kept on every line (mIsPart, mIsSplit); style measures the text (null: a plain paint).
     * lineCount is the lines the page shows at once.
     */
    public static LinkedList<LyricObject> parseLyrics(float textSize, int songId, boolean part, boolean split,
                                                      Paint style, int maxWidth, int lineCount) {
        return parseFile(textSize, new File(ApiConfig.LYRIC_DIR, String.valueOf(songId)), part, split, style, maxWidth);
    }

    /** The song's lyric lines, measured with a plain paint and not wrapped. */
    public static LinkedList<LyricObject> read(float textSize, int songId, boolean part, boolean split, int lineCount) {
        return parseLyrics(textSize, songId, part, split, null, 0, lineCount);
    }

    /**
     * Writes the lines that play between startMs and endMs as the lyric file of the work with this
     * key (ApiConfig.WORKS_DIR/<key>.lrc), each time taken from startMs, so that the work's lyric
     * starts with it.
     */
    public static boolean save(long key, List<LyricObject> lines, long startMs, long endMs) {
        if (lines == null) {
            return false;
        }
        String path = ApiConfig.WORKS_DIR + key + ".lrc";
        StringBuilder sb = new StringBuilder();
        for (LyricObject line : lines) {
            if (line.endtime <= startMs || line.begintime >= endMs) {
                continue;
            }
            long ms = Math.max(0, line.begintime - startMs);
            sb.append(String.format(java.util.Locale.US, "[%02d:%02d.%03d]", ms / 60_000, ms / 1000 % 60, ms % 1000))
                    .append(line.lrc == null ? "" : line.lrc).append('\n');
        }
        try (java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(path), StandardCharsets.UTF_8)) {
            out.write(sb.toString());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The lines of the lyric file at path (empty when it is missing), as parseLyrics by song id
     * reads them; lyd marks a .lyd file, read as the same timed lines.
     */
    public static LinkedList<LyricObject> parseLyrics(float textSize, String path, Paint style, int maxWidth,
                                                      boolean lyd, int lineCount) {
        return parseFile(textSize, new File(path), false, false, style, maxWidth);
    }

    private static LinkedList<LyricObject> parseFile(float textSize, File file, boolean part, boolean split,
                                                     Paint style, int maxWidth) {
        LinkedList<LyricObject> lines = new LinkedList<>();
        if (!file.exists()) {
            return lines;
        }
        List<long[]> times = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String row;
            while ((row = reader.readLine()) != null) {
                Matcher m = TIME.matcher(row);
                List<Long> stamps = new ArrayList<>();
                int end = 0;
                while (m.find() && m.start() == end) {
                    long ms = Long.parseLong(m.group(1)) * 60_000 + Long.parseLong(m.group(2)) * 1000;
                    if (m.group(3) != null) {
                        String frac = (m.group(3) + "00").substring(0, 3);
                        ms += Long.parseLong(frac);
                    }
                    stamps.add(ms);
                    end = m.end();
                }
                if (stamps.isEmpty()) {
                    continue;
                }
                String text = row.substring(end).trim();
                for (long ms : stamps) {
                    times.add(new long[]{ms});
                    texts.add(text);
                }
            }
        } catch (IOException | NumberFormatException e) {
            return lines;
        }
        sortByTime(times, texts);
        Paint paint = style != null ? new Paint(style) : new Paint();
        paint.setTextSize(textSize);
        for (int i = 0; i < times.size(); i++) {
            long begin = times.get(i)[0];
            long endTime = i + 1 < times.size() ? times.get(i + 1)[0] : begin + LAST_LINE_MS;
            String text = texts.get(i);
            for (String piece : wrap(text, paint, maxWidth)) {
                LyricObject line = new LyricObject();
                line.begintime = begin;
                line.endtime = endTime;
                line.timeLine = endTime - begin;
                line.lrc = piece;
                line.isPointWord = text.isEmpty();
                line.mIsPart = part;
                line.mIsSplit = split;
                // An LRC line times no words of its own: it is one word, sung over the whole line.
                LyricObject.Word word = new LyricObject.Word();
                word.startTime = begin;
                word.endTime = endTime;
                word.text = piece;
                line.wordList.add(word);
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Keeps the lines that play between startMs and endMs; a line cut by either end is kept whole.
     * lineCount is the lines the page shows at once; every line in the range is kept.
     */
    public static void clipLyrics(LinkedList<LyricObject> lines, long startMs, long endMs, int lineCount) {
        if (lines == null) {
            return;
        }
        Iterator<LyricObject> it = lines.iterator();
        while (it.hasNext()) {
            LyricObject line = it.next();
            if (line.endtime <= startMs || line.begintime >= endMs) {
                it.remove();
            }
        }
    }

    private static void sortByTime(List<long[]> times, List<String> texts) {
        for (int i = 1; i < times.size(); i++) {
            for (int j = i; j > 0 && times.get(j - 1)[0] > times.get(j)[0]; j--) {
                long[] t = times.get(j);
                times.set(j, times.get(j - 1));
                times.set(j - 1, t);
                String s = texts.get(j);
                texts.set(j, texts.get(j - 1));
                texts.set(j - 1, s);
            }
        }
    }

    private static List<String> wrap(String text, Paint paint, int maxWidth) {
        List<String> pieces = new ArrayList<>();
        if (maxWidth <= 0 || paint.measureText(text) <= maxWidth) {
            pieces.add(text);
            return pieces;
        }
        int start = 0;
        while (start < text.length()) {
            int count = paint.breakText(text, start, text.length(), true, maxWidth, null);
            if (count <= 0) {
                count = 1;
            }
            int end = start + count;
            if (end < text.length()) {
                int space = text.lastIndexOf(' ', end);
                if (space > start) {
                    end = space + 1;
                }
            }
            pieces.add(text.substring(start, end).trim());
            start = end;
        }
        return pieces;
    }
}
