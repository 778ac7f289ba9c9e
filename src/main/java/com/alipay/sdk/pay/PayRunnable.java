package com.alipay.sdk.pay;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay payment off the main thread (PayTask.pay blocks until the payment ends) and posts
 * Alipay's result string to the pay screen's handler.
 */
final class PayRunnable implements Runnable
{
	private final PayActivity activity;
	private final String orderParam;

	PayRunnable(PayActivity activity, String orderParam)
	{
		this.activity = activity;
		this.orderParam = orderParam;
	}

	@Override
	public void run()
	{
		String result = new PayTask(activity).pay(orderParam, true);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, result));
	}
}
