/*
 * Feeds a grid of image buttons. The constructor fills the adapter with image resource IDs taken
 * from INIT_COLOR_READER_DATA, repeated five times, and getView binds each ID to a recycled row.
 * Each button carries its position as a tag, so a click maps back to the resource ID and hands it
 * to itemClickGridItem on the hosting ColorReaderHistoryAndFavorite. The context passed in must
 * therefore be that activity, or the cast fails when a button is clicked.
 */
package com.brivofen.history_and_favorite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;

import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;

/**
 * 履歴、お気に入り画面用のグリッドViewアダプタ
 */
class ImageGridViewAdapter extends ArrayAdapter<Integer> implements AppConst{


	/** コンテキスト */
	private Context context;
	
	/** Viewインフレータ */
	private LayoutInflater inflater;

	/** Viewホルダ */
	private HistoryImageGridHolder holder;

	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 * @param textViewResourceId　グリッドリソースID
	 */
	public ImageGridViewAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
		this.inflater = (LayoutInflater)
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int imageResource = 0;
		
		// 初期データの画像リソースを5周分追加する
		for(int i=0; i<INIT_COLOR_READER_DATA.length*5; i++) {
			imageResource = Integer.parseInt(
					INIT_COLOR_READER_DATA
					[i%INIT_COLOR_READER_DATA.length]
					[INIT_DATA_INDEX_IMAGE_RESOURCE]
					.toString()
					);
			add(imageResource);
		}
	}

	/*
	 * (非 Javadoc)
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	public View getView(int position, View convertView, ViewGroup parent){
		View view = convertView;

		if (view == null){
			view = inflater.inflate(R.layout.history_and_favorite_image_grid_row, null);
			// The holder is a single field that is reassigned on each call, so it only ever refers
			// to the row bound most recently.
			holder = new HistoryImageGridHolder();
			holder.imageButton = (ImageButton)view.findViewById(
					R.id.history_image_grid_row_imageview);
			view.setTag(holder);
		}else{
			holder = (HistoryImageGridHolder)view.getTag();
		}

		holder.imageButton.setImageResource(getItem(position).intValue());
		holder.imageButton.setTag(position);
		
		// ボタンのクリックリスナ
		holder.imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The tag set during binding gives the current position even after the row has
				// been recycled for another item.
				int viewPosition =  Integer.parseInt(v.getTag().toString());
				int resourceID = getItem(viewPosition).intValue();
				((ColorReaderHistoryAndFavorite) context).itemClickGridItem(resourceID);
			}
		});
		return view;
	}


	private static class HistoryImageGridHolder {
		/** グリッドリソースID */
		ImageButton imageButton;
	}
}
