package com.minelor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.City;
import com.minelor.model.District;
import com.minelor.model.Province;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区选择：level 0 省，1 市，2 区；结果 (1, city1/city2/city3)
 */
public class CityActivity extends Activity {

    @ViewInject(R.id.back)
    ImageView backButton;

    @ViewInject(R.id.list)
    ListView listView;

    @ViewInject(R.id.neterror)
    LinearLayout netErrorLayout;

    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;

    int level = 0;
    List<Province> provinces = new ArrayList<Province>();
    List<City> cities = new ArrayList<City>();
    List<District> districts = new ArrayList<District>();
    Province currentProvince;
    City currentCity;
    District currentDistrict;
    CityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city);
        ViewUtils.inject(this);
        adapter = new CityAdapter(this);
        listView.setAdapter(adapter);
        backButton.setOnClickListener(new CityBackListener(this));
        loadData();
    }

    final void loadData() {
        loadingLayout.setVisibility(View.VISIBLE);
        if (level == 1) cities.clear();
        if (level == 2) districts.clear();
        adapter.notifyDataSetChanged();
        String parentId = level == 0 ? "0" : level == 1 ? currentProvince.getId() : currentCity.getId();
        String info = TTHApplication.phone + "|" + TTHApplication.userKey + "|" + level + "|" + parentId;
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("info", ParamEncoder.encode(info, ""));
        Logger.debug("http://www.service.example/region");
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.service.example/region", params, new CityDataCallback(this));
    }

    final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    class ViewHolder {
        TextView titleView;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
