/*
 * Shows saved locations as square weather cells in a grid with a normal and an edit mode, and
 * implements the reorder and removal hooks that rearrange the same list. Normal mode can append an
 * add cell. Edit mode shows per-cell delete and default controls, whose listeners receive this
 * adapter and a position. The locations list and removedIds are package-visible so
 * DeleteClickListener2 can record a deleted id and drop the entry, and callers read both back
 * through getLocations and getDeletedIds. setMode, addLocations, clearLocations and onItemRemove
 * notify the grid so getView redraws.
 */
package com.minelor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.minelor.util.AppUtils;
import com.minelor.util.DimensionUtils;
import com.minelor.huaping.R;
import com.minelor.model.WeatherInfo;
import com.minelor.sql.Location;
import com.minelor.view.ReorderListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherAdapter extends BaseAdapter implements ReorderListener {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_EDIT = 1;
    Activity activity;
    /**
     * Ordered list rendered by getView, where its index is the cell position; onItemMove
     * rearranges it in place.
     */
    List<Location> locations = new ArrayList<Location>();
    private int itemSize = 0;
    /**
     * Ids of locations removed through a cell's delete icon; onItemRemove and clearLocations do
     * not add to it.
     */
    List<String> removedIds = new ArrayList<String>();
    private int dragPosition = -1;
    /**
     * MODE_NORMAL or MODE_EDIT; selects which cell layout getView inflates and which controls it
     * wires.
     */
    private int mode;

    public WeatherAdapter(Activity activity) {
        this.activity = activity;
        this.mode = MODE_NORMAL;
        // Three cells per row after subtracting 70 dp: on a 1080-pixel screen at density 3, 70 dp
        // is 210 px and itemSize is (1080 - 210) / 3 = 290.
        itemSize = (AppUtils.getScreenWidth(activity) - DimensionUtils
                .dipToPx(activity, 70.0F)) / 3;
        removedIds.clear();
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // in normal mode an extra "add" cell is shown while fewer than 9 locations exist
        if (mode == MODE_NORMAL && locations.size() < 9) {
            // Example: 4 locations give 5 cells, and position 4 becomes the add cell in getView;
            // with 9 or more locations, or in edit mode, positions match locations one to one.
            return locations.size() + 1;
        } else
            return locations.size();
    }

    public List<String> getDeletedIds() {
        return removedIds;
    }

    public List<Location> getLocations() {
        return locations;
    }

    @Override
    public Object getItem(int position) {
        return locations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a fresh layout is inflated for every cell, chosen by mode and
        // by whether the position is the add cell, which only normal mode reports.
        if (mode == MODE_NORMAL && position != locations.size()) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.weather_list_item, null);
        } else if (mode == MODE_EDIT && position != locations.size()) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.weather_list_item_edit, null);
        } else if (position == locations.size()) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.weather_list_item_add, null);
        }
        // Every cell, including the add cell, is sized as an itemSize square.
        convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize,
                itemSize));
        if (position != locations.size()) {
            CircleImageView weatherBg = (CircleImageView) convertView
                    .findViewById(R.id.weather_bg);
            CircleImageView currentBg = (CircleImageView) convertView
                    .findViewById(R.id.current_bg);
            ImageView currentIcon = (ImageView) convertView
                    .findViewById(R.id.current_icon);
            TextView locationName = (TextView) convertView
                    .findViewById(R.id.loacation_name);
            ImageView weatherIcon = (ImageView) convertView
                    .findViewById(R.id.weather_icon);
            TextView temperature = (TextView) convertView
                    .findViewById(R.id.temperature);
            locationName.setText(locations.get(position).getLocationName());
            ImageLoader.getInstance()
                    .displayImage("drawable://"
                                    + WeatherInfo.ICON_MAP.get(locations.get(position)
                                    .getLocationWeather()),
                            weatherIcon);
            // Weather codes without a background entry fall back to wb_0.
            if (WeatherInfo.BG_MAP.get(locations.get(position)
                    .getLocationWeather()) == null) {
                weatherBg.setImageResource(R.mipmap.wb_0);
            } else {
                weatherBg.setImageResource(WeatherInfo.BG_MAP.get(locations
                        .get(position).getLocationWeather()));
            }
            // A null or empty temperature shows a blank label.
            if (locations.get(position).getTemp() == null ||
                    "".equals(locations.get(position).getTemp())) {
                temperature.setText("");
            } else {
                temperature.setText(locations.get(position).getTemp());
            }
            // Locate 1 shows the current-location markers; in edit mode it also hides the delete
            // icon, so that entry cannot be deleted from the grid.
            if (locations.get(position).getLocate() == 1) {
                currentBg.setVisibility(View.VISIBLE);
                currentIcon.setVisibility(View.VISIBLE);
            } else {
                currentBg.setVisibility(View.GONE);
                currentIcon.setVisibility(View.GONE);
            }
            if (mode == MODE_NORMAL) {
                TextView locationDefault = (TextView) convertView
                        .findViewById(R.id.location_default);
                // Flag 0 hides the default label; any other flag shows it.
                if (locations.get(position).getFlag() == 0) {
                    locationDefault.setVisibility(View.GONE);
                } else {
                    locationDefault.setVisibility(View.VISIBLE);
                }
            } else if (mode == MODE_EDIT) {
                ImageView deleteIcon = (ImageView) convertView
                        .findViewById(R.id.delete);
                TextView setDefaultText = (TextView) convertView
                        .findViewById(R.id.setDefault);
                // Flag 0 offers the gray set-default label; any other flag shows the red default
                // label.
                if (locations.get(position).getFlag() == 0) {
                    setDefaultText.setText("设为默认");
                    setDefaultText.setBackgroundResource(R.drawable.gray_lable_bg);
                } else {
                    setDefaultText.setText("默认");
                    setDefaultText.setBackgroundResource(R.drawable.red_lable_bg);
                }
                if (locations.get(position).getLocate() == 1) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
                // Listeners take the position at render time, so they act on the list index this
                // cell had when drawn.
                deleteIcon
                        .setOnClickListener(new DeleteClickListener2(this,
                                position));
                setDefaultText
                        .setOnClickListener(new FlagToggleListener(this,
                                position));
            }
        } else {
            CircleImageView weatherBg = (CircleImageView) convertView
                    .findViewById(R.id.weather_bg);
            // Only the round background of the add cell receives the click, through
            // OpenLocationManagerListener.
            weatherBg
                    .setOnClickListener(new OpenLocationManagerListener(this));
        }
        return convertView;
    }

    public void addLocations(List<Location> newLocations) {
        locations.addAll(newLocations);
        notifyDataSetChanged();
    }

    public void clearLocations() {
        locations.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int start, int end) {
        // Adjacent swaps carry the start element to end and shift the ones between by one place;
        // for example [A,B,C,D] with start 1 and end 3 becomes [A,C,D,B]. The final set stores tmp
        // at end, where the swaps already put it, and start equal to end changes nothing. The grid
        // is not refreshed here.
        Location tmp = locations.get(start);
        // 向前滑动
        if (start < end) {
            for (int i = start; i < end; i++) {
                Collections.swap(locations, i, i + 1);
            }
        } else if (start > end) {
            for (int i = start; i > end; i--) {
                Collections.swap(locations, i, i - 1);
            }
        }
        locations.set(end, tmp);
    }

    @Override
    public void onDragStart(int dragPosition) {
        // Records the dragged position and redraws the grid.
        this.dragPosition = dragPosition;
        notifyDataSetChanged();

    }

    @Override
    public void onItemRemove(int position) {
        // Removes by index without adding the id to removedIds, unlike the delete icon's listener.
        locations.remove(position);
        notifyDataSetChanged();
    }
}
