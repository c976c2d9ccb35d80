package com.sylalor.app.common.widget;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over the rows of a data set; subclasses create and bind the holders.
 */
public abstract class DataSetRecyclerAdapter<E> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final List<E> items = new ArrayList<E>();

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void setItems(Collection<? extends E> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
