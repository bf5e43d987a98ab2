/*
 * Shows a paged list of hot ads fetched from the server and lets the user add one as a navigation
 * entry. onCreateView injects views, reads the URLs already added from the local database, then
 * wires the adapter and paging before the first request. items, page and addedUrls are
 * package-private state shared with HotUrlAdapter, HotUrlPagingListener and
 * HotUrlResponseCallback, which fills items when a response arrives and decides whether more pages
 * exist.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.callback.NavigationCallback;
import com.minelor.huaping.R;
import com.minelor.model.Ad;
import com.minelor.sql.LockNavigation;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.GrapeListview;

import java.util.ArrayList;
import java.util.List;

public class HotUrlFragment extends android.support.v4.app.Fragment {
    private final String category = "hot";

    BaseAdapter adapter;
    @ViewInject(R.id.grid)
    GrapeListview listView;
    List<Ad> items = new ArrayList<>();
    /**
     * Page number of the latest request; loadPage moves it before sending, and
     * HotUrlResponseCallback steps it back when a load-more fails.
     */
    int page = 1;
    /**
     * Contents of the locally stored type-1 LockNavigation rows; the adapter uses it to mark ads
     * already added.
     */
    List<String> addedUrls = new ArrayList<>();
    /**
     * Receives the LockNavigation built when an add button is clicked; setupList falls back to
     * DefaultNavigationListener if none was set before the view is created.
     */
    NavigationCallback navigationListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_url_list, container, false);
        ViewUtils.inject(this, view);
        // addedUrls is filled before setupList starts the first load, so the first rows already
        // show the right added state.
        loadAddedUrls();
        setupList();

        return view;
    }

    /**
     * refresh=true restarts at page 1; otherwise page goes up by one before sending, so after
     * pages 1 and 2 a load-more asks for page 3.
     */
    void loadPage(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        StringBuilder info = new StringBuilder();
        // The info query parameter joins phone, user key and page with '|' and is then encoded by
        // ParamEncoder.
        info.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(page);
        params.addQueryStringParameter("info", ParamEncoder.encode(info.toString(), ""));
        Logger.debug("http://api.example/hot");
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://api.example/hot", params, new HotUrlResponseCallback(this, refresh));
    }

    class ViewHolder {
        TextView nameText;
        TextView infoText;
        TextView addButton;
        ImageView iconImage;
    }


    /**
     * A listener set through setNavigationListener before onCreateView is kept; setting one later
     * replaces the default, because click handlers read the field on each click.
     */
    private void setupList() {
        if (null == navigationListener) {
            navigationListener = new DefaultNavigationListener(this);
        }
        adapter = new HotUrlAdapter(this);

        listView.setAdapter(adapter);
        // Paging stays off until a response returns a non-empty list.
        listView.setHasMoreItems(false);
        listView.setPagingableListener(new HotUrlPagingListener(this));
        loadPage(true);
    }

    public void setNavigationListener(NavigationCallback listener) {
        this.navigationListener = listener;
    }


    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("HotUrl");
    }



    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("HotUrl");
    }

    /**
     * Rereads the stored navigations and redraws the rows without refetching items; adapter exists
     * only after onCreateView.
     */
    public void refresh() {
        loadAddedUrls();
        adapter.notifyDataSetChanged();
    }


    /**
     * Cleared first so repeated calls do not duplicate entries; on DbException the list stays
     * empty or partly filled and the error is printed.
     */
    public void loadAddedUrls() {
        addedUrls.clear();
        try {
            List<LockNavigation> names = TTHApplication.dbUtils.findAll(LockNavigation.class);
            if (names != null) {
                for (LockNavigation name : names) {
                    if (name.getType() == 1)
                        addedUrls.add(name.getContent());
                }
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }

    }
}
