/*
 * Supplies the two pages of the favorite and history pager, each a ListView driven by its own
 * HistoryAndFavoritePagerColorListView. The constructor fixes which page index holds which list:
 * favorites at 0 and history at 1, swapped along with the titles when the screen opens on history.
 * instantiateItem builds the list controller for a page and stores it in colorListViews, so
 * clickMenukeyEvent can pass the remove-button visibility to each one. Listeners have to be set
 * before pages are created, because instantiateItem hands them to the new controllers.
 */
package com.brivofen.history_and_favorite;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryAndFavoritePagerAdapter extends PagerAdapter
{
	private LayoutInflater inflater;
	/**
	 * String resource ids of the page titles, in page order; the list's size sets the page count.
	 */
	private ArrayList<Integer> historyAndFavoriteTitles;
	/**
	 * One controller per page, stored at the page's index when instantiateItem runs.
	 */
	private HistoryAndFavoritePagerColorListView[] colorListViews;
	private Context context;
	/**
	 * Page index of each list; the two values are swapped together when the screen starts on
	 * history.
	 */
	private int favoriteListPosition = 0;
	private int historyListPosition = 1;
	private HistoryAndFavoritePagerColorListView.onHistoryAndFavoriteListener favoriteListener;
	private HistoryAndFavoritePagerColorListView.onHistoryAndFavoriteListener historyListener;

	public HistoryAndFavoritePagerAdapter(Context context,int status)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		historyAndFavoriteTitles = new ArrayList<Integer>();
		historyAndFavoriteTitles.add(R.string.history_favorite_title);
		historyAndFavoriteTitles.add(R.string.history_history_title);
		// Opened from history: show the history page first
		if(status == AppConst.STATUS_HISTORY)
		{
			favoriteListPosition = 1;
			historyListPosition = 0;
			// Reversing the titles keeps them in step with the swapped positions; for example,
			// starting on history, the strip reads history and then favorite.
			Collections.reverse(historyAndFavoriteTitles);
		}
		colorListViews = new HistoryAndFavoritePagerColorListView[historyAndFavoriteTitles.size()];
	}

	public void setFavoriteEventListener(HistoryAndFavoritePagerColorListView.onHistoryAndFavoriteListener listener)
	{
		this.favoriteListener = listener;
	}

	public void setHistoryEventListener(HistoryAndFavoritePagerColorListView.onHistoryAndFavoriteListener listener)
	{
		this.historyListener = listener;
	}
	
	/**
	 * Forwards a View visibility constant to each page's controller, which then rebinds its rows.
	 */
	public void clickMenukeyEvent(int visibility)
	{
		for(int i = 0;i < colorListViews.length;i++)
		{
			HistoryAndFavoritePagerColorListView colorListViewClass = colorListViews[i];
			colorListViewClass.clickMenuButton(visibility);
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// Each call builds a new page view and controller, so a page the pager recreates reloads
		// its list from HistoryAndFavoriteManager.
		View view = inflater.inflate(R.layout.history_and_favorite_color_list, null);
		ListView listVIew = (ListView) view.findViewById(R.id.history_and_favorite_color_listview);
		HistoryAndFavoritePagerColorListView colorListViewClass = null;
		if (position == favoriteListPosition)
		{
			colorListViewClass = new HistoryAndFavoritePagerColorListView(context, listVIew, HistoryAndFavoritePagerColorListView.STATUS_FAVORITE_LIST);
			colorListViewClass.setOnHistoryAndFavoriteListener(favoriteListener);
		}
		else if (position == historyListPosition)
		{
			colorListViewClass = new HistoryAndFavoritePagerColorListView(context, listVIew, HistoryAndFavoritePagerColorListView.STATUS_HISTORY_LIST);
			colorListViewClass.setOnHistoryAndFavoriteListener(historyListener);
		}
		colorListViews[position] = colorListViewClass;
		container.addView(view);
		return view;
	}

	@Override
	public int getCount()
	{
		return historyAndFavoriteTitles.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Pages are matched by their root view, which instantiateItem returns as the page object.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return context.getString(historyAndFavoriteTitles.get(position));
	}

}
