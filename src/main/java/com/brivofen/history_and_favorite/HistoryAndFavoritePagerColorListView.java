/*
 * Controller for one page's color list. It loads either the favorite or the history entries, wraps
 * the row adapter in a swing-in animation adapter and then a dismiss adapter, and attaches that
 * chain to the ListView. Taps and long taps on rows are forwarded to the registered listener.
 * Deleting goes through clickDelete, and the dismiss callback then removes the rows and persists
 * the data.
 */
package com.brivofen.history_and_favorite;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nhaarman.listviewanimations.itemmanipulation.AnimateDismissAdapter;
import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.brivofen.colorreader.FavoriteAndHistoryItem;
import com.brivofen.colorreader.R;
import com.brivofen.helper.HistoryAndFavoriteManager;

import java.util.ArrayList;

public class HistoryAndFavoritePagerColorListView implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener
{

	/**
	 * Passed down to ColorListViewAdapter, which uses it to choose event labels.
	 */
	protected static final int STATUS_FAVORITE_LIST = 0;
	protected static final int STATUS_HISTORY_LIST = 1;
	private onHistoryAndFavoriteListener listener;
	/**
	 * Entries loaded from HistoryAndFavoriteManager for this page and handed to baseAdapter.
	 */
	private ArrayList<FavoriteAndHistoryItem> items;
	private ColorListViewAdapter baseAdapter;
	private AnimateDismissAdapter dismissAdapter;
	public void setOnHistoryAndFavoriteListener(onHistoryAndFavoriteListener listener)
	{
		this.listener = listener;
	}

	public HistoryAndFavoritePagerColorListView(Context context, ListView colorListView, int status)
	{
		if (status == STATUS_FAVORITE_LIST)
		{
			items = HistoryAndFavoriteManager.getFavoriteData(context);
		}
		else if (status == STATUS_HISTORY_LIST)
		{
			items = HistoryAndFavoriteManager.getHistoryData(context);
		}
		baseAdapter = new ColorListViewAdapter(context, R.layout.history_and_favorite_color_list_row, items,status,this);
		SwingRightInAnimationAdapter rightAdapter = new SwingRightInAnimationAdapter(baseAdapter);
		// The dismiss adapter wraps the animation adapter, which wraps the row adapter, so rows
		// can both animate in and be animated out.
		dismissAdapter = new AnimateDismissAdapter(rightAdapter, new OnDismissCallback()
		{
			@Override
			public void onDismiss(AbsListView listView,
					int[] reverseSortedPositions)
			{
				// Positions arrive sorted from highest to lowest, so removing each in turn leaves
				// the indices still to be removed unshifted; for example, [4, 1] removes index 4
				// and then index 1.
				for (int position : reverseSortedPositions)
				{
					baseAdapter.remove(position);
				}
				// Saved after the removals so the stored data reflects the deletion.
				HistoryAndFavoriteManager.savedHistoryAndFavoriteData(context);

			}
		});
		// The dismiss adapter is given the list view so it can find the row to animate.
		dismissAdapter.setAbsListView(colorListView);
		colorListView.setAdapter(dismissAdapter);
		colorListView.setOnItemClickListener(this);
		colorListView.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id)
	{
		// Without a registered listener, taps are ignored.
		if (listener != null)
		{
			FavoriteAndHistoryItem item = (FavoriteAndHistoryItem) adapter
					.getItemAtPosition(position);
			listener.onItemClick(item);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id)
	{
		if (listener != null)
		{
			FavoriteAndHistoryItem item = (FavoriteAndHistoryItem) adapter
					.getItemAtPosition(position);
			listener.onLongItemClick(item);
		}
		
		// Returns false, so the long press is reported as not consumed.
		return false;
	}

	/**
	 * Stores the visibility on the row adapter and notifies it, so visible rows rebind with the
	 * new setting.
	 */
	public void clickMenuButton(int visibility)
	{
		baseAdapter.setRemoveButtonVisibility(visibility);
		baseAdapter.notifyDataSetChanged();
	}

	/**
	 * Starts the dismiss animation; when it ends, onDismiss removes the entry and saves the lists.
	 */
	public void clickDelete(int position)
	{
		dismissAdapter.animateDismiss(position);
	}

	/**
	 * Callbacks the screen implements: onItemClick for taps on a row and onLongItemClick for long
	 * presses.
	 */
	public static interface onHistoryAndFavoriteListener
	{
		public void onItemClick(FavoriteAndHistoryItem item);
		public void onLongItemClick(FavoriteAndHistoryItem item);
	}

}
