/*
 * Tests WordFilter with filter files written straight to disk. Each line is built by line, and the
 * stored URL preference makes the file count as already downloaded for the configured address.
 * checkFilterFiles loads the file, and filter or containsRiskWord is polled until the words take
 * effect. The third line of the first file is not Base64, and the other words must still be
 * masked.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.quavovo.hsing.utils.FileUtil;

import hi.HashUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WordFilterTest {

    /** A line of a filter file: the word in Base64, masked with the key, in Base64 again. */
    private static String line(String word, String key) {
        String inner = Base64.encodeToString(word.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // xor is applied to the inner Base64 text, so the key masks the encoded characters rather
        // than the raw bytes of the word.
        return Base64.encodeToString(HashUtil.xor(inner, key).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private static String filter(String text) throws InterruptedException {
        // filter answers through a callback, so a latch makes the call blocking and fails the test
        // if no answer comes within five seconds.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> result = new AtomicReference<>();
        WordFilter.getInstance().filter(text, (passed, filtered) -> {
            result.set(filtered);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void theWordsOfTheFilterListOnDiskAreMaskedInTheText() throws Exception {
        ServerConfig.getInstance().wordFilterUrl = "http://files.example/word_filter.km";
        ServerConfig.getInstance().wordFilterKey = "k3y";
        // The list on disk was downloaded for this address, so it is read and not downloaded again.
        PreferenceStore.getInstance().putString("KEY_WORD_FILTER", ServerConfig.getInstance().wordFilterUrl);
        // The file is named like the last segment of wordFilterUrl.
        try (FileWriter out = new FileWriter(new File(FileUtil.dataXmlPath(), "word_filter.km"))) {
            out.write(line("Spam", "k3y") + "\n" + line("髒話", "k3y") + "\n" + "not base64 !\n");
        }
        WordFilter.getInstance().checkFilterFiles();
        String masked = filter("no spam here, 髒話 there, spammer");
        // Loading can finish after checkFilterFiles returns, so filtering is retried up to 50
        // times, 20 ms apart, while "spam here" is still unmasked.
        for (int i = 0; i < 50 && masked.contains("spam here"); i++) {
            Thread.sleep(20);
            masked = filter("no spam here, 髒話 there, spammer");
        }
        // Letter words are matched case-insensitively as whole words; wide ones anywhere.
        assertEquals("no *** here, *** there, spammer", masked);
    }

    @Test
    public void aRiskWordWithSignsIsFoundWhateverItsCase() throws Exception {
        ServerConfig.getInstance().riskWordFilterUrl = "http://files.example/risk_word_filter.km";
        // The risk file is masked with the same wordFilterKey as the word file.
        ServerConfig.getInstance().wordFilterKey = "k3y";
        PreferenceStore.getInstance().putString("RISK_WORD_FILTER", ServerConfig.getInstance().riskWordFilterUrl);
        try (FileWriter out = new FileWriter(new File(FileUtil.dataXmlPath(), "risk_word_filter.km"))) {
            out.write(line("Sp@m", "k3y") + "\n");
        }
        WordFilter.getInstance().checkFilterFiles();
        boolean found = WordFilter.getInstance().containsRiskWord("no SP@M here", 0);
        // As above, the check is retried until the loaded list takes effect.
        for (int i = 0; i < 50 && !found; i++) {
            Thread.sleep(20);
            found = WordFilter.getInstance().containsRiskWord("no SP@M here", 0);
        }
        assertTrue(found);
    }
}
