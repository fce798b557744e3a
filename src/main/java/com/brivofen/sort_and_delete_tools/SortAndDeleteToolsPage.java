package com.brivofen.sort_and_delete_tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 並び替え・削除画面の一ページ分のツール
 */
public class SortAndDeleteToolsPage {
	private List<SortAndDeleteItem> items = new ArrayList<SortAndDeleteItem>();

	public List<SortAndDeleteItem> getItems() {
		return items;
	}

	public void setItems(List<SortAndDeleteItem> items) {
		this.items = items;
	}

	public void addItem(SortAndDeleteItem item) {
		items.add(item);
	}

	public SortAndDeleteItem removeItem(int index) {
		return items.remove(index);
	}

	public void deleteItem(int index) {
		items.remove(index);
	}

	public void swapItems(int index1, int index2) {
		Collections.swap(items, index1, index2);
	}
}
