package com.brivofen.sort_and_delete_tools;

/**
 * 並び替え・削除画面の一つのツール
 */
public class SortAndDeleteItem {
	private final int id;
	private final String name;
	private final int drawable;
	private final int status;

	public SortAndDeleteItem(int id, String name, int drawable, int status) {
		this.id = id;
		this.name = name;
		this.drawable = drawable;
		this.status = status;
	}

	public String getName() {
		return name;
	}

	public int getDrawable() {
		return drawable;
	}

	public int getStatus() {
		return status;
	}
}
