/*
 * Feeds a paged drag-and-drop grid with tool icons built from a list of maps, and keeps that list
 * in step as the user reorders or deletes icons. The constructor copies every map into one page of
 * SortAndDeleteItem objects, so page positions match list positions. swapItems and deleteItem
 * apply each change to both the page and the original list, and each deletion also sends an
 * analytics event keyed on the icon's status.
 */
package com.brivofen.sort_and_delete_tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGrid;
import ca.laplanete.mobile.pageddragdropgrid.PagedDragDropGridAdapter;

import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;
import com.brivofen.helper.GAHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class SortAndDeleteToolsAdapter implements PagedDragDropGridAdapter {
	/**
	 * Changed only by the move methods, to the page an item landed on.
	 */
	private int currentPage = 0;
	private Context context;
	private ArrayList<SortAndDeleteToolsPage> pages;
    private ArrayList<HashMap<String, Object>> items;
	private LayoutInflater inflater;
	public int getCurretnPage(){
		return currentPage;
	}
	/**
	 * Each map must hold the title, image resource and status keys, and the last two must parse as
	 * integers, or the constructor throws. The list is kept by reference, so later swaps and
	 * removals here change the caller's list too.
	 */
	public SortAndDeleteToolsAdapter(Context context,PagedDragDropGrid mGridView, ArrayList<HashMap<String, Object>> items,View mCameraView) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(
	            Context.LAYOUT_INFLATER_SERVICE);

		this.items = items;//保存ArrayList
		pages = new ArrayList<SortAndDeleteToolsPage>();
		SortAndDeleteToolsPage page = new SortAndDeleteToolsPage();
		ArrayList<SortAndDeleteItem> item_list = new ArrayList<SortAndDeleteItem>();
			for(int i = 0; i< items.size(); i++){
				HashMap<String, Object> item = items.get(i);
				// The id is the item's starting position, so it stops matching its position after
				// a swap or delete.
				int id = i;
				String name = item.get("ColorReaderTitle").toString();
				int drawable = Integer.parseInt(item.get("ColorReaderImageResource").toString());

				int status = Integer.parseInt(item.get("ColorReaderStatus").toString());
				item_list.add(new SortAndDeleteItem(id, name, drawable, status));
			}
			page.setItems(item_list);
			pages.add(page);
	}
	
	/**
	 * A page index past the end yields an empty list instead of an exception, so itemCountInPage
	 * reports zero for it.
	 */
	private List<SortAndDeleteItem> itemsInPage(int page){
		return page < pages.size() ? pages.get(page).getItems() : Collections.<SortAndDeleteItem> emptyList();
	}
	
	@Override
	public int pageCount() {
		return pages.size();
	}

	@Override
	public int rowCount() {
		return AUTOMATIC;
	}

	@Override
	public int columnCount() {
		return AUTOMATIC;
	}

	@Override
	public int itemCountInPage(int page) {
		return itemsInPage(page).size();
	}	
	
	@Override
	public View view(int page,int index) {
		// A new row is inflated on every call; index is the position within the given page.
		final View view = inflater.inflate(R.layout.sort_and_delete_item_row, null);
		ImageView icon = (ImageView) view.findViewById(R.id.sort_and_delete_item_icon);
		TextView text = (TextView) view.findViewById(R.id.sort_and_delete_item_text);
		SortAndDeleteToolsPage p = pages.get(page);
		SortAndDeleteItem item = p.getItems().get(index);
		icon.setImageResource(item.getDrawable());
		text.setText(item.getName());
		return view;
	}
	
	@Override
	public int deleteDropZoneLocation() {
		return BOTTOM;
	}

	@Override
	public boolean showRemoveDropZone() {
		return true;
	}
	
	@Override
	public void printLayout() {}
	
	private SortAndDeleteToolsPage getPage(int page) {
		return pages.get(page);
	}

	@Override
	public void swapItems(int page, int location1, int location2) {
		getPage(page).swapItems(location1, location2);
		// Swapping the same indices in the map list keeps both in step only while there is a
		// single page, where page positions equal list positions.
		Collections.swap(this.items, location1, location2);
	}
	@Override
	public void moveItemToPreviousPage(int page, int itemLocation) {
		int previousPage = page - 1;	
		// With only the page the constructor builds, page 0 has no previous page, so nothing
		// moves.
		if (previousPage >= 0) {
			currentPage = previousPage;
			SortAndDeleteToolsPage startpage = getPage(page);
			SortAndDeleteToolsPage landingPage =getPage(previousPage);
			SortAndDeleteItem item = startpage.removeItem(itemLocation);
			landingPage.addItem(item);
			
		}
	}

	@Override
	public void moveItemToNextPage(int page, int itemLocation) {
		int nextPage = page + 1;
		// With only the constructor's page, nextPage is 1 and equals pageCount, so nothing moves.
		if (nextPage < pageCount()) {
			currentPage = nextPage;
			SortAndDeleteToolsPage startpage = getPage(page);
			SortAndDeleteToolsPage landingPage =getPage(nextPage);
			SortAndDeleteItem item = startpage.removeItem(itemLocation);
			landingPage.addItem(item);
		}
	}
	@Override
	public void deleteItem(int page, int location) {
		getPage(page).deleteItem(location);
		// The status is read before the map is removed. A missing or non-numeric status, or a
		// failure while sending, is only printed, and the map is still removed below; deleting
		// location 2 drops the third map from both the page and the list.
		HashMap<String, Object> hm = items.get(location);
		try {
			sendGAEvent(Integer.parseInt(hm.get("ColorReaderStatus").toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		items.remove(location);

	}

	/**
	 * GAを送信する。
	 *@param index		アイコンのステータス番号
	 */

	private void sendGAEvent(int index) throws Exception {
		// A status with no matching case keeps the empty label, and the event is still sent with
		// it.
		String label = "";
		switch(index){
			//Camera
			case AppConst.STATUS_CAMERA:
				label = GAHelper.GA_LABEL_DELETE_ICON_CAMERA_ICON;
				break;
			//Gallery
			case AppConst.STATUS_GALLERY:
				label = GAHelper.GA_LABEL_DELETE_ICON_GALLERY_ICON;
				break;
			//Paint
			case AppConst.STATUS_PAINT:
				label = GAHelper.GA_LABEL_DELETE_ICON_PAINT_ICON;
				break;
			//Favorite
			case AppConst.STATUS_FAVORITE:
				label = GAHelper.GA_LABEL_DELETE_ICON_FAVORITE_ICON;
				break;
			//History
			case AppConst.STATUS_HISTORY:
				label = GAHelper.GA_LABEL_DELETE_ICON_HISTORY_ICON;
				break;
			//Setting
			case AppConst.STATUS_SETTING:
				label = GAHelper.GA_LABEL_DELETE_ICON_SETTING_ICON;
				break;
			//Add Color Reader Tools
			case AppConst.STATUS_ADD_TOOLS:
				label = GAHelper.GA_LABEL_DELETE_ICON_ADD_TOOLS_ICON;
				break;
			//twitter
			case AppConst.STATUS_TWITTER:
				label = GAHelper.GA_LABEL_DELETE_ICON_TWITTER_ICON;
				break;
			default:
				break;
		}
		GAHelper.sendEvent(context,GAHelper.GA_CATEGORY_SORT_AND_DELETE_TOOLS_EVENTS, GAHelper.GA_ACTION_DELETE, label, GAHelper.GA_VALUE_NONE);
	}
	public ArrayList<SortAndDeleteToolsPage> getPagesData() {
		return this.pages;
	}
}
