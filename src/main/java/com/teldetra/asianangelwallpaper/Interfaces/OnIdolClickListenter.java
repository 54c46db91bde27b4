/*
 * Called with the tapped idol's model when a list row is tapped.
 */
package com.teldetra.asianangelwallpaper.Interfaces;

import com.teldetra.asianangelwallpaper.Models.IdolListModel;

public interface OnIdolClickListenter {
    void onItemClick(IdolListModel model);
}
