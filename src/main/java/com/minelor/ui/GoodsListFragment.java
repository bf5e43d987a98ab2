/*
 * Shows one category's exchangeable goods in a paging grid with pull-to-refresh. The category
 * arrives as "type_id" in the arguments, and for a non-zero ID setupViews attaches the handlers
 * and requests page 1. loadGoods keeps page in step with each request, and GoodsListCallback reads
 * and writes the package-private fields to fill goods and switch the empty and error layouts.
 */
package com.minelor.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.galvovik.gridview.PagingGridView;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.Goods;
import com.minelor.util.ParamEncoder;
import com.minelor.view.SquareImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends Fragment {

    // 商品展示Grid
    @ViewInject(R.id.goods_list)
    PagingGridView goodsGrid;
    /**
     * Assigned only when typeId is non-zero.
     */
    BaseAdapter adapter;

    // 数据为空提示layout，加载状态layout，错误提示layout ID
    @ViewInject(R.id.listnull)
    LinearLayout emptyLayout;
    @ViewInject(R.id.loading)
    LinearLayout loadingLayout;
    @ViewInject(R.id.neterror)
    LinearLayout errorLayout;

    // 下拉刷新ID
    @ViewInject(R.id.list_header)
    PtrClassicFrameLayout refreshLayout;

    /**
     * RGB_565 uses half the bitmap memory of ARGB_8888, loading_img is shown while a picture
     * loads, and pictures are cached in memory and on disk.
     */
    DisplayImageOptions imageOptions;

    // 积分兑换商品
    List<Goods> goods =new ArrayList<Goods>();
    /**
     * The page most recently requested, starting at 1.
     */
    int page = 1;

    int typeId = 0;

    private final String exchangePath = "exchange";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.goods_list, container, false);
        ViewUtils.inject(this, v);
        setupViews();
        // Runs after setupViews, but the request started there is asynchronous, so hideLoading in
        // the callback comes later. With typeId 0 no request is made and the loading layout stays
        // visible.
        showLoading();
        return v;
    }

    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    void loadGoods(final boolean isRefresh) {

        // A refresh restarts at page 1; a load-more advances first, so from page 2 it requests
        // page 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        RequestParams httpParams = new RequestParams();

        // Phone, user key, category ID and page are joined with "|", so type 5 and page 3 end in
        // "|5|3", and the result is encoded into the single "info" query parameter.
        String info = TTHApplication.phone + "|" + TTHApplication.userKey + "|" + typeId + "|" + page;
        httpParams.addQueryStringParameter("info", ParamEncoder.encode(info, ""));
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpRequest.HttpMethod.GET, "http://www.service.example/" + exchangePath,
                httpParams, new GoodsListCallback(this, isRefresh));
    }


    private void setupViews() {
        imageOptions = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.loading_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        typeId = getArguments().getInt("type_id", 0);
        // A type ID of 0, which is the default when the argument is absent, leaves the grid
        // without an adapter or handlers and sends no request.
        if (typeId != 0) {
            errorLayout.setOnClickListener(new GoodsRetryClickListener(this));
            emptyLayout.setOnClickListener(new GoodsEmptyClickListener(this));

            adapter = new GoodsAdapter(this);
            refreshLayout.setKeepHeaderWhenRefresh(true);
            TextView headerTitle = (TextView) refreshLayout.getHeader().findViewById(R.id.ptr_classic_header_rotate_view_header_title);
            headerTitle.setTextColor(getResources().getColor(R.color.profit_text_black));
            refreshLayout.setPtrHandler(new PtrRefreshListener(this));

            goodsGrid.setAdapter(adapter);
            // Paging stays off until the first reply reports a non-empty page.
            goodsGrid.setHasMoreItems(false);
            goodsGrid.setPagingableListener(new LoadMoreListener(this));

            loadGoods(true);
        }
    }

    /**
     * Groups the views of one goods entry: its container, square image, and the name, exchanged,
     * price, original price and stock texts.
     */
    class GoodsViewHolder {
        LinearLayout container;
        SquareImageView image;
        TextView nameView;
        TextView exchangedView;
        TextView priceView;
        TextView originalPriceView;
        TextView stockView;
    }


}
