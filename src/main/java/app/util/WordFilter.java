/*
 * Keeps two word sets, filter keywords and risk words, filled from downloaded encoded files, and
 * uses them to mask or detect words in text. checkFilterFiles compares each stored URL with the
 * server config and either starts a download, whose onComplete records the URL and loads the file,
 * or loads the local file directly. Loading, filtering and risk checks all lock on
 * WordFilter.class, so a set is not read while a file is being merged into it. The single instance
 * comes from the Companion's double-checked getInstance.
 */
package app.util;

import android.text.TextUtils;

import com.quavovo.hsing.HSingApplication;
import com.quavovo.hsing.utils.FileUtil;

import fq.DownloadService;
import fq.DownloadTask;
import hi.HashUtil;
import handler.HandlerManager;
import ml.Base64Codec;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

/**
 * 敏感词过滤器 — downloads the encoded word-filter files and masks or detects
 * filtered words in text.
 */
public class WordFilter implements DownloadTask.DownloadListener {

    /** Callback invoked once the asynchronous filter pass has finished. */
    public interface FilterCallback {
        void onResult(boolean passed, String filteredContent);
    }

    /**
     * Each constant serves both as the download task id and as the selector for which word set a
     * loaded file fills.
     */
    private static final long TASK_WORD_FILTER_V2 = 202001211122L;
    private static final long RISK_WORD_FILTER = 202108311620L;

    public static final Companion Companion = new Companion();

    /** Ids for which the risk-word check is skipped. */
    private ArrayList<Integer> blockedTypes = new ArrayList<Integer>();

    /**
     * Volatile so the unsynchronized first check in Companion.getInstance sees a fully constructed
     * instance.
     */
    private static volatile WordFilter instance;

    /** The set of filter keywords loaded from the downloaded filter file. */
    private HashSet<String> keywords = new HashSet<>();

    /** The set of risk words loaded from the downloaded risk filter file. */
    private HashSet<String> riskWords = new HashSet<>();

    /** Singleton accessor. */
    public static WordFilter getInstance() {
        return Companion.getInstance();
    }

    /**
     * Check the stored config against the current one and (re)download the filter file
     * when it changed or is missing. Returns whether the local file can be loaded now.
     */
    private boolean doValidate(String pref, String newConfig, String fileName, long eventCode) {
        // Stored URL unchanged and file present gives true, so the file is loaded locally. A
        // changed URL or missing file with a non-empty new URL starts a download and returns
        // false, with loading left to onComplete. An empty new URL returns true only if the file
        // exists. The stored URL is written only after a successful download, so a failed one is
        // retried on the next check.
        PreferenceStore prefs = PreferenceStore.getInstance();
        String oldConfig = prefs.getString(pref, "");
        boolean updated = !kotlin.jvm.internal.Intrinsics.areEqual(oldConfig, newConfig);
        boolean stillMissing = TextUtils.isEmpty(newConfig);
        boolean empty = false;
        // A null fileName counts as a present file.
        if (fileName != null) {
            File filterFile = new File(FileUtil.dataXmlPath(), fileName);
            empty = !filterFile.exists();
        }

        if (updated || empty) {
            if (!stillMissing) {
                DownloadService.getInstance().download(newConfig, eventCode, fileName, FileUtil.dataXmlPath(), this, true,
                        false, null, false);
                return false;
            }
            return !empty;
        }
        return !empty;
    }

