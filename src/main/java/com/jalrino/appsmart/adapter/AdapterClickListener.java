/*
 * Callback for a clicked item, receiving the clicked view and its position as a string.
 */
package com.jalrino.appsmart.adapter;

import android.view.View;

public interface AdapterClickListener {
    public void onclickItem(View view, String position);
}
