/*
 * Robolectric test of the search screen against the shared test server, whose request log lets the
 * test count search-record calls. The screen opens with ENTRANCE "1", and each search starts an
 * activity whose URL carries that entrance and the percent-encoded term; searched() cuts out that
 * part. A search from the box, by the title button or the keyboard action, is expected not to
 * record the term. Tapping a hot or history label records it once and puts it first in the user's
 * history, which is read back through HomeApi; clearing empties that history.
 */
package com.market.liwanjia.common.search;

import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.TestSupport;
import com.market.liwanjia.common.home.HomeJobsTest;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.LabelsView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.HomeApi;
import standin.StandInServer;

/** Search: hot words, history, a typed search, label taps and clearing the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * Request path the app calls to record a search term; recordCalls counts how often it appears
     * in the server's call log.
     */
    private static final String RECORD = "lwjwlkj/app/user/addUserSearchRecord";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void freshProcess() {
        TestSupport.freshProcess();
    }

    /**
     * Collects the label texts in child order, which is the display order the assertions compare
     * against.
     */
    private static List<String> labels(LabelsView view) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            texts.add(((TextView) view.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static int recordCalls() {
        // Counts while holding the call list's lock, since requests may be logged from other
        // threads while the test reads.
        synchronized (server.calls) {
            return Collections.frequency(server.calls, RECORD);
        }
    }

    /**
     * Takes the URL of the next started activity and keeps the part from "&entrance=" to the end,
     * so the assertions ignore the base address and any earlier parameters.
     */
    private static String searched(SearchHotActivity activity) {
        String url = HomeJobsTest.url(HomeJobsTest.nextStarted(activity));
        return url.substring(url.indexOf("&entrance="));
    }

    @Test
    public void searchesByBoxAndLabelsAndClearsTheHistory() throws Exception {
        HomeJobsTest.signIn(9104);
        HomeApi api = HomeApi.of(server);
        // as the home header opens it
        SearchHotActivity activity = Robolectric.buildActivity(SearchHotActivity.class,
                new Intent().putExtra("ENTRANCE", "1")).setup().get();
        LabelsView hot = activity.findViewById(R.id.hotLabel);
        LabelsView history = activity.findViewById(R.id.historyLabel);
        idleUntil(() -> hot.getChildCount() > 0 && history.getChildCount() > 0);
        assertEquals(Arrays.asList("大米", "食用油", "牛奶", "纸巾", "水果", "啤酒"), labels(hot));
        assertEquals(Arrays.asList("苹果", "酱油"), labels(history));

        // the box searches without recording the term (the term goes URL-encoded: 牛奶)
        int calls = recordCalls();
        EditText box = activity.findViewById(R.id.cp_search_box);
        box.setText("牛奶");
        activity.findViewById(R.id.title_right).performClick();
        // The expected suffix is the entrance from the intent extra followed by the box term,
        // percent-encoded.
        assertEquals("&entrance=1&search_content=%E7%89%9B%E5%A5%B6", searched(activity));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("&entrance=1&search_content=%E7%89%9B%E5%A5%B6", searched(activity));
        // a label searches and records its term once
        hot.getChildAt(0).performClick();
        assertEquals("&entrance=1&search_content=%E5%A4%A7%E7%B1%B3", searched(activity));
        // Recording happens in the background, so the test polls the server's history instead of
        // asserting right after the tap.
        idleUntil(() -> api.searchRecords(9104).contains("大米"));
        // The second history label holds a term already in the history; tapping it also copies the
        // term into the search box.
        history.getChildAt(1).performClick();
        assertEquals("酱油", box.getText().toString());
        assertEquals("&entrance=1&search_content=%E9%85%B1%E6%B2%B9", searched(activity));
        idleUntil(() -> api.searchRecords(9104).get(0).equals("酱油"));
        // Runs the looper a further 300 ms so a late or repeated record call would be logged
        // before the exact count of two is checked.
        TestSupport.idleFor(300);
        assertEquals(calls + 2, recordCalls());
        // The history is newest first and holds each term once: the retapped term moves to the
        // front instead of appearing twice.
        assertEquals(Arrays.asList("酱油", "大米", "苹果"), api.searchRecords(9104));

        activity.findViewById(R.id.clear_history).performClick();
        // Clearing hides the history labels and empties the server's record list for the user.
        idleUntil(() -> history.getVisibility() == View.GONE);
        assertTrue(api.searchRecords(9104).isEmpty());
    }
}
