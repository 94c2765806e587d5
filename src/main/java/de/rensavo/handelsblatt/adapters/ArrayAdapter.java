package de.rensavo.handelsblatt.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of values. Subclasses create a row view, prepare a reused one and bind
 * a value to it.
 */
public abstract class ArrayAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final List<T> mData;

    public ArrayAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract void onPrepareViewForReuse(View view);

    protected abstract View onGetViewAtPosition(int position, View convertView);

    protected abstract void onBindValues(View view, T value);

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Gives null for a position outside the list.
     */
    @Override
    public T getItem(int position) {
        return (position >= 0 && position < mData.size()) ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            onPrepareViewForReuse(convertView);
        }

        View view = onGetViewAtPosition(position, convertView);
        onBindValues(view, getItem(position));
        return view;
    }
}
