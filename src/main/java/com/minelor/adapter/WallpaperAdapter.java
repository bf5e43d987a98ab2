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
import com.minelor.app.TTHApplication;
import com.minelor.callback.DoneCallback;
import com.minelor.huaping.R;
import com.minelor.model.WallPaperItem;
import com.minelor.ui.MyWallpaperFragment;
import com.minelor.util.AppUtils;
import com.minelor.util.Logger;
import com.minelor.util.ParamEncoder;
import com.minelor.view.StickyHeaderGrid;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for a sticky-header grid of wallpapers, where type 0 items (in use) and type 1 items
 * (collected) sit under headers chosen by type. Each cell shows the image, a favorite count and an
 * icon whose tap goes through FavoriteClickListener to favorite or unfavorite. Those calls send
 * GET requests whose callbacks reload through the fragment or edit this list. The loading flag,
 * shared with the listener and both callbacks, allows one request at a time, and idPositions maps
 * wallpaper ids to first-page indices for UnfavoriteCallback.
 */
public class WallpaperAdapter extends BaseAdapter implements StickyHeaderGrid.StickyHeaderAdapter
{
	List<WallPaperItem> items = new ArrayList<WallPaperItem>();
	Activity activity;
	MyWallpaperFragment dataHost;
	/**
	 * True from a favorite tap until its callback returns; FavoriteClickListener ignores taps
	 * meanwhile.
	 */
	boolean loading;
	/**
	 * Called once the list empties after an unfavorite; may be null.
	 */
	DoneCallback listener;
	/**
	 * A third of the screen width for three columns; itemHeight is 4/3 of it, e.g. a 1080 px
	 * screen gives 360 by 480 cells.
	 */
	int columnWidth;
	int itemHeight;
	private final String favPath = "wallpaper/fav";
	private final String unfavPath = "wallpaper/unfav";

	/**
	 * Wallpaper id to its index within the list passed to addAll for page 0; rebuilt only then.
	 */
	HashMap<Integer, Integer> idPositions = new HashMap<Integer, Integer>();

	private DisplayImageOptions imageOptions;

