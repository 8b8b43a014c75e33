/*
 * Defines one no-argument, no-result callback method for implementers to supply.
 */
package com.zenrarex.parentalcontrol.myinterface;

public interface Myinterface {
	public void callback();
}
