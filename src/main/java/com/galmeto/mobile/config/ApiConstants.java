package com.galmeto.mobile.config;

import com.lordavex.android.consts.UrlConst;

/**
 * Endpoints of the older version's loaders.
 */
public class ApiConstants
{
	/**
	 * Payment details of an order (the signature and the order fields Alipay needs).
	 */
	public static final String ORDER_PAY = UrlConst.ALIPAYMENT_NO_UID;
}
