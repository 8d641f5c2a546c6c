/*
 * A callback for a tap or a long press on a list item, given the item's view and its position.
 */
package com.teltavel.libu.api;

import android.view.View;

public interface ItemSelectionListener {
	public void onItemSelected(View itemView, int position);
	public void onItemLongClicked(View itemView, int position);
}
