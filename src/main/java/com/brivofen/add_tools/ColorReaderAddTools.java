/*
 * Builds one adapter item per row of AppConst.INIT_COLOR_READER_DATA and shows them in a GridView,
 * so the picker lists every tool in that table's order.
 */
package com.brivofen.add_tools;

import android.os.Bundle;
import android.widget.GridView;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.R;
import com.brivofen.helper.AppConst;

import java.util.HashMap;

/**
 * ツール追加画面。
 * 
 */
public class ColorReaderAddTools extends BaseActivity {
	
	/**
	 * ツール追加画面から呼び出し元へ値を渡す用のインテントキー。
	 */
	public static final String INTENT_KEY_TOOLS_RESOURCE = "ToolsResource";
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_color_reader_add_tools);
		
		AddToolsAdapter adapter = new AddToolsAdapter(this, R.layout.add_tools_row);
		for (int i = 0; i < AppConst.INIT_COLOR_READER_DATA.length; i++) {
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			// The title column holds a string resource id resolved through getString; the image
			// and status columns are parsed from their text to ints under the same keys the
			// adapter reads back.
			String name = getString(Integer.parseInt(AppConst.INIT_COLOR_READER_DATA[i][AppConst.INIT_DATA_INDEX_TITLE].toString()));
			int image = Integer.parseInt(AppConst.INIT_COLOR_READER_DATA[i][AppConst.INIT_DATA_INDEX_IMAGE_RESOURCE].toString());
			int status = Integer.parseInt(AppConst.INIT_COLOR_READER_DATA[i][AppConst.INIT_DATA_INDEX_STATUS].toString());
			hashMap.put("ColorReaderTitle", name);
			hashMap.put("ColorReaderImageResource", image);
			hashMap.put("ColorReaderStatus", status);
			adapter.add(hashMap);
		}
		
		GridView gridView = (GridView) findViewById(R.id.add_tools_gridview);
		gridView.setAdapter(adapter);
	}

}
