/*
 * Shows a swipeable pager of wallpapers handed over by the calling screen and sends favorite,
 * unfavorite, use, unuse, lock-screen and detail requests for them. initData copies the list,
 * start position, page number, category type and paging mode from the Intent into the pager. If
 * the opened wallpaper is already the last loaded one, it fetches the next page straight away.
 * Each server action joins the phone, the user key and one or two values with "|", encodes the
 * result into a single info query parameter, and sends a GET whose reply goes to a callback object
 * built with this activity. Fields such as page, moreType and dataChanged are package-visible
 * state shared with those listener and callback objects. On Back, the adapter's pages are returned
 * to the caller only when dataChanged is set.
 */
package com.minelor.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.minelor.adapter.WallpaperPagerAdapter;
import com.minelor.app.TTHApplication;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WallPaperContentActivity extends WallPaperScreen {

    /**
     * These views are bound from R.layout.wallpaper_content by ViewUtils.inject in onCreate, so
     * they are null until that call.
     */
    @ViewInject(R.id.back) ImageView backButton;
    
    @ViewInject(R.id.wallpaper) ViewPager viewPager;
    
    @ViewInject(R.id.loading) LinearLayout loadingView;
    
    @ViewInject(R.id.btns) RelativeLayout buttonsLayout;
    
    /**
     * Holds the wallpapers shown by viewPager. Its page list is what onKeyDown sends back to the
     * caller.
     */
    WallpaperPagerAdapter adapter;
    /**
     * Index of the wallpaper opened first, read from the Intent. It stays 0 when no datas extra is
     * passed.
     */
    private int position;
    /**
     * The last page number requested. It is taken from the Intent, and loadList and
     * loadMyFavorites raise it before each request, so a caller's page 2 makes the next request
     * ask for page 3.
     */
    int page;
    int pendingCount;
    /**
     * Category id sent with list requests. It is -1 until the Intent supplies one.
     */
    private int type;
    /**
     * Chooses how further pages are fetched: 0 calls loadList for the category, 1 calls
     * loadMyFavorites, and any other value fetches nothing.
     */
    int moreType;
    
    Animation inAnimation;
    Animation outAnimation;
    
    /**
     * Built at the end of initData: full ARGB_8888 bitmaps, a placeholder image while loading, and
     * caching in memory and on disk.
     */
    DisplayImageOptions displayOptions;
    
    /**
     * Cleared in initData. When it is true at Back, the current pages are put into the result
     * Intent.
     */
    boolean dataChanged;
    
    // ================ HTTP ===================
    
    private final String usePath = "wallpaper/use";
    /**
     * Endpoint paths appended to the service base URL; each request method below uses one of them.
     */
    private final String useWallpaperPath = "wallpaper/usewallpaper";
    private final String unusePath = "wallpaper/unuse";
    private final String favPath = "wallpaper/fav";
    private final String unfavPath = "wallpaper/unfav";
    private final String detailPath = "wallpaper/detail";
    private final String listPath = "wallpaper/list";
    private final String myFavPath = "wallpaper/myfav";
    
    /**
     * Filled only from the Intent's datas extra and then handed to the adapter. It stays empty
     * when the extra is absent.
     */
    private List<WallPaperItem> wallPapers = new ArrayList<WallPaperItem>();
    
    // ================ Mode ===================
    
    public static final int MODE_IDLE = 0;
    public static final int MODE_ACTIVE = 1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_content);
        // Injection must come after setContentView so the annotated views can be found, and before
        // initData and bindListeners, which use them.
        ViewUtils.inject(this);
        initData();
        bindListeners();
        
    }
    
    private void initData() {
        // refreshing, loading and currentWallPaper are inherited from WallPaperScreen. These flags
        // start false for this screen.
        refreshing = false;
        loading = false;
        dataChanged = false;
        page = 0;
        type = -1;
        
        adapter = new WallpaperPagerAdapter(this);
        
        Intent intent = getIntent();
        // Only when a datas list is present are position, page, type and moreType read. Without it
        // they keep 0, 0, -1 and 0, and currentWallPaper is not set here.
        if (null != intent.getSerializableExtra("datas")) {
            wallPapers.addAll((List<WallPaperItem>) intent.getSerializableExtra("datas"));
            position = intent.getExtras().getInt("position");
            page = intent.getExtras().getInt("page");
            type = intent.getExtras().getInt("type");
            moreType = intent.getExtras().getInt("moreType");
            // The caller's position must index into the passed list, or get throws
            // IndexOutOfBoundsException.
            currentWallPaper = wallPapers.get(position);
        }
        adapter.addPages(wallPapers);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // updateIcons reads the currentWallPaper set above, so the buttons show the opened
        // wallpaper's favorite and use states.
        updateIcons();
        
        inAnimation = AnimationUtils.loadAnimation(this, R.anim.animator_top_in);
        outAnimation = AnimationUtils.loadAnimation(this, R.anim.animator_top_out);
        
        // Compares the start index with the last index of the loaded pages. Example: 20 items
        // opened at position 19 gives 19 >= 19, so a page is requested. With no datas the pager is
        // empty, 0 >= -1 holds, and moreType 0 calls loadList with type -1 for page 1.
        if (position >= adapter.getPages().size() - 1) {
            switch (moreType) {
                case 0:
                    // 列表
                    loadList();
                    break;

                case 1:
                    // 我的收藏
                    loadMyFavorites();
                    
                    break;
                    
                default:
                    break;
            }
        }
        
        displayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .showImageOnLoading(R.mipmap.loading_img)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
    }
    
    /**
     * Requests details for one wallpaper. info encodes phone|userKey|id, and
     * WallPaperDetailCallback receives the reply.
     */
    final void loadDetail(int wallPaperId) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(wallPaperId);
        
        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + detailPath);
        Logger.debug("http://www.sample-service.example/" + detailPath);
        
        // TTHApplication.httpUtils is a shared static instance, so the user agent is set on it
        // again right before each send.
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + detailPath,
                params, new WallPaperDetailCallback(this));
    }
    
    final void updateIcons() {
        if (null != currentWallPaper) {
            switch (currentWallPaper.getFavoriteState()) {
                case 0:
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_uncollect, collectButton);
                    break;

                case 1:
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_collect, collectButton);
                    break;

                default:
                    break;
            }
            
            switch (currentWallPaper.getUseState()) {
                case 0:
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_unuse, useButton);
                    break;

                case 1:
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.c_use, useButton);
                    break;

                default:
                    break;
            }
        }
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the Back key the activity finishes after setting a result. Every key, Back included,
        // is still passed to super.onKeyDown for the return value.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dataChanged) {
                Intent intent = new Intent();
                // The cast needs the adapter's list to be Serializable at runtime, or it throws
                // ClassCastException. A caller such as WallPaperListActivity replaces its grid
                // items with this list whenever data is non-null.
                intent.putExtra("datas", (Serializable)adapter.getPages());
                this.setResult(RESULT_CANCELED, intent);
            } else {
                // With nothing changed, no data is attached, so the caller keeps its own list.
                setResult(RESULT_OK);
            }
            finish();
            super.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every listener is given this activity. This runs after initData because
     * adapter.setPageListener needs the adapter that initData creates.
     */
    private void bindListeners() {
        viewPager.addOnPageChangeListener(new WallPaperPageChangeListener(this));
        backButton.setOnClickListener(new WallPaperBackListener(this));
        useButton.setOnClickListener(new WallPaperUseClickListener(this));
        collectButton.setOnClickListener(new WallPaperFavClickListener(this));
        errorView.setOnClickListener(new ContentReloadClickListener(this));
        
        adapter.setPageListener(new ContentToggleListener(this));
        viewPager.setPageTransformer(true, new DepthPageTransformer(this));
    }

    /**
     * Opens the dlg_use_wallpaper dialog with a transparent background and looks up its two
     * options in the dialog window. Lock confirms, table downloads, and cancelling by touching
     * outside or pressing Back runs WallPaperCancelListener.
     */
    public void showUseDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dlg_use_wallpaper);
        
        TextView lock = (TextView) window.findViewById(R.id.lock);
        TextView table = (TextView) window.findViewById(R.id.table);
        
        lock.setOnClickListener(new ContentDialogConfirmListener(this, dialog));
        dialog.setOnCancelListener(new WallPaperCancelListener(this));
        
        table.setOnClickListener(new WallPaperSetDownloadListener(this, dialog));
        
    }
    
    /**
     * Reuses the same dialog layout as showUseDialog but relabels the lock option as cancelling
     * the lock-screen wallpaper. It wires unuse, cancel and download listeners in place of the use
     * ones.
     */
    public void showUnuseDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(R.layout.dlg_use_wallpaper);
        
        TextView lock = (TextView) window.findViewById(R.id.lock);
        TextView table = (TextView) window.findViewById(R.id.table);
        
        lock.setText("取消应用到锁屏壁纸");
        lock.setOnClickListener(new WallPaperUnuseListener(this, dialog));
        dialog.setOnCancelListener(new WallPaperDialogCancelListener(this));
        table.setOnClickListener(new WallPaperDownloadListener(this, dialog));
        
    }
    
    /**
     * Returns a new bitmap stretched to exactly width by height. Each axis is scaled on its own,
     * so the aspect ratio is not kept: 1080x1920 to 540x960 uses 0.5 and 0.5, while 1080x1920 to
     * 540x1920 uses 0.5 and 1. The true flag asks for filtered scaling.
     */
    public Bitmap scaleBitmap(Bitmap originalImage, int width, int height) {
        int w = originalImage.getWidth();
        int h = originalImage.getHeight();
        
        Matrix matrix = new Matrix();
        // The float-to-double-to-float casts leave each ratio unchanged.
        matrix.postScale((float) (double) ((float) width / w), (float) (double) ((float) height / h));
        return Bitmap.createBitmap(originalImage, 0, 0, w, h, matrix, true);
    }
    
    
    public void loadList() {
        // page is raised before the request, so the server is asked for the page after the last
        // one. Example: page 2 and type 5 send info phone|userKey|5|3, and WallPaperListCallback
        // handles the reply.
        page++;
        
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(type);
        sb.append("|");
        sb.append(page);

        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + listPath);
        Logger.debug("http://www.sample-service.example/" + listPath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + listPath, params,
                new WallPaperListCallback(this));
    }
    
    public void loadMyFavorites() {
        // Pages the same way as loadList, but info has no type field (phone|userKey|page) and
        // WallPaperListRefreshCallback receives the reply.
        page++;
        
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(page);

        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + myFavPath);
        Logger.debug("http://www.sample-service.example/" + myFavPath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + myFavPath, params,
                new WallPaperListRefreshCallback(this));   
    }
    
    /**
     * Sends the use action for one wallpaper id. WallPaperUseCallback handles the reply.
     */
    public void useWallpaper(int wallPaperId) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(wallPaperId);

        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + usePath);
        Logger.debug("http://www.sample-service.example/" + usePath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + usePath, params,
                new WallPaperUseCallback(this));
    }
    
    /**
     * Sends the unuse action for one id. WallPaperUnuseCallback handles the reply.
     */
    public void unuseWallpaper(int wallPaperId) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(wallPaperId);
        
        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + unusePath);
        Logger.debug("http://www.sample-service.example/" + unusePath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + unusePath, params,
                new WallPaperUnuseCallback(this));
    }
    
    /**
     * Sends the favorite action for one id. WallPaperFollowCallback handles the reply.
     */
    public void favWallpaper(int wallPaperId) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(wallPaperId);
        
        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + favPath);
        Logger.debug("http://www.sample-service.example/" + favPath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + favPath, params,
                new WallPaperFollowCallback(this));
    }
    
    /**
     * Sends the unfavorite action for one id. WallPaperUnfollowCallback handles the reply.
     */
    public void unfavWallpaper(int wallPaperId) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(wallPaperId);
        
        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + unfavPath);
        Logger.debug("http://www.sample-service.example/" + unfavPath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/" + unfavPath, params,
                new WallPaperUnfollowCallback(this));
    }
    
    /**
     * Sends the lock-screen request for one id, with WallPaperEmptyCallback as handler.
     */
    public void setLockWallpaper(int wallPaperId) {
        RequestParams params = new RequestParams();
        StringBuilder sb = new StringBuilder();
        sb.append(TTHApplication.phone);
        sb.append("|");
        sb.append(TTHApplication.userKey);
        sb.append("|");
        sb.append(wallPaperId);
        
        params.addQueryStringParameter("info",
                ParamEncoder.encode(sb.toString(), ""));
        
        Logger.debug("http://www.sample-service.example/" + useWallpaperPath);
        Logger.debug("http://www.sample-service.example/" + useWallpaperPath);
        
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        // The send URL spells out the same path as useWallpaperPath, so the two need to change
        // together.
        TTHApplication.httpUtils.send(HttpMethod.GET, "http://www.sample-service.example/wallpaper/usewallpaper", params,
                new WallPaperEmptyCallback(this));
    }
    
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }
    
    public void hideLoading() {
        // GONE removes the loading overlay from layout, not just from view.
        loadingView.setVisibility(View.GONE);
    }

}
