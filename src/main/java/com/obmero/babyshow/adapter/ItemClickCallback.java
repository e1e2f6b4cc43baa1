package com.obmero.babyshow.adapter;

/**
 * Receives the position of a clicked item.
 */
interface ItemClickCallback {
	public void onItemClick(int p);
}
