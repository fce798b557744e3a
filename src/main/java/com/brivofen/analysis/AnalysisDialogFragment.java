/*
 * Builds an image-analysis dialog that starts analysing the hosting activity's bitmap as soon as
 * it is constructed. The pixels go to a native routine in five background tasks sharing the
 * rgbStatus array. Each finished task advances the seek bar, and when all five are done a band
 * view of the found colours replaces the loading layout. After analysis, the positive button
 * checks PurchaseManager, then draws the same bands into a bitmap for the listener; the context
 * must be a BaseActivity.
 */
package com.brivofen.analysis;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.brivofen.colorreader.BaseActivity;
import com.brivofen.colorreader.R;
import com.brivofen.helper.GAHelper;
import com.brivofen.helper.LogUtil;
import com.brivofen.helper.PurchaseManager;
import com.brivofen.helper.RGBColorsConst;
import com.brivofen.purchase.PurchaseActivity;

import java.util.ArrayList;

public class AnalysisDialogFragment extends AlertDialog.Builder {
	public interface onAnalysisEventListener {
		void onSetAnalysisImage(Bitmap bitmap);
	}
	
	static {
		System.loadLibrary("ColorReaderNativeSupport");
	}
	/**
	 * 画像解析マルチタスク数。
	 */
	private final int ANALYSYS_TASK_COUNT = 5;
	
	/**
	 * Implemented in the library loaded above; it receives the shared status array, the flattened
	 * colour table, the pixel array and a task number from 1 to 5.
	 */
	public native void analysis(int[] rgbStatus, int[] rgbBaseArray, int[] pixels, int task);
	
	
	public onAnalysisEventListener listener;
	/**
	 * True from the start of rgbAnalysis until the last task's onPostExecute; while it is true,
	 * the positive button only shows a message and cancels.
	 */
	private boolean isAnalysis;
	/**
	 * 画像解析マルチスレッド用リスト
	 */
	private ArrayList<AsyncTask<Integer, Integer, Integer>> analysysTasks;
	public static final String KEY_RGB_DATA = "KeyRGBData";
	private int[] rgbStatus;
	private int[] rgbBaseArray;
	private LinearLayout viewLayout;
	private LinearLayout analysisLoadingLayout;
	private SeekBar seekbar;
	
	private AlertDialog mDialog;
	private Context mContext;
	private long analysisStartTime;
	public void setOnAnalysisEventListener(onAnalysisEventListener listener) {
		this.listener = listener;
	}
	/**
	 * Dialogオブジェクト。
	 */
	private Dialog dialog;
	public AnalysisDialogFragment(Context context)
	{
		super(context);
		this.mContext = context;
		init();
	}
	private void init()
	{
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_analysis_dialog, null);
        analysisLoadingLayout = (LinearLayout) view.findViewById(R.id.analysis_layout);
        seekbar = (SeekBar) view.findViewById(R.id.analysis_seekbar);
        seekbar.setProgress(0);
        viewLayout = (LinearLayout) view.findViewById(R.id.rgb_view_layout);
        setTitle(R.string.analysis_close_dialog_title);
        setView(view);
        
