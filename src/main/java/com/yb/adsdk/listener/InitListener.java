/*
 * Declares no methods, so any class can implement it without adding code.
 */
package com.yb.adsdk.listener;

public interface InitListener {
}
