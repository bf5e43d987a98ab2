package com.minelor.activity;

import android.view.View;
import android.widget.TextView;

import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;
import com.minelor.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J11: the authorisations list reached from Mine, each entry's state and action. */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void listShowsEachAuthorisationAndOpensWhatIsStillMissing() throws Exception {
        Session.loggedIn(server);
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, MineFragmentTest.openRow(server, R.id.my_auth)).setup().get();
        // The list is filled by a server request, so the count and rows are read only after it
        // settles.
        server.settle();
        assertEquals(3, auth.adapter.getCount());
        String[][] shown = {{"手机认证", "已认证"}, {"实名认证", "未认证"}, {"提现账户", "未认证"}};
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            // Each row is built with no recycled view, as the list does on its first layout.
            rows[i] = auth.adapter.getView(i, null, auth.listView);
            assertEquals(shown[i][0], ((TextView) rows[i].findViewById(R.id.name)).getText().toString());
            assertEquals(shown[i][1], ((TextView) rows[i].findViewById(R.id.detail)).getText().toString());
        }
        // A certified entry has no action button; the other two rows keep theirs.
        assertEquals(View.GONE, rows[0].findViewById(R.id.action).getVisibility());
        assertEquals(View.GONE, auth.loadingView.getVisibility());

        rows[1].findViewById(R.id.action).performClick();
        assertEquals(CertificationActivity.class.getName(), shadowOf(auth).getNextStartedActivity().getComponent().getClassName());
        // The withdrawal account needs real-name certification first, so its action only toasts
        // and starts nothing.
        rows[2].findViewById(R.id.action).performClick();
        assertEquals("请先进行实名认证", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(auth).getNextStartedActivity());
    }
}
