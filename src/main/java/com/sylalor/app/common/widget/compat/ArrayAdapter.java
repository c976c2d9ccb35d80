package com.sylalor.app.common.widget.compat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter over its own copy of the items. Rows are inflated from one layout; subclasses set
 * up a new row in onPostCreateView and fill it in onBindView.
 */
public abstract class ArrayAdapter<E> extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int layoutRes;
	private final List<E> items = new ArrayList<E>();

	public ArrayAdapter(Context context, int layoutRes) {
		this.inflater = LayoutInflater.from(context);
		this.layoutRes = layoutRes;
	}

	public ArrayAdapter(Context context, int layoutRes, List<E> items) {
		this(context, layoutRes);
		if (items != null)
			this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public E getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setItems(Collection<? extends E> items) {
		this.items.clear();
		addAll(items);
	}

	public void addAll(Collection<? extends E> items) {
		if (items != null)
			this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(layoutRes, parent, false);
			onPostCreateView(view, getItemViewType(position));
		}
		onBindView(getItem(position), position, view, convertView != null);
		return view;
	}

	/**
	 * Called once for each newly inflated row.
	 */
	protected void onPostCreateView(View view, int viewType) {
	}

	/**
	 * @param reused true when the row view is a recycled one
	 */
	protected abstract void onBindView(E item, int position, View view, boolean reused);
}
