/*
 * Receives a tapped grid cell's view and its adapter position.
 */
package com.teldetra.asianangelwallpaper.Interfaces;

import android.view.View;

public interface OnImageListClickListener {
    void onItemClick(View view, int position);
}
