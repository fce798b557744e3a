/*
 * Attaches an ImageGridViewAdapter, built with the image grid row layout, to the given GridView;
 * the class keeps no state of its own.
 */
package com.brivofen.history_and_favorite;

import android.content.Context;
import android.widget.GridView;

import com.brivofen.colorreader.R;

public class HistoryAndFavoritePagerImageGridView
{

	public HistoryAndFavoritePagerImageGridView(Context context, GridView imageGridView)
	{
		imageGridView.setAdapter(new ImageGridViewAdapter(context, R.layout.history_and_favorite_image_grid_row));
	}

}
