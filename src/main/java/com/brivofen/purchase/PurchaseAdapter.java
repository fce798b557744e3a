/*
 * Binds the two rows of the purchase list. Each item is a position, 0 for the web view and 1 for
 * analysis, and it indexes three parallel arrays holding the icon, title and message. The
 * positions themselves are added by the caller. On every bind the row reads its bought flag from
 * PurchaseManager and highlights either the bought label or the not-bought label.
 */
package com.brivofen.purchase;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivofen.colorreader.R;
import com.brivofen.helper.PurchaseManager;

/**
 * 購入リストのリストビュー情報
 */
class PurchaseAdapter
extends ArrayAdapter<Integer> {

	/** イメージのリソース */
	private final int[] imageRrsource = {
			android.R.drawable.ic_menu_search,
			android.R.drawable.ic_menu_view,
	};
	
	/** タイトルのリソース */
	private final int[] titleResource = {
			R.string.top_btn_icon_web,
			R.string.top_btn_icon_analysis,
	};
	
	/** メッセージのリソース */
	private final int[] messageResource = {
			R.string.webview_purchase_message,
			R.string.analysis_purchase_message,
	};
	
	/** WebView 購入の位置 */
	protected static final int WEB_POSITION = 0;

	/** 解析 購入の位置 */
	protected static final int ANALYSYS_POSITION = 1;
	
	/** 購入可能な最大の項目数 */
	protected static final int PURCHASE_ITEM_MAX_COUNT = 2;

	
	/** コンテキスト */
	private Context context;
	/** インフレーター */
	private LayoutInflater inflater;

	/** 購入時と、購入していないときの判定 */
	private boolean isPurchaseOrPurchaseNone;

	/** Viewホルダ */
	private ViewHolder holder;
	
	/**
	 * コンストラクタ
	 * 
	 * @param context コンテキスト
	 */
	public PurchaseAdapter(Context context) {
		// Resource ID 0 is passed because getView is overridden and inflates purchase_row itself.
		super(context, 0);
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	 /*
	  * (非 Javadoc)
	  * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
	  */
	 @Override
	 public View getView(int position, View convertView, ViewGroup parent){
		 View view = convertView;

		 if (view == null){
			 view = inflater.inflate(R.layout.purchase_row, null);
			 holder = new ViewHolder();
			 holder.image = (ImageView) view.findViewById(R.id.purchase_row_image);
			 holder.titleText = (TextView) view.findViewById(R.id.purchase_row_title);
			 holder.messageText = (TextView) view.findViewById(R.id.purchase_row_message);
			 holder.purchase = (TextView) view.findViewById(R.id.purchase);
			 holder.purchaseNone = (TextView) view.findViewById(R.id.purchase_none);
			 view.setTag(holder);
		 }else{
			 holder = (ViewHolder)view.getTag();
		 }
		 
		// Each of the three arrays holds two entries, so a position above 1 throws
		// ArrayIndexOutOfBoundsException here, before the flag logic below runs.
		holder.image.setImageResource(imageRrsource[position]);
		holder.titleText.setText(context.getString(titleResource[position]));
		// getText keeps any styling in the message resource, unlike getString, which is used for
		// the title.
		holder.messageText.setText(context.getText(messageResource[position]));
	
		// 購入時と未購入時の判定
		if(position == WEB_POSITION) {
			// The flag is a field shared across calls and is re-read from PurchaseManager on every
			// bind, so a recycled row never keeps another row's state.
			isPurchaseOrPurchaseNone = PurchaseManager.getWeb(context);
		} else if(position == ANALYSYS_POSITION) {
			isPurchaseOrPurchaseNone = PurchaseManager.getAnalysys(context);
		}
		// When bought, the purchase label is red on a red border and the not-bought label is black
		// on gray. When not bought, the purchase label is black on gray and the not-bought label
		// is blue on a blue border.
		if (isPurchaseOrPurchaseNone) {
			holder.purchase.setBackgroundResource(R.drawable.border_red);
			holder.purchase.setTextColor(Color.RED);
			holder.purchaseNone.setBackgroundResource(R.drawable.border_gray);
			holder.purchaseNone.setTextColor(Color.BLACK);
		} else {
			holder.purchase.setBackgroundResource(R.drawable.border_gray);
			holder.purchase.setTextColor(Color.BLACK);
			holder.purchaseNone.setBackgroundResource(R.drawable.border_blue);
			holder.purchaseNone.setTextColor(Color.BLUE);
		}
		
		return view;
	 }
	
	private static class ViewHolder {
	    /** イメージ */
	    ImageView image;
	    /** タイトル */
        TextView titleText;
	    /** メッセージ */
        TextView messageText;
	    /** 購入済み */
	    TextView purchase;
	    /** 未購入 */
	    TextView purchaseNone;
	}    
}