        setPositiveButton(R.string.analysis_create_button, new DialogInterface.OnClickListener() {
        	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (!isAnalysis) {
					// If getAnalysys is false, getIsTrialAnalysys decides the path. When that is
					// true and getTrialAnalysys returns false, a message is shown and
					// PurchaseActivity is opened; otherwise the count is shown and
					// setTrialAnalysys is called before drawing. When it is false, showTrialDialog
					// runs and nothing is drawn.
					if(PurchaseManager.getAnalysys(mContext)){
						//全画像解析の権限を所持しているので処理なし
					} else {
						//全画像解析の権限を所持していないので、トライアルに切り替わっているか判断する
						if(PurchaseManager.getIsTrialAnalysys(mContext)){
							//トライアルに切り替わっているので、一回分使う
							boolean isTrialEnd = PurchaseManager.getTrialAnalysys(mContext);
							if(!isTrialEnd){
								//トライアルの回数を使い終わったら購入画面を表示する
								Toast.makeText(mContext, R.string.purchase_trial_end_message, Toast.LENGTH_LONG).show();
								Intent i = new Intent(mContext, PurchaseActivity.class);
								((Activity) mContext).startActivityForResult(i, 9);
								return;
								
							} else {
								//トライアル残り回数の表示
								Toast.makeText(mContext, String.valueOf(PurchaseManager.getAnalysysTrialCount(mContext)), Toast.LENGTH_LONG).show();
								PurchaseManager.setTrialAnalysys(mContext);
							}
						} else {
							//トライアルモードに切り替える
							PurchaseManager.showTrialDialog(mContext, 1);
							return;
						}
					}

					//全画像解析での代入処理を行う
					int i;
					// Counting the nonzero entries first sizes the bitmap: for example, three
					// found colours give a 480 by 30 image with one 10-pixel band each.
					int colorNumber = 0;
					for (i = 0; i < rgbStatus.length; i++) {
						if (rgbStatus[i] != 0) {
							colorNumber++;
						}
					}
					Bitmap bitmap = Bitmap.createBitmap(480, colorNumber * 10, Bitmap.Config.RGB_565);
					float y = 0;
					Paint paint = new Paint();
			        Canvas canvas = new Canvas(bitmap);
					for (i = 0; i < rgbStatus.length; i++) {
						if (rgbStatus[i] != 0) {
							paint.setColor(Color.rgb(
									RGBColorsConst.RGB_255_COLORS[i][0],
									RGBColorsConst.RGB_255_COLORS[i][1],
									RGBColorsConst.RGB_255_COLORS[i][2]));
							canvas.drawRect(0, y , 480, y+10, paint);
							y += 10;
						}
					}
					// Without a listener, the bitmap is built but not delivered and no event is
					// sent.
					if (listener != null) {
						listener.onSetAnalysisImage(bitmap);
						GAHelper.sendEvent(mContext, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_ANALYSIS_CREATE_BUTTON, GAHelper.GA_VALUE_NONE);
						dialog.dismiss();
					}
				} else {
					//解析中のメッセージ表示
					Toast.makeText(mContext, R.string.analysis_message, Toast.LENGTH_SHORT).show();
					// Cancelling also fires the cancel listener, so this path records the cancel
					// analytics event.
					dialog.cancel();
				}
			}
		});
		
		setNegativeButton(R.string.analysis_close_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GAHelper.sendEvent(mContext, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_ANALYSIS_CANCEL_BUTTON, GAHelper.GA_VALUE_NONE);
			}
		});
		
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				GAHelper.sendEvent(mContext, GAHelper.GA_CATEGORY_TOP_EVENTS, GAHelper.GA_ACTION_CLICK, GAHelper.GA_LABEL_ANALYSIS_CANCEL, GAHelper.GA_VALUE_NONE);
			}
		});
		
		rgbAnalysis();
	}
	
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	private void rgbAnalysis()
	{
		// Read again when the last task finishes, to report the total duration as a timing event.
		analysisStartTime = System.currentTimeMillis() ;
		isAnalysis = true;
		analysysTasks = new ArrayList<AsyncTask<Integer,Integer,Integer>>();
		// The context is cast to BaseActivity to get its bitmap, whose pixels are copied into a
		// width times height int array shared by all tasks.
		Bitmap bitmap = ((BaseActivity)mContext).getImageBitmap();
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		final int[] pixels = new int[width*height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		rgbStatus = new int[RGBColorsConst.RGB_255_COLORS.length];
		// The maximum equals the task count, so each finished task moves the bar one step and a
		// full bar means all five are done.
		seekbar.setMax(ANALYSYS_TASK_COUNT);
		rgbBaseArray = new int[RGBColorsConst.RGB_255_COLORS.length * 3];
		// Flattens the colour table into consecutive triples: k advances once per channel, so with
		// three channels per row, entry i occupies indices 3i to 3i+2.
		int k = 0;
		for (int i = 0; i < RGBColorsConst.RGB_255_COLORS.length; i++) {
			for (int m = 0; m < RGBColorsConst.RGB_255_COLORS[i].length; m++) {
				rgbBaseArray[k] = RGBColorsConst.RGB_255_COLORS[i][m];
				k++;
			}
		}
		for(int size = 0; size < ANALYSYS_TASK_COUNT; size++) {
			AsyncTask<Integer, Integer, Integer> analysysTask = new AsyncTask<Integer, Integer, Integer>() {

				@Override
				protected Integer doInBackground(Integer... params) {
					analysis(rgbStatus, rgbBaseArray, pixels , params[0]);
					return null;
				}
				@Override
				protected void onPostExecute(Integer result) {
					super.onPostExecute(result);
					// onPostExecute runs on the main thread; the count kept in the seek bar's
					// progress is what detects the last task.
					synchronized (seekbar) {
						seekbar.setProgress(seekbar.getProgress() + 1);
						if (seekbar.getProgress() == ANALYSYS_TASK_COUNT) {
							isAnalysis = false;
							LogUtil.e("Run");
							GAHelper.sendTiming(mContext, System.currentTimeMillis() - analysisStartTime, AnalysisDialogFragment.class, GAHelper.GA_TIMING_LABEL_IMAGE_ANALYSIS_SPEED);
							onAnalysisEnd();
						}
					}
				}
			};
			// From API 11, plain execute runs tasks one at a time, so the thread pool executor is
			// used there to let the five tasks run in parallel.
			if (Build.VERSION.SDK_INT <= 10) {
				analysysTask.execute(size + 1);
			} else {
				analysysTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, size + 1);
			}
			analysysTasks.add(analysysTask);
		}
	}

	/**
	 * 画像解析終了時の表示。
	 */
	private void onAnalysisEnd() {
		// If building or adding the view throws, a short toast is shown instead and the loading
		// layout stays visible.
		try {
			AnalysisView view = new AnalysisView(mContext, rgbStatus);
			viewLayout.addView(view);
			analysisLoadingLayout.setVisibility(View.GONE);
		} catch (Throwable e) {
			Toast.makeText(mContext, "解析完了", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public AlertDialog show() {
		mDialog = super.show();
		return mDialog;
	}
}
