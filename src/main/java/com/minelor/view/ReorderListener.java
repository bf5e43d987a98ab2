package com.minelor.view;

// 拖动排序网格的适配器回调
public interface ReorderListener {
	// 拖动中的条目从 start 移到 end
	void onItemMove(int start, int end);

	// 开始拖动 position 处的条目（隐藏它）；-1 表示拖动结束
	void onDragStart(int dragPosition);

	void onItemRemove(int position);
}
