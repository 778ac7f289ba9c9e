package com.lordavex.android.model;

/**
 * A goods entry of an order, as carried by a trade item cell.
 */
public class ORDER_GOODS_LIST {
}
