/*
 * Fragment that lists the apps from AppListUtil.getApps and marks those saved as type-0
 * LockNavigation rows. onCreateView injects views, loads the saved package names, and then builds
 * the adapter and loads the apps. This order means the first bind sees both lists. Add taps go to
 * the callback from setListener, or to HotAppSelectListener when none was set. refresh() reloads
 * the saved packages and rebinds the rows.
 */
package com.minelor.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.callback.NavigationCallback;
import com.minelor.huaping.R;
import com.minelor.model.AppInfo2;
import com.minelor.sql.LockNavigation;
import com.minelor.util.AppListUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HotAppFragment extends Fragment {
    @ViewInject(R.id.list)
    ListView listView;
    NavigationCallback listener;
    /**
     * Cleared by HotAppAdapter on every row bind.
     */
    boolean needsRefresh;
    List<AppInfo2> apps = new ArrayList<>();
    /**
     * Contents of saved type-0 LockNavigation rows, which the adapter matches against each app's
     * package name.
     */
    List<String> addedPackages = new ArrayList<>();

    BaseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hot_app_list, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ViewUtils.inject(this, view);
        loadAddedNavs();
        setupList();
        return view;
    }

    /**
     * Replaces the list reference; the adapter reads fragment.apps on every call, so it picks up
     * the new list. Needs adapter set, so it runs only from setupList.
     */
    private void loadApps() {
        apps = AppListUtil.getApps(getActivity());
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        // A listener passed through setListener before onCreateView is kept, and the default is
        // created only when none was set.
        if (listener == null) {
            listener = new HotAppSelectListener(this);
        }
        adapter = new HotAppAdapter(this);
        listView.setAdapter(adapter);
        loadApps();
    }

    public void setListener(NavigationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HotApp");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HotApp");
    }

    /**
     * Needs onCreateView to have run first, since adapter stays null until setupList.
     */
    public void refresh() {
        loadAddedNavs();
        adapter.notifyDataSetChanged();
    }

    public void loadAddedNavs() {
        // Clearing first keeps repeated loads from duplicating entries. If findAll throws, the
        // list stays empty and every app shows as addable.
        addedPackages.clear();
        try {
            List<LockNavigation> navs = TTHApplication.dbUtils.findAll(LockNavigation.class);
            // The null check means an empty result adds nothing.
            if (navs != null) {
                for (LockNavigation nav : navs) {
                    if (nav.getType() == 0) {
                        addedPackages.add(nav.getContent());
                    }
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    class HotAppHolder {
        TextView name;
        TextView info;
        TextView addButton;
        ImageView icon;
    }
}
