package com.alipay.sdk.pay;

import android.view.View;

/**
 * The back icon of the pay screen: closes it.
 */
final class BackClickListener implements View.OnClickListener
{
	private final PayActivity activity;

	BackClickListener(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
