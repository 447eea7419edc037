/*
 * Tests AppPrefs' time- and date-keyed flags by writing raw values under the keys the getters
 * read. These are the recommend dot's mark time, today marks and today JSON values stored with a
 * date, and per-URL next show times kept under the URL plus "nexttime". Writing past times or a
 * past date directly lets each case be reached without waiting.
 */
package m2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {

    /**
     * One hour in milliseconds, for placing the stored mark time either side of the four-hour
     * limit.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    private AppPrefs prefs;

    @Before
    public void setUp() {
        // A new test has new preferences: drop the ones that an earlier test's context made.
        AppPrefs.prefs = null;
        prefs = AppPrefs.getDefault();
    }

    @Test
    public void recommendDotShowsAfterFourHoursAndStaysForTheMarkedCell() {
        assertFalse("no mark time yet counts as now", prefs.checkRecommendDot("cell1"));

        // Three hours ago is under four, so no dot yet.
        prefs.putLongValue("sp.main.recommend.dot.long", System.currentTimeMillis() - 3 * HOUR);
        assertFalse(prefs.checkRecommendDot("cell1"));

        prefs.putLongValue("sp.main.recommend.dot.long", System.currentTimeMillis() - 5 * HOUR);
        assertTrue(prefs.checkRecommendDot("cell1"));
        assertFalse("showing cell1's dot restarts the shared four hours", prefs.checkRecommendDot("cell2"));
        assertTrue("a marked cell keeps its dot", prefs.checkRecommendDot("cell1"));
    }

    @Test
    public void todayMarksHoldOnlyForToday() throws Exception {
        assertFalse(prefs.isTodayMark("signed"));
        prefs.setTodayMark("signed");
        assertTrue(prefs.isTodayMark("signed"));
        // A mark holds a date string; overwriting it with a past date makes it read as not set.
        prefs.putString("signed", "20000101");
        assertFalse(prefs.isTodayMark("signed"));

        prefs.setMainShowedCells("#7#");
        assertEquals("#7#", prefs.getMainShowedCells());
        // The stored JSON pairs a date with a value, and the value is returned only when the date
        // is today.
        prefs.putString("dz_main_showed_cells", new JSONObject().put("date", "20000101").put("value", "#7#").toString());
        assertEquals("a value from another day reads as the default", "false",
                prefs.getTodayJsonValue("dz_main_showed_cells", "false"));
    }

    @Test
    public void nextShowTimeIsReachedOnlyWhenStoredTimeHasPassed() {
        String url = "https://h5.example/dialog";
        assertTrue("never shown", prefs.isNextTimeReached(url));
        prefs.setNextCheckTime(url);
        assertFalse("20 hours ahead", prefs.isNextTimeReached(url));
        // Putting the stored time one second in the past makes it reached at once.
        prefs.putLongValue(url + "nexttime", System.currentTimeMillis() - 1000);
        assertTrue(prefs.isNextTimeReached(url));
        prefs.setNextCheckTime(url);
        prefs.clearTime(url);
        assertTrue("cleared", prefs.isNextTimeReached(url));

        prefs.setNextCheckTime("");
        assertFalse("an empty key is never reached", prefs.isNextTimeReached(""));
    }
}
