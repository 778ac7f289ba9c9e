package com.lordavex.android.bean;

/**
 * Holder kept by the destination page; it carries no values.
 */
public class BookingHomePageToastBean {
}
