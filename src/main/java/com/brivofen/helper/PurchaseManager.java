/*
 * Records purchases and trial use of the Web and Analysis tools as flags and counters in the store
 * that BaseManager's getShared and set reach. The purchase flags and trial-accepted flags are only
 * ever written as true. Each tool also has a trial counter that reads 5 when nothing is stored, is
 * lowered by setTrialWeb or setTrialAnalysys, and stops at 0. showTrialDialog asks the user about
 * a trial and, on the positive button, sets the trial-accepted flag for the chosen tool.
 */
package com.brivofen.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brivofen.colorreader.R;

public class PurchaseManager extends BaseManager {

	private static final int TRIAL_STATUS_END = 0;
	/**
	 * An unset counter reads as this value, so a user who has never used a trial has 5 uses left.
	 */
	private static final int TRIAL_MAX_COUNT = 5;

	private static final String KEY_NEW_TOOL_WEB = "NewToolWeb";
	private static final String KEY_NEW_TOOL_ANALYSYS = "NewToolAnalysis";
	private static final String KEY_IS_WEB_TRIAL = "IsToolWebTrial";
	private static final String KEY_IS_ANALYSYS_TRIAL = "IsAnalysisTrial";
	private static final String KEY_NEW_TOOL_WEB_TRIAL = "NewToolWebTrial";
	private static final String KEY_NEW_TOOL_ANALYSYS_TRIAL = "NewToolAnalysisTrial";

	/**
	 * These values choose the tool in showTrialDialog; they are separate from TRIAL_STATUS_END,
	 * which is a counter value.
	 */
	public static final int STATUS_WEB = 0;
	public static final int STATUS_ANALYSIS = 1;

	private PurchaseManager(){
		super();
	}

	public static void setAnalysys(Context context){
		PurchaseManager.set(context,KEY_NEW_TOOL_ANALYSYS,true);
	}

	public static boolean getAnalysys(Context context){
		return PurchaseManager.getShared(context).getBoolean(KEY_NEW_TOOL_ANALYSYS, false);
	}

	public static void setWeb(Context context){
		PurchaseManager.set(context,KEY_NEW_TOOL_WEB,true);
	}

	public static boolean getWeb(Context context){
		return PurchaseManager.getShared(context).getBoolean(KEY_NEW_TOOL_WEB, false);
	}

	public static void setIsTrialAnalysys(Context context){
		PurchaseManager.set(context,KEY_IS_ANALYSYS_TRIAL,true);
	}
	public static boolean getIsTrialAnalysys(Context context){
		return PurchaseManager.getShared(context).getBoolean(KEY_IS_ANALYSYS_TRIAL, false);
	}

	public static int getAnalysysTrialCount(Context context){
		return PurchaseManager.getShared(context).getInt(KEY_NEW_TOOL_ANALYSYS_TRIAL, TRIAL_MAX_COUNT);
	}

	public static void setTrialAnalysys(Context context){
		// Removes one use unless the count is already 0, so five calls take it 5, 4, 3, 2, 1, 0;
		// after that nothing is written and it stays at 0.
		int trialCount = PurchaseManager.getShared(context).getInt(KEY_NEW_TOOL_ANALYSYS_TRIAL, TRIAL_MAX_COUNT);
		if(trialCount != TRIAL_STATUS_END){
			trialCount--;
			PurchaseManager.set(context,KEY_NEW_TOOL_ANALYSYS_TRIAL,trialCount);
		}
	}

	public static boolean getTrialAnalysys(Context context){
		// True while any use is left: true at 1, false at 0, and true when the counter is unset,
		// since that reads as 5.
		int trialCount = PurchaseManager.getShared(context).getInt(KEY_NEW_TOOL_ANALYSYS_TRIAL, TRIAL_MAX_COUNT);
		return  !(trialCount == TRIAL_STATUS_END);
	}

	public static void setIsTrialWeb(Context context){
		PurchaseManager.set(context,KEY_IS_WEB_TRIAL,true);
	}
	public static boolean getIsTrialWeb(Context context){
		return PurchaseManager.getShared(context).getBoolean(KEY_IS_WEB_TRIAL, false);
	}


	public static int getWebTrialCount(Context context){
		return PurchaseManager.getShared(context).getInt(KEY_NEW_TOOL_WEB_TRIAL, TRIAL_MAX_COUNT);
	}

	public static void setTrialWeb(Context context){
		int trialCount = PurchaseManager.getShared(context).getInt(KEY_NEW_TOOL_WEB_TRIAL, TRIAL_MAX_COUNT);
		if(trialCount != TRIAL_STATUS_END){
			trialCount--;
			PurchaseManager.set(context,KEY_NEW_TOOL_WEB_TRIAL,trialCount);
		}
	}

	public static boolean getTrialWeb(Context context){
		int trialCount = PurchaseManager.getShared(context).getInt(KEY_NEW_TOOL_WEB_TRIAL, TRIAL_MAX_COUNT);
		return  !(trialCount == TRIAL_STATUS_END);
	}

	public static void showTrialDialog(final Context context,final int status){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(R.string.purchase_trial_dialog_title);
		alertDialog.setMessage(R.string.purchase_trial_dialog_message);
		alertDialog.setPositiveButton(R.string.purchase_trial_positive_button, new android.content.DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Any other status value sets nothing, though the dialog still closes.
				switch(status){
				case STATUS_WEB:
					PurchaseManager.setIsTrialWeb(context);
					break;
				case STATUS_ANALYSIS:
					PurchaseManager.setIsTrialAnalysys(context);
					break;
				}

			}
			});

		// With a null listener the negative button only dismisses the dialog and leaves every flag
		// unchanged.
		alertDialog.setNegativeButton(R.string.purchase_trial_nagative_button,null);
		alertDialog.show();

	}
}
