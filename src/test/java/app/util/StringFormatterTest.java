package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringFormatterTest {

    @Test
    public void countsFromTenThousandAreShownInTensOfThousands() {
        assertEquals("9999", StringFormatter.formatNumber(9999));
        assertEquals("1.2w", StringFormatter.formatNumber(12345));
        assertEquals("0", StringFormatter.formatCount(null));
        assertEquals("0", StringFormatter.formatCount(-3));
    }

    @Test
    public void wideCharactersCountTwoAsciiUnitsAndCutsKeepWholeCharacters() {
        assertEquals(6, StringFormatter.getASCLength("ab歌手"));
        assertEquals("ab歌", StringFormatter.subASCString("ab歌手", 5));
        assertEquals("abc", StringFormatter.subASCString("abc", 20));
    }

    @Test
    public void scoresMapToLevelsAndTimesToMinutesAndSeconds() {
        assertEquals("SSS", StringFormatter.getScoreLevel(95));
        assertEquals("A", StringFormatter.getScoreLevel(70));
        assertEquals("E", StringFormatter.getScoreLevel(10));
        assertEquals("01:05", StringFormatter.formatTime(65_000));
        assertEquals("a b", StringFormatter.clean("a\nb\u0007"));
    }
}
