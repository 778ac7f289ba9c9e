/*
 * A LinearLayout that carries an order goods entry and a goods id in public fields for callers to
 * set and read; the constructors only pass through to LinearLayout.
 */
package com.lordavex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lordavex.android.model.ORDER_GOODS_LIST;

public class TradeItemBodyCell extends LinearLayout {
	public ORDER_GOODS_LIST order_goods_list = null;
	public String goods_id;

	public TradeItemBodyCell(Context context) {
		super(context);
	}

	public TradeItemBodyCell(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public TradeItemBodyCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
