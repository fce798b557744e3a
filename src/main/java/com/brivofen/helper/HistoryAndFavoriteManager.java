/*
 * Keeps the color history and favorite lists in one map held by the application object and saves
 * that map as a single serialized file in app-private storage. initColorReaderHistoryAndFavorite
 * merges the file into the map. getHistoryData and getFavoriteData return the live lists, creating
 * and saving an empty list on first use. addHisory and addFavorite insert at the front and then
 * save the whole map. Every method reaches the map through the application context, so all screens
 * share the same lists.
 */
package com.brivofen.helper;

import android.content.Context;
import android.widget.Toast;

import com.brivofen.colorreader.ColorReaderApplication;
import com.brivofen.colorreader.FavoriteAndHistoryItem;
import com.brivofen.colorreader.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class HistoryAndFavoriteManager {

	// History or Favorite　最大保存数
	private static final int MAX_HISTORY_DATA_SIZE = 50;
	private static final int MAX_FAVORITE_DATA_SIZE = 50;

	// History or Favorite Map Key
	private static final String COLOR_READER_HISTORY_DATA_KEY = "color_reader_history_data_key";
	private static final String COLOR_READER_FAVORITE_DATA_KEY = "color_reader_favorite_data_key";

	// History And Favorite Data File Name 
	private static final String COLOR_READER_HISTORY_AND_FAVORITE_FILE_NAME = "color_reader_history_and_favorite.file";

	private HistoryAndFavoriteManager(){
		super();
	}

	/**
	 * Returns the application's own map, so a change made through it is seen by every caller and
	 * is written by the next save.
	 */
	public static HashMap<String, ArrayList<FavoriteAndHistoryItem>> sharedHistoryAndFavoriteManager(Context context){
		return ((ColorReaderApplication)context.getApplicationContext()).historyAndFavoriteData;
	}

	/**
	 *	Color Readerはじめからのとき
	 *	History & Favoriteファイル読み込み
	 *  初回起動時は空HashMap
	 */
	public static void initColorReaderHistoryAndFavorite(Context context) {
		HashMap<String, ArrayList<FavoriteAndHistoryItem>> historyAndFavoriteData = sharedHistoryAndFavoriteManager(context);
		if (historyAndFavoriteData == null) {
			historyAndFavoriteData = new HashMap<String, ArrayList<FavoriteAndHistoryItem>>();
		}
		try (FileInputStream inputStream = context
					.openFileInput(COLOR_READER_HISTORY_AND_FAVORITE_FILE_NAME);
				ObjectInputStream objeIn = new ObjectInputStream(inputStream))
		{
			// putAll merges into the existing map, so the file's lists replace any lists already
			// stored under the same keys. A missing file on first launch, an unreadable file or a
			// failed cast goes to the catch and leaves the map's contents unchanged.
			historyAndFavoriteData.putAll((HashMap<String, ArrayList<FavoriteAndHistoryItem>>)objeIn.readObject());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 *	Color Reader History & Favoriteデータの保存
	 */
	public static boolean savedHistoryAndFavoriteData(Context context){
		boolean saved = false;
		try (FileOutputStream fileOut = context.openFileOutput(COLOR_READER_HISTORY_AND_FAVORITE_FILE_NAME, Context.MODE_PRIVATE);
				ObjectOutputStream objeOut = new ObjectOutputStream(fileOut)) {
			// Writes both lists in one map, replacing the file's previous contents. The method
			// returns true once writeObject returns and false if opening or writing threw.
			objeOut.writeObject(sharedHistoryAndFavoriteManager(context));
			saved = true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return saved;
	}

	/**
	 *	history data取得
	 */
	public static ArrayList<FavoriteAndHistoryItem> getHistoryData(Context context) {
		ArrayList<FavoriteAndHistoryItem> historyData = sharedHistoryAndFavoriteManager(context).get(COLOR_READER_HISTORY_DATA_KEY);
		if (historyData == null) {
			historyData = new ArrayList<FavoriteAndHistoryItem>();
			// The new empty list is stored under its key and saved at once, so later calls return
			// this same list instance.
			sharedHistoryAndFavoriteManager(context).put(COLOR_READER_HISTORY_DATA_KEY,historyData);
			savedHistoryAndFavoriteData(context);
		}
		return historyData;
	}

	/**
	 *	favorite data取得
	 */
	public static ArrayList<FavoriteAndHistoryItem> getFavoriteData(Context context) {
		ArrayList<FavoriteAndHistoryItem> favoriteData = sharedHistoryAndFavoriteManager(context).get(COLOR_READER_FAVORITE_DATA_KEY);
		if (favoriteData == null) {
			favoriteData = new ArrayList<FavoriteAndHistoryItem>();
			sharedHistoryAndFavoriteManager(context).put(COLOR_READER_FAVORITE_DATA_KEY,favoriteData);
			savedHistoryAndFavoriteData(context);
		}
		return favoriteData;
	}
	
	
	/**
	 * HistoryAndFavoriteManager　にあるデータ一式を初期化する
	 * 初期化後の保存はしない
	 */
	public static void colorReaderHistoryAndFavoriteDataDestroy(Context context) {
		HashMap<String, ArrayList<FavoriteAndHistoryItem>> data = sharedHistoryAndFavoriteManager(context);
		// Clearing removes both lists but saves nothing; the file keeps the old data until a later
		// save writes the map.
		data.clear();
	}

	public static void addFavorite(Context context, FavoriteAndHistoryItem item){
		// At exactly 50 favorites the method shows a toast and discards the item. Otherwise the
		// item goes to index 0, so the list runs newest first.
		if (getFavoriteData(context).size() == MAX_FAVORITE_DATA_SIZE){
			Toast.makeText(context,context.getString(R.string.top_toast_max_favorite),Toast.LENGTH_SHORT).show();
		}else{
			getFavoriteData(context).add(0,item);
			savedHistoryAndFavoriteData(context);
		}
	}

	public static void addHisory(Context context, FavoriteAndHistoryItem item){
		// History never refuses an item. At 50 items the last, oldest entry is removed first; for
		// example, 50 items become 49, then 50 again with the new item at index 0.
		if(getHistoryData(context).size() == MAX_HISTORY_DATA_SIZE){
			getHistoryData(context).remove(getHistoryData(context).size()-1);
		}
		getHistoryData(context).add(0,item);
		savedHistoryAndFavoriteData(context);
	}
}
