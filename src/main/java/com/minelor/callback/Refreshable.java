package com.minelor.callback;

/**
 * 可刷新组件设计 的接口
 */
public interface Refreshable {
	/**
	 * 刷新组件
	 */
	public void refresh();
}
