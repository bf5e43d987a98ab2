/*
 * Inflates a list row layout once, tags the inflated root with this holder so a recycled row
 * yields the same holder, and caches its child views by id so later binding avoids repeated
 * findViewById searches. Callers obtain a holder through get, then chain setters; each setter
 * resolves its child through findView, applies one value and returns the holder.
 */
package com.minelor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ViewHolder {

	/**
	 * Filled lazily by findView; an id missing from the layout is stored as null and searched
	 * again on every call.
	 */
	private final SparseArray<View> views;
	private View convertView;
	private Context context;
	private int position;

	private ViewHolder(Context context, ViewGroup parent, int layoutId,
			int position) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray<View>();
		// attachToRoot is false so the adapter's caller adds the row itself, while the parent
		// still supplies layout params.
		convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// get depends on this tag to recover the holder when the row is recycled.
		convertView.setTag(this);
	}

	/**
	 * 获取ViewHolder
	 */
	public static ViewHolder get(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// No recycled row is available, so a new layout is inflated.
		if (convertView == null) {
			return new ViewHolder(context, parent, layoutId, position);
		}
		// Assumes the recycled view was made by this class with the same layoutId; a view tagged
		// with anything else throws ClassCastException here.
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// Only the position changes on reuse; cached children stay valid because the layout is the
		// same.
		holder.position = position;
		return holder;
	}

	/**
	 * 获取converView
	 */
	public View getConvertView() {
		return convertView;
	}

	/**
	 * 通过viewId获取控件
	 */
	public <T extends View> T findView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked, so the caller's target type must match the real widget or a
		// ClassCastException is raised at the call site.
		return (T) view;
	}

	/**
	 * 给TextView设置文本
	 */
	public ViewHolder setText2(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * 给TextView设置文本
	 */
	public ViewHolder setTextRes(int viewId, int textRes) {
		TextView view = findView(viewId);
		view.setText(context.getResources().getText(textRes));
		return this;
	}

	/**
	 * 给TextView设置文本
	 */
	public ViewHolder setHtmlText(int viewId, String header, String content) {
		TextView view = findView(viewId);
		// The header becomes a coloured paragraph ahead of the content, e.g. header "A" and
		// content "b" give "<p><font color=\"#fca258\">A</p>b".
		String htmlContent = "<p><font color=\"#fca258\">" + header + "</p>"
				+ content;
		view.setText(Html.fromHtml(htmlContent));
		return this;
	}

	/**
	 * 给TextView设置颜色值
	 */
	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = findView(viewId);
		view.setTextColor(color);
		return this;
	}

	/**
	 * 给TextView设置颜色值。
	 */
	public ViewHolder setTextColorRes(int viewId, int colorRes) {
		TextView view = findView(viewId);
		view.setTextColor(context.getResources().getColor(colorRes));
		return this;
	}

	/**
	 * 给任意控件设置背景图
	 */
	public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
		View view = findView(viewId);
		view.setBackgroundResource(backgroundRes);
		return this;
	}

	/**
	 * 给图片控件设置图片
	 */
	public ViewHolder setImageRes(int viewId, int imageRes) {
		ImageView view = findView(viewId);
		view.setImageResource(imageRes);
		return this;
	}

	/**
	 * 给图片控件设置图片。
	 */
	public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = findView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * 给图片控件设置图片
	 */
	public ViewHolder loadDrawable(int viewId, int imageRes) {
		ImageView view = findView(viewId);
		ImageLoader.getInstance().displayImage("drawable://" + imageRes, view);
		return this;
	}

	/**
	 * 给图片控件设置图片
	 */
	public ViewHolder loadImage(int viewId, String imagePath) {
		ImageView view = findView(viewId);
		ImageLoader.getInstance().displayImage(imagePath, view);
		return this;
	}

	/**
	 * 给ProgressBar设置当前进度
	 */
	public ViewHolder setProgress(int viewId, int progress) {
		ProgressBar view = findView(viewId);
		view.setProgress(progress);
		return this;
	}

	/**
	 * 给任意控件设置可视性
	 */
	public ViewHolder setVisibility(int viewId, int visibility) {
		View view = findView(viewId);
		view.setVisibility(visibility);
		return this;
	}

	/**
	 * Holds the position given at construction or by the latest get call.
	 */
	public int getPosition() {
		return position;
	}

}
