package com.dalvino.view;

/**
 * MyScrollLayout 翻到另一页时回调, view 是新页的序号
 */
public interface OnViewChangeListener {
	public void OnViewChange(int view);
}
