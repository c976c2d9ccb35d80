package com.ixrinor.shop.ui.partner.view.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * View over an adapter's items with one selected position. The listener hears every change of
 * that position, at once (from setSelection, from the user, or when the data shrinks below it).
 */
public abstract class TosAdapterView<T extends Adapter> extends ViewGroup {

    public interface OnItemSelectedListener {
        void onItemSelected(TosAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(TosAdapterView<?> parent);
    }

    T adapter;
    /** -1 while the adapter is empty. */
    int selected = -1;
    private OnItemSelectedListener listener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getCount();
            int position = count == 0 ? -1 : Math.max(0, Math.min(selected, count - 1));
            if (position != selected) {
                selected = position;
                selectionChanged();
            } else {
                showSelection();
            }
        }
    };

    public TosAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getAdapter() {
        return adapter;
    }

    /** Selects the first item, without telling the listener. */
    public void setAdapter(T adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        selected = getCount() > 0 ? 0 : -1;
        showSelection();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedItemPosition() {
        return selected;
    }

    /** Positions outside the items are taken as the nearest end. */
    public void setSelection(int position) {
        int count = getCount();
        if (count == 0) return;
        position = Math.max(0, Math.min(position, count - 1));
        if (position != selected) {
            selected = position;
            selectionChanged();
        }
    }

    /** Moves straight to the position; there is no animation. */
    public void setSelection(int position, boolean animate) {
        setSelection(position);
    }

    int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    void selectionChanged() {
        View view = showSelection();
        if (listener == null) return;
        if (selected < 0) {
            listener.onNothingSelected(this);
        } else {
            listener.onItemSelected(this, view, selected, adapter.getItemId(selected));
        }
    }

    /** Lays the items out around the selection; returns the selected item's view, or null. */
    abstract View showSelection();
}
