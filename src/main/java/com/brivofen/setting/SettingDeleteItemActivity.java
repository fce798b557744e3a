/*
 * Lets the user reorder and delete tool icons on a paged drag-and-drop grid. onCreate copies the
 * entries returned by ColorReaderManager into items and passes them to SortAndDeleteToolsAdapter.
 * The grid's current page survives re-creation through the saved instance state. When the Back key
 * is released, closedDeleteItem compares items with a fresh list from the manager by size and
 * title order. On any difference it shows a dialog that either saves items and finishes, or
 * finishes without saving.
 */
package com.brivofen.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGrid;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.R;
import com.brivofen.helper.ColorReaderManager;
import com.brivofen.helper.ShowCaseViewHelper;
import com.brivofen.sort_and_delete_tools.SortAndDeleteItem;
import com.brivofen.sort_and_delete_tools.SortAndDeleteToolsAdapter;
import com.brivofen.sort_and_delete_tools.SortAndDeleteToolsPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * アイコン位置入替と削除。アイコン等の表示非表示画面のアクティビティ
 * 
 *
 */
public class SettingDeleteItemActivity extends BaseActivity {
	private PagedDragDropGrid gridView;
	private SortAndDeleteToolsAdapter adapter;
	/**
	 * Passed to the grid adapter and then compared against the manager's list on Back, and saved
	 * if the user confirms.
	 */
	private ArrayList<HashMap<String, Object>> items;
	private final String CURRENT_PAGE_KEY = "CurrentPageKey";
	/**
	 * Passed to the adapter while still null; nothing here assigns it.
	 */
	View firstIconView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_delete_item);
		gridView = (PagedDragDropGrid) findViewById(R.id.setting_sort_and_delete_gridview);

		items = new ArrayList<HashMap<String, Object>>();
		// addAll copies the entry references into a new list, so reordering or removing entries in
		// items leaves the returned list as it was, while the maps are the same objects.
		items.addAll(ColorReaderManager.sharedColorReaderManager(this));

		adapter = new SortAndDeleteToolsAdapter(this, gridView, items, firstIconView);
		gridView.setAdapter(adapter);

		ShowCaseViewHelper.deleteIconShowCase(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// getInt returns 0 when the key is missing, which restores the first page.
		int savedPage = savedInstanceState.getInt(CURRENT_PAGE_KEY);
		gridView.restoreCurrentPage(savedPage);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the page shown now so onRestoreInstanceState can return the grid to it.
		outState.putInt(CURRENT_PAGE_KEY, gridView.currentPage());
	}

	/**
	 * GridViewで入れ替えたアイテムを新しいデータに変換して返すメソッド
	 * 
	 * @return 変換された新しいアイテム
	 */
	public ArrayList<HashMap<String, Object>> getConvertItem() {
		// Flattens the pages in order, page by page and then item by item, into maps with the same
		// keys the manager's entries use; for example, pages of 3 and 2 items give 5 maps in that
		// order.
		ArrayList<SortAndDeleteToolsPage> pages = adapter.getPagesData();
		ArrayList<HashMap<String, Object>> converToolsItem = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < pages.size(); i++) {
			SortAndDeleteToolsPage page = pages.get(i);
			List<SortAndDeleteItem> items = page.getItems();
			for (int j = 0; j < items.size(); j++) {
				SortAndDeleteItem item = items.get(j);
				HashMap<String, Object> itemHash = new HashMap<String, Object>();
				itemHash.put("ColorReaderImageResource", item.getDrawable());
				itemHash.put("ColorReaderTitle", item.getName());
				itemHash.put("ColorReaderStatus", item.getStatus());
				converToolsItem.add(itemHash);
			}
		}
		return converToolsItem;
	}

	/**
	 * 変更検知をする
	 */
	private boolean closedDeleteItem() {
		// Fetched again so the comparison uses the stored state. The method returns true only when
		// it has shown the dialog, which stops the default Back handling.
		ArrayList<HashMap<String, Object>> master = ColorReaderManager.sharedColorReaderManager(this);

		if (master != null && items != null) {
			// When the sizes are equal, titles are compared index by index, so a moved icon counts
			// as a change. For example, master A,B,C against items B,A,C differs at index 0. A
			// size difference always counts as a change.
			if (master.size() == items.size()) {
				// 前の状態と比較する
				// 配置・削除を検知をします
				for (int i = 0; i < master.size(); i++) {
					HashMap<String, Object> masterItem = master.get(i);
					HashMap<String, Object> chengedItem = items.get(i);
					// Every entry must hold a ColorReaderTitle value, because toString is called
					// on it directly.
					String masterTitle = masterItem.get("ColorReaderTitle").toString();
					String chengedTitle = chengedItem.get("ColorReaderTitle").toString();

					if (!masterTitle.equals(chengedTitle)) {
						chengedColorReaderMasterDataAlert();
						return true;
					}
				}
			} else {
				chengedColorReaderMasterDataAlert();
				return true;
			}
		} else {
			// If either list is null, no change is reported and Back proceeds as usual.
			return false;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			boolean isChanged = closedDeleteItem();

			if (isChanged) {
				// Returning false without calling super keeps the activity open while the dialog
				// is on screen; the dialog buttons then finish it.
				return false;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	private void chengedColorReaderMasterDataAlert() {
		AlertDialog.Builder chengedAlert = new AlertDialog.Builder(this);
		chengedAlert.setTitle(getString(R.string.setting_chenged_tools_title));
		chengedAlert.setMessage(getString(R.string.setting_chenged_tools_message));

		chengedAlert.setPositiveButton(getString(R.string.setting_chenged_tools_positive_button_title),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Saves the items list as it stands, then closes the screen.
						ColorReaderManager.chengedColorReaderData(SettingDeleteItemActivity.this, items);
						finish();
					}
				});

		chengedAlert.setNegativeButton(getString(R.string.setting_chenged_tools_negative_button_title),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Closes without saving, which leaves the stored tool list unchanged.
						finish();
					}
				});
		chengedAlert.show();
	}
}
