package com.minelor.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovik.listview.PagingListView;
import com.minelor.Session;
import com.minelor.huaping.R;
import com.minelor.server.ServerRule;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36: home's invite entry opens the three invite pages: share (code, copy, five platforms), invitees' earnings, rules. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    InviteActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        server.settle();
        main.findViewById(R.id.home_invite).performClick();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        server.settle();
        return invite;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void userWhoInvitedTwoSeesBothWithAmountsAndTotals() throws Exception {
        Session.loggedIn(server);
        server.invited("13900000001", Session.PHONE);
        server.invited("13900000002", Session.PHONE);
        InviteActivity invite = open();
        View friend = invite.fragments.get(0).getView();
        assertEquals("每成功邀请一位好友，您和好友各得1", text(friend, R.id.invite_price));
        String code = server.user(Session.PHONE).inviteCode;
        assertEquals(code, text(friend, R.id.invite_code));
        assertTrue(server.server.requests.contains("GET img.service.example/qr" + code + ".png"));

        invite.findViewById(R.id.tab2).performClick();
        View price = invite.fragments.get(1).getView();
        assertEquals("2", text(price, R.id.invite_count));
        assertEquals("2", text(price, R.id.invite_all_price));
        ListView list = price.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount() - 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("139****0002", text(row, R.id.content));
        assertEquals("1", text(row, R.id.price));
        assertEquals(DateTime.now().toString("yyyy-MM-dd"), text(row, R.id.create_time));
        assertEquals("139****0001", text(list.getAdapter().getView(1, null, list), R.id.content));
    }

    @Test
    public void copyCodeAndRuleTextToClipboard() throws Exception {
        Session.loggedIn(server);
        InviteActivity invite = open();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        invite.fragments.get(0).getView().findViewById(R.id.copy).performClick();
        assertEquals(server.user(Session.PHONE).inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        invite.findViewById(R.id.tab3).performClick();
        WebView web = invite.fragments.get(2).getView().findViewById(R.id.web);
        assertEquals("http://www.homepage.example/invite/rule", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        Method copyText = bridge.getClass().getMethod("copyText", String.class);
        copyText.setAccessible(true);
        copyText.invoke(bridge, "邀请码 1001");
        assertEquals("邀请码 1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "http://www.homepage.example/invite/faq");
        assertEquals("http://www.homepage.example/invite/faq", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://www.other.example/");
        assertEquals("http://www.homepage.example/invite/faq", shadowOf(web).getLastLoadedUrl());
        assertEquals(Uri.parse("http://www.other.example/"), shadowOf(invite).getNextStartedActivity().getData());
    }

    @Test
    public void eachOfTheFiveSharesIsReportedAsAnInviteShare() throws Exception {
        String key = Session.loggedIn(server);
        InviteActivity invite = open();
        View friend = invite.fragments.get(0).getView();
        for (int id : new int[]{R.id.weixin, R.id.weixinzone, R.id.qq, R.id.qqzone, R.id.weibo}) {
            friend.findViewById(id).performClick();
            server.settle();
        }
        assertEquals(5, server.user(Session.PHONE).shares);
        assertTrue(server.server.requests.contains("GET www.service.example/share " + Session.PHONE + "|" + key + "|1"));
    }

    @Test
    public void emptyPagesAndNetErrorOnTheEarningsPage() throws Exception {
        Session.loggedIn(server);
        InviteActivity invite = open();
        View price = invite.fragments.get(1).getView();
        PagingListView list = price.findViewById(R.id.list);
        assertEquals(0, list.getAdapter().getCount() - 1);
        assertEquals("0", text(price, R.id.invite_count));
        assertEquals("0", text(price, R.id.invite_all_price));

        server.invited("13900000001", Session.PHONE);
        System.setProperty("http.proxyPort", "1");
        price.findViewById(R.id.neterror).performClick();
        server.settle();
        assertEquals(View.VISIBLE, price.findViewById(R.id.neterror).getVisibility());
        assertEquals(invite.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());
        server.server.useAsProxy();
        price.findViewById(R.id.neterror).performClick();
        server.settle();
        assertEquals(View.GONE, price.findViewById(R.id.neterror).getVisibility());
        assertEquals(1, list.getAdapter().getCount() - 1);

        list.onScroll(list, 0, 2, 2);
        server.settle();
        list.onScroll(list, 0, 2, 2);
        server.settle();
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("1", text(price, R.id.invite_count));
        String pages = "";
        for (String r : server.server.requests) if (r.contains("www.app.example/invite ")) pages += r.charAt(r.length() - 1);
        assertEquals("112", pages);
    }
}
