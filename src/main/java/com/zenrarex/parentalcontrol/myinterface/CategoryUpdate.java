/*
 * Callback interface whose single method, UpdateViews, implementers define to refresh their views.
 */
package com.zenrarex.parentalcontrol.myinterface;

public interface CategoryUpdate {
    public void UpdateViews();
}
