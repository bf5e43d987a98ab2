/*
 * Feeds a sticky-header grid of wallpapers: each item's type picks its section header, and each
 * cell shows a thumbnail, a favourite count and an icon. Tapping the favourite area makes
 * FavClickListener call favorite or unfavorite according to the item's current state. Each of
 * these sends a GET whose callback later calls setFavState with the captured position, and
 * setFavState updates the item and its count and redraws the grid. The items list is shared by
 * every method and changes through addItems, clearItems, setFavState or a caller holding the list
 * from getItems.
 */
package com.minelor.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galvovik.gridview.PagingGridView;
import com.minelor.app.TTHApplication;
import com.minelor.util.AppUtils;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.view.StickyHeaderGrid.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

public class WallpaperAdapter2 extends BaseAdapter implements
        StickyHeaderAdapter {
        /**
         * Package-visible so FavCallback and UnfavCallback can show toasts on it and finish it
         * after a logout.
         */
        Activity activity;
    private PagingGridView gridView;
    private DisplayImageOptions imageOptions;
    private List<WallPaperItem> items = new ArrayList<WallPaperItem>();
    /**
     * Set once in the constructor and applied to every cell's root layout in ViewHolder.bindViews.
     */
    int columnWidth;
    int itemHeight;
    /**
     * Paths appended to the service base address by favorite and unfavorite.
     */
    private final String favPath = "wallpaper/fav";
    private final String unfavPath = "wallpaper/unfav";


    public WallpaperAdapter2(Activity activity, PagingGridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
        // Cells are a third of the screen width wide: a 1080-pixel-wide screen gives columnWidth
        // 360.
        this.columnWidth = AppUtils.getScreenWidth(activity) / 3;
        // Multiplying before dividing keeps precision: with columnWidth 361, 4*361/3 is 481, while
        // 361/3*4 would be 480.
        this.itemHeight = 4 * columnWidth / 3;
        // RGB_565 uses half the bitmap memory of ARGB_8888; thumbnails show the loading image
        // until fetched and are cached in memory and on disk.
        imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                .showImageOnLoading(R.mipmap.loading_img).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public long getHeaderId(int position) {
        // The item's type doubles as its header id, so items of equal type report the same header.
        return items.get(position).getType();
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        // Types 0 and 1 each inflate their own title layout; any other type returns the view
        // passed in, which may be null.
        switch (items.get(position).getType()) {
            // wallpaper currently in use
            case 0:
                view = LayoutInflater.from(activity).inflate(
                        R.layout.using_wallpaper_title, null);
                break;
            // collected wallpapers
            case 1:
                view = LayoutInflater.from(activity).inflate(
                        R.layout.collect_wallpaper_title, null);
                break;

            default:
                break;
        }
        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes when items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated and its ViewHolder built only when no recycled view is offered; a
        // recycled view keeps its holder in the tag and is rebound to the new position.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.wallpaper_list_item, null);
            ViewHolder holder = new ViewHolder();
            convertView.setTag(holder);
            holder.bindViews(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.bind(position, items.get(position));
        return convertView;

    }


    public List<WallPaperItem> getItems() {
        // Returns the live list itself; changes made through it reach the grid only after
        // notifyDataSetChanged.
        return items;
    }

    public void addItems(List<WallPaperItem> newItems) {
        // Appends rather than replaces, so repeated calls accumulate items; clearItems empties the
        // list for a full reload.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one cell's child views so bind can refresh them without repeated lookups; as an inner
     * class it reads columnWidth, itemHeight and activity from the adapter.
     */
    class ViewHolder {
        private LinearLayout root;
        private ImageView thumbnail;
        private ImageView favIcon;
        private TextView favText;
        private LinearLayout container;

        private ViewHolder() {
        }

        public void bindViews(View view) {
            thumbnail = (ImageView) view.findViewById(R.id.image);
            root = (LinearLayout) view.findViewById(R.id.layout);
            // Forces each cell to columnWidth by itemHeight whatever the layout file declares.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(columnWidth, itemHeight);
            root.setLayoutParams(params);
            container = (LinearLayout) view.findViewById(R.id.collection);
            favIcon = (ImageView) view.findViewById(R.id.collection_i);
            favText = (TextView) view.findViewById(R.id.collection_t);
        }

        public void bind(final int position, final WallPaperItem item) {
            favText.setText(item.getFavCount() + "");
            // States other than 0 and 1 leave the icon and text colour from whatever item the
            // recycled view showed before.
            switch (item.getFavoriteState()) {
                case 0:
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.wp_uncollect,
                            favIcon);
                    favText.setTextColor(activity.getResources().getColor(
                            R.color.more_text));
                    break;
                case 1:
                    ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.collection_s,
                            favIcon);
                    favText.setTextColor(activity.getResources().getColor(
                            R.color.bottom_text_s));
                    break;
            }
            // A new listener is attached on each bind, so it carries this item and position rather
            // than those of an earlier binding of the recycled view.
            container.setOnClickListener(new FavClickListener(this, item,
                    position, WallpaperAdapter2.this));
            ImageLoader.getInstance().displayImage(item.getImageUrl(), thumbnail, imageOptions);
        }
    }

    public void setFavState(final int position, final int favState) {
        // Nothing changes when the state already matches, so a repeated callback does not shift
        // the count twice. Example: count 5 at state 0, favState 1 gives count 6; favState 0 from
        // there gives 5 again. Other favState values store the state but leave the count.
        if (items.get(position).getFavoriteState() != favState) {
            items.get(position).setFavoriteState(favState);
            switch (favState) {
                case 0:
                    items.get(position).setFavCount(
                            items.get(position).getFavCount() - 1);
                    break;
                case 1:
                    items.get(position).setFavCount(
                            items.get(position).getFavCount() + 1);
                    break;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Builds the text phone|userKey|wallId from the shared login fields, encodes it into the info
     * query parameter and sends a GET to the favourite path. The user agent is set on the shared
     * HTTP client before every send, and FavCallback later updates the item at this position.
     */
    public void favorite(final int position, final int wallId) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        StringBuilder content = new StringBuilder();
        content.append(TTHApplication.phone)
                .append("|")
                .append(TTHApplication.userKey)
                .append("|")
                .append(wallId);
        params.addQueryStringParameter("info", ParamEncoder.encode(content.toString(), ""));
        Logger.log("http://www.service.example/"
                + favPath);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.service.example/"
                + favPath, params, new FavCallback(this, position));
    }

    /**
     * Same request as favorite but sent to the unfavourite path, with UnfavCallback setting state
     * 0 on success.
     */
    public void unfavorite(final int position, final int wallId) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        StringBuilder content = new StringBuilder();
        content.append(TTHApplication.phone)
                .append("|")
                .append(TTHApplication.userKey)
                .append("|")
                .append(wallId);
        params.addQueryStringParameter("info", ParamEncoder.encode(content.toString(), ""));
        Logger.log("http://www.service.example/"
                + unfavPath);
        TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
        TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.service.example/"
                + unfavPath, params, new UnfavCallback(this, position));
    }
}
