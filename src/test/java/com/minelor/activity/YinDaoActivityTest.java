package com.minelor.activity;

import com.minelor.huaping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J5: the tutorial after registration pages through its five layouts and closes after the last. */
@RunWith(RobolectricTestRunner.class)
public class YinDaoActivityTest {
    @Test
    public void nextPagesThroughFivePagesThenCloses() {
        YinDaoActivity activity = Robolectric.buildActivity(YinDaoActivity.class).setup().get();
        // Each of the first four next clicks moves index to 1, 2, 3 and 4 and keeps the screen
        // open.
        for (int page = 1; page < 5; page++) {
            activity.findViewById(R.id.next).performClick();
            assertEquals(page, activity.index);
            assertFalse(activity.isFinishing());
        }
        // The fifth click, on the last page, closes it.
        activity.findViewById(R.id.next).performClick();
        assertTrue(activity.isFinishing());
    }
}
