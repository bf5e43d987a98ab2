/*
 * Holds an ordered list of AdItem entries and offers simple edits on it: append, swap two
 * positions, remove, or remove and return an entry.
 */
package com.minelor.adapter;

import com.minelor.model.AdItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NavigationItemList {

	private List<AdItem> items = new ArrayList<AdItem>();

	public List<AdItem> getItems() {
		return items;
	}

	public void setItems(List<AdItem> items) {
		this.items = items;
	}

	public void addItem(AdItem item){
		items.add(item);
	}
	
	public void swapItems(int oldPosition, int newPosition){
		// Exchanges only the two positions; entries between them do not move.
		Collections.swap(items, oldPosition, newPosition);
	}
	
	public AdItem takeItem(int position){
		AdItem item = items.get(position);
		items.remove(position);
		return item;
	}

	public void removeAt(int position) {
		items.remove(position);
	}
	
}
