/*
 * Runs after a navigation item's explosion animation ends. It removes the item at the captured
 * position from the drag grid, refreshes the placeholder grid, and sets isReady back to true so
 * NavItemClickListener accepts clicks again.
 */
package com.minelor.activity;

import com.minelor.view.ExplosionField;

class ExplosionEndCallback implements ExplosionField.ExplosionListener {

    final NavItemClickListener navItemClick;
    final int position;

    ExplosionEndCallback(NavItemClickListener itemClick, int position) {
        this.navItemClick = itemClick;
        this.position = position;
    }


    @Override
    public void onExplodeEnd() {
        navItemClick.activity.dragGrid.removeItemAnimation(position);
        navItemClick.activity.gridAdapter.notifyDataSetChanged();
        navItemClick.activity.isReady = true;
    }
}
