package com.brivofen.helper;

import android.content.Context;

import com.brivofen.colorreader.ColorReaderApplication;
import com.brivofen.colorreader.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * トップ画面のツールバーのデータ。アプリケーションに保持し、非公開ファイルに保存する。
 */
public class ColorReaderManager {

	private static final String COLOR_READER_DATA_FILE_NAME = "color_reader_data.file";

	private ColorReaderManager() {
	}

	/**
	 * 初回は保存済みのリスト、無ければ初期データで埋める
	 */
	@SuppressWarnings("unchecked")
	public static ArrayList<HashMap<String, Object>> sharedColorReaderManager(Context context) {
		ArrayList<HashMap<String, Object>> data = ((ColorReaderApplication) context.getApplicationContext()).colorReaderTopData;
		if (data.isEmpty()) {
			try (FileInputStream fileIn = context.openFileInput(COLOR_READER_DATA_FILE_NAME);
					ObjectInputStream objeIn = new ObjectInputStream(fileIn)) {
				data.addAll((ArrayList<HashMap<String, Object>>) objeIn.readObject());
			} catch (FileNotFoundException e) {
				for (Object[] row : AppConst.INIT_COLOR_READER_DATA) {
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put(AppConst.KEY_TITLE, context.getString((Integer) row[AppConst.INIT_DATA_INDEX_TITLE]));
					item.put(AppConst.KEY_IMAGE_RESOURCE, row[AppConst.INIT_DATA_INDEX_IMAGE_RESOURCE]);
					item.put(AppConst.KEY_STATUS, row[AppConst.INIT_DATA_INDEX_STATUS]);
					data.add(item);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return data;
	}

	/**
	 * ツールバーを入れ替えて保存する
	 */
	public static void chengedColorReaderData(Context context, ArrayList<HashMap<String, Object>> items) {
		ColorReaderApplication application = (ColorReaderApplication) context.getApplicationContext();
		ArrayList<HashMap<String, Object>> newItems = new ArrayList<HashMap<String, Object>>(items);
		application.colorReaderTopData.clear();
		application.colorReaderTopData.addAll(newItems);
		application.isColorReaderDataChanged = true;
		try (FileOutputStream fileOut = context.openFileOutput(COLOR_READER_DATA_FILE_NAME, Context.MODE_PRIVATE);
				ObjectOutputStream objeOut = new ObjectOutputStream(fileOut)) {
			objeOut.writeObject(newItems);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * メール、LINEで送る文章: 形式ごとに「名前: 値」の一行
	 */
	public static String createSendMessage(Context context, String rgb, String rgb16, String cmyk, String colorName) {
		String[] values = { rgb, rgb16, cmyk, colorName };
		StringBuilder message = new StringBuilder();
		for (int i = 0; i < AppConst.FAVORITE_CLIP_COLORS.length; i++) {
			message.append(context.getString(AppConst.FAVORITE_CLIP_COLORS[i]))
					.append(context.getString(R.string.history_and_favorite_send_colon))
					.append(values[i])
					.append(context.getString(R.string.new_line));
		}
		return message.toString();
	}
}