    /** Masks filtered words with "***" on a worker thread and hands the result to {@code callback}. */
    public void filter(String content, FilterCallback callback) {
        // Empty content is handed back unchanged; the callback always gets passed=true and runs on
        // the handler thread, not the caller's.
        HandlerManager.getInstance().post(() -> {
            synchronized (WordFilter.class) {
                if (TextUtils.isEmpty(content)) {
                    callback.onResult(true, content);
                } else {
                    String result = content;
                    for (String word : keywords) {
                        // Plain words are replaced case-insensitively wherever they occur; other
                        // entries act as regex patterns wrapped in \b with (?i), so a pattern abc
                        // masks ABC in "say ABC now" but not inside "xabcx". A pattern that fails
                        // to compile is logged and skipped.
                        if (TextChecker.isPlainMatch(word)) {
                            result = kotlin.text.StringsKt.replace(result, word, "***", true);
                            continue;
                        }
                        try {
                            result = new kotlin.text.Regex("\\b(?i)" + word + "\\b").replace(result, "***");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    callback.onResult(true, result);
                }
            }
        });
    }

    /** Returns whether the trimmed content contains a risk word, unless the id or the current user is exempt. */
    public boolean containsRiskWord(String content, int id) {
        // The check is skipped when blockedTypes holds the given id or the current user's uid;
        // skipped, null or empty content returns false.
        if (!blockedTypes.contains(id) && !blockedTypes.contains(HSingApplication.getInstance().getUid())) {
            synchronized (WordFilter.class) {
                if (!TextUtils.isEmpty(content)) {
                    String text = kotlin.text.StringsKt.trim((CharSequence) content).toString();
                    for (String word : riskWords) {
                        int index;
                        // Plain words match by case-insensitive substring search. Regex entries
                        // strip their matches from the working text, and a text that no longer
                        // equals the trimmed content means an entry matched.
                        if (TextChecker.isPlainMatch(word)) {
                            index = kotlin.text.StringsKt.indexOf(text, word, 0, true);
                        } else {
                            try {
                                text = new kotlin.text.Regex("\\b(?i)" + word + "\\b").replace(text, "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!kotlin.jvm.internal.Intrinsics.areEqual(kotlin.text.StringsKt.trim((CharSequence) content).toString(), text)) {
                                return true;
                            }
                            index = -1;
                        }
                        if (index > -1) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    private void loadFilterFile(long eventCode, String fileName) {
        HandlerManager.getInstance().post(() -> readFilterFile(fileName, eventCode));
    }

    /** Decodes the filter file line by line and adds the words to the set matching {@code eventCode}. */
    private void readFilterFile(String fileName, long eventCode) {
        // Words are gathered in a temporary set and merged with addAll only after the whole file
        // is read, so existing entries are kept rather than replaced.
        synchronized (WordFilter.class) {
            HashSet<String> words = new HashSet<>();
            try {
                Reader reader = new FileReader(new File(FileUtil.dataXmlPath(), fileName));
                try {
                    for (String line : kotlin.io.TextStreamsKt.readLines(reader)) {
                        try {
                            // Each line is Base64-decoded, XORed with the server's wordFilterKey
                            // and Base64-decoded again; lines that fail are skipped silently, and
                            // words are stored lowercased with Locale.ROOT.
                            byte[] decoded = Base64Codec.decode(line);
                            byte[] plain = Base64Codec.decode(HashUtil.xor(new String(decoded, Charset.forName("utf-8")),
                                    ServerConfig.getInstance().wordFilterKey));
                            String word = new String(plain, Charset.forName("utf-8"));
                            if (!TextUtils.isEmpty(word)) {
                                words.add(word.toLowerCase(Locale.ROOT));
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (eventCode == TASK_WORD_FILTER_V2) {
                        keywords.addAll(words);
                    } else if (eventCode == RISK_WORD_FILTER) {
                        riskWords.addAll(words);
                    }
                } finally {
                    // The reader is closed even when reading fails; an IOException is rethrown
                    // unchecked through sneakyThrow on the handler thread.
                    reader.close();
                }
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Returns the live list, so changes made through it take effect in containsRiskWord at once.
     */
    public ArrayList<Integer> getBlockedTypes() {
        return blockedTypes;
    }

    /** Validates both filter files and loads those that are available locally and not loaded yet. */
    public final void checkFilterFiles() {
        boolean wordReady = doValidate("KEY_WORD_FILTER", ServerConfig.getInstance().wordFilterUrl, "word_filter.km",
                TASK_WORD_FILTER_V2);
        boolean riskReady = doValidate("RISK_WORD_FILTER", ServerConfig.getInstance().riskWordFilterUrl,
                "risk_word_filter.km", RISK_WORD_FILTER);
        // A set is loaded here only while it is still empty and its file is ready; a file that
        // needs downloading is loaded from onComplete instead.
        if (keywords.isEmpty() && wordReady) {
            loadFilterFile(TASK_WORD_FILTER_V2, "word_filter.km");
        }
        if (riskWords.isEmpty() && riskReady) {
            loadFilterFile(RISK_WORD_FILTER, "risk_word_filter.km");
        }
    }

    @Override
    public void onProgress(long id, long current, long total, String path) {
    }

    @Override
    public void onComplete(long id, int result, long size, String path) {
        // A nonzero result is ignored and the stored URL stays unchanged, so the next check
        // downloads again.
        if (result != 0) {
            return;
        }
        if (id == TASK_WORD_FILTER_V2) {
            PreferenceStore.getInstance().putString("KEY_WORD_FILTER", ServerConfig.getInstance().wordFilterUrl);
            loadFilterFile(id, "word_filter.km");
        } else if (id == RISK_WORD_FILTER) {
            PreferenceStore.getInstance().putString("RISK_WORD_FILTER", ServerConfig.getInstance().riskWordFilterUrl);
            loadFilterFile(id, "risk_word_filter.km");
        }
    }

    private WordFilter() {
        // Private constructor for singleton
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Double-checked locking on WordFilter.class, the same monitor that guards the word sets.
         */
        public final WordFilter getInstance() {
            if (instance == null) {
                synchronized (WordFilter.class) {
                    if (instance == null) {
                        instance = new WordFilter();
                    }
                }
            }
            return instance;
        }
    }
}
