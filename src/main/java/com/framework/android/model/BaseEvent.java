/*
 * Empty base class for event objects; it declares no members.
 */
package com.framework.android.model;

public class BaseEvent {}
