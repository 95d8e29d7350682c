/*
 * Declares no methods; it only names a type to implement.
 */
package com.yb.pay.listener;

public interface StatusListener {
}
