/*
 * Declares no fields or methods, so an instance carries no data at all.
 */
package com.android.com.trade.model;

public class EmptyModel {}
