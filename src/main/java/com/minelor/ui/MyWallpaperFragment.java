/*
 * Shows the user's used wallpapers, followed by paged favourites, in a sticky-header grid filled
 * from two server endpoints. Loading is chained: loadUsedWallpapers sends the used request, and
 * its callback clears the adapter, adds the used items and then calls loadFavWallpapers(true) for
 * page 1 of the favourites. Scrolling to the end calls loadFavWallpapers(false) for the next page.
 * Each request encodes the phone and user key, plus the page for favourites, into one info
 * parameter. The page field is shared with the callbacks, which roll it back when a load-more
 * fails.
 */
package com.minelor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.WallpaperAdapter;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.StickyHeaderGrid.StickyGridHeadersGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyWallpaperFragment extends Fragment {
    private final String usedPath = "wallpaper/myused";
    private final String favPath = "wallpaper/myfav";
    /**
     * Static flag that initViews resets to false each time the view is created.
     */
    public static boolean needsReload = false;
    /**
     * Current favourites page; a refresh sets it to 1, each load-more increments it before
     * sending, and FavWallpaperCallback decrements it when that request fails.
     */
    int page;
    @ViewInject(R.id.gv_content)
    StickyGridHeadersGridView gridView;
    @ViewInject(R.id.neterror)
    LinearLayout netErrorView;
    @ViewInject(R.id.listnull)
    LinearLayout emptyView;
    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;
    @ViewInject(R.id.loading)
    LinearLayout loadingView;
    WallpaperAdapter adapter;
    /**
     * Optional tab-select listener that fires when the empty view is clicked; it may stay null.
     */
    WallpaperTabsFragment.TabSelectListener callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_wallpaper, container, false);
        // Injection must run first, because initViews and bindListeners dereference the annotated
        // view fields.
        ViewUtils.inject(this, view);
        initViews();
        loadUsedWallpapers();
        // Overrides the false set inside initViews, so the grid starts out expecting more items.
        gridView.setHasMoreItem(true);
        bindListeners();
        return view;
    }

    public void setCallback(WallpaperTabsFragment.TabSelectListener callback) {
        this.callback = callback;
    }

    private void initViews() {
        needsReload=false;
        showLoading();
        // The adapter receives a listener that makes the empty view visible when the adapter
        // signals done.
        adapter = new WallpaperAdapter(getActivity(), this, new EmptyVisibilityListener(this));
        adapter.setLoading(true);
        gridView.setAdapter(adapter);
        gridView.setPagingableListener(new LoadMoreFavListener(this));
        gridView.setHasMoreItem(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        TextView tv = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
        tv.setTextColor(getResources().getColor(R.color.profit_text_black));
        refreshLayout.setPtrHandler(new MyWallpaperRefreshHandler(this));
    }

    public void loadUsedWallpapers() {
        RequestParams params = new RequestParams();
        StringBuilder builder = new StringBuilder();
        // The info parameter is phone|userKey; for example, phone 555 and key k give "555|k"
        // before encoding.
        builder.append(TTHApplication.phone).append("|").append(TTHApplication.userKey);
        params.addQueryStringParameter("info", ParamEncoder.encode(builder.toString(), ""));
        Logger.log("http://www.app-server.example/" + usedPath);
        // The user agent is set on the shared http client before each send, since the same client
        // serves both requests.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.app-server.example/" + usedPath,
                params, new UsedWallpaperCallback(this));
    }

    void loadFavWallpapers(boolean isRefresh) {
        // A refresh restarts at page 1; otherwise the page advances before sending, for example
        // from 2 to 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        RequestParams params = new RequestParams();
        StringBuilder builder = new StringBuilder();
        // Here info is phone|userKey|page; for example, "555|k|3" asks for the third page.
        builder.append(TTHApplication.phone).append("|")
                .append(TTHApplication.userKey).append("|")
                .append(page);
        params.addQueryStringParameter("info", ParamEncoder.encode(builder.toString(), ""));
        Logger.log("http://www.app-server.example/" + favPath);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.app-server.example/" + favPath,
                params, new FavWallpaperCallback(this,isRefresh));
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(new WallpaperItemClickListener(this));
        netErrorView.setOnClickListener(new RetryLoadClickListener(this));
        emptyView.setOnClickListener(new CallbackClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is RESULT_CANCELED, so backing out of the content activity started with request code 1
        // reloads the list as well.
        if (resultCode == 0 || resultCode == 1) {
            showLoading();
            loadUsedWallpapers();
        }
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        // Reloads on every hide or show change, whatever the flag's value.
        loadUsedWallpapers();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }
}