	public WallpaperAdapter(final Activity activity, final MyWallpaperFragment dataHost, DoneCallback listener)
	{
		this.activity = activity;
		this.dataHost = dataHost;
		this.listener = listener;
		columnWidth = AppUtils.getScreenWidth(activity) / 3;
		itemHeight = columnWidth * 4 / 3;
		// RGB_565 uses two bytes per pixel instead of four for ARGB_8888; images are cached in
		// memory and on disk, with a placeholder shown while loading.
		imageOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.mipmap.loading_img).cacheInMemory(true).cacheOnDisk(true).build();
	}

	public boolean isLoading()
	{
		return loading;
	}

	public void setLoading(final boolean loading)
	{
		this.loading = loading;
	}

	@Override
	public long getHeaderId(final int position)
	{
		// The item's type is its header id, so all items of one type get the same header id.
		return items.get(position).getType();
	}

	@Override
	public View getHeaderView(final int position, View convertView, final ViewGroup parent)
	{
		// A fresh header is inflated on each call; for a type other than 0 or 1 the convertView
		// passed in is returned unchanged.
		switch (items.get(position).getType())
		{
			case 0: // wallpapers in use
				convertView = LayoutInflater.from(activity).inflate(R.layout.using_wallpaper_title, null);
				break;
			case 1: // collected wallpapers
				convertView = LayoutInflater.from(activity).inflate(R.layout.collect_wallpaper_title, null);
				break;
		}
		return convertView;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(final int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(final int position)
	{
		// Position doubles as id, so ids do not stay stable when items change.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent)
	{
		// Views and cell size are bound only for a newly inflated cell; recycled cells keep their
		// holder and only get new data below.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(activity).inflate(R.layout.wallpaper_list_item, null);
			final ItemHolder holder = new ItemHolder();
			convertView.setTag(holder);
			holder.bindViews(items.get(position), convertView);
		}
		final ItemHolder holder = (ItemHolder) convertView.getTag();
		holder.bindData(position, items.get(position));
		return convertView;
	}

	class ItemHolder
	{
		// the owning adapter, reached by the click listener
		final WallpaperAdapter adapter = WallpaperAdapter.this;
		private ImageView imageView;
		private LinearLayout layout;
		private LinearLayout collectionLayout;
		private ImageView collectionIcon;
		private TextView collectionText;

		private ItemHolder()
		{
		}

		public void bindViews(final WallPaperItem item, final View view)
		{
			imageView = (ImageView) view.findViewById(R.id.image);

			layout = (LinearLayout) view.findViewById(R.id.layout);
			// Sizes the cell to columnWidth by itemHeight.
			layout.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, itemHeight));
			collectionLayout = (LinearLayout) view.findViewById(R.id.collection);
			collectionIcon = (ImageView) view.findViewById(R.id.collection_i);
			collectionText = (TextView) view.findViewById(R.id.collection_t);
		}

		public void bindData(final int position, final WallPaperItem item)
		{
			collectionText.setText("" + item.getFavCount());
			// State 0 shows the uncollected icon with plain text color, state 1 the collected icon
			// with the highlight color; any other value leaves whatever icon the recycled cell
			// had.
			switch (item.getFavoriteState())
			{
				case 0:
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.wp_uncollect, collectionIcon);
					collectionText.setTextColor(activity.getResources().getColor(R.color.more_text));
					break;
				case 1:
					ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.collection_s, collectionIcon);
					collectionText.setTextColor(activity.getResources().getColor(R.color.bottom_text_s));
					break;
			}
			ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView, imageOptions);
			// A new listener on every bind captures this row's position and item, so a recycled
			// cell acts on the row it now shows.
			collectionLayout.setOnClickListener(new FavoriteClickListener(this, item, position));
		}
	}

	public List<WallPaperItem> getItems()
	{
		return items;
	}

	public void addAll(final List<WallPaperItem> items, int page)
	{
		// New items are appended, but idPositions is rebuilt only for page 0, from indices within
		// that page's list; e.g. ids 7, 9, 12 map to 0, 1, 2, and later pages add no entries.
		this.items.addAll(items);
		if (page == 0)
		{
			idPositions.clear();
			for (int i = 0; i < items.size(); i++)
			{
				WallPaperItem item = items.get(i);
				idPositions.put(item.getId(), i);
			}
		}
		notifyDataSetChanged();
	}

	public void clear()
	{
		// Empties items but keeps idPositions, which the next page 0 addAll rebuilds.
		this.items.clear();
		notifyDataSetChanged();
	}

	public void favorite(final int position, final int id)
	{
		final com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		final StringBuilder infoBuilder = new StringBuilder();
		// The info parameter is phone, userKey and id joined by bars, encoded by ParamEncoder
		// before sending.
		infoBuilder.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(infoBuilder.toString(), ""));

		Logger.debug("http://www.wallpaper-service.example/wallpaper/fav");
		// The user agent is set on the shared client before each send.
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		// The reply goes to FavoriteCallback, which clears loading and reloads through the
		// fragment.
		TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.wallpaper-service.example/wallpaper/fav", params, new FavoriteCallback(this));
	}

	/**
	 * Same request shape as favorite; type later decides in UnfavoriteCallback whether the list is
	 * edited in place (1) or reloaded.
	 */
	public void unfavorite(final int position, final int id, final int type)
	{
		final com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		final StringBuilder infoBuilder = new StringBuilder();
		infoBuilder.append(TTHApplication.phone).append("|").append(TTHApplication.userKey).append("|").append(id);
		params.addQueryStringParameter("info", ParamEncoder.encode(infoBuilder.toString(), ""));

		Logger.debug("http://www.wallpaper-service.example/wallpaper/unfav");
		TTHApplication.httpUtils.configUserAgent(ParamEncoder.getUserAgent());
		TTHApplication.httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, "http://www.wallpaper-service.example/wallpaper/unfav", params, new UnfavoriteCallback(this, type, position, id));
	}
}
