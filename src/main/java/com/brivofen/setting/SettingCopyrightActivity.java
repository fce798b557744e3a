package com.brivofen.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 著作権画面
 * 
 *
 */
public class SettingCopyrightActivity extends BaseActivity {

	private final String COPYRIGHT_FILE_NAME = "copyright.txt";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_copyright);

		TextView copyrightText = (TextView) findViewById(R.id.setting_copyright_text);

		try {
			InputStream is = this.getResources().getAssets().open(COPYRIGHT_FILE_NAME);
			// Without a charset, InputStreamReader uses the platform default, which is UTF-8 on
			// Android.
			BufferedReader br = new BufferedReader(new InputStreamReader(is));

			String str;
			while ((str = br.readLine()) != null) {
				copyrightText.append(str);
				// readLine strips line breaks, so one is added back after each line, which leaves
				// a trailing newline at the end.
				copyrightText.append("\n");
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
