package com.elmeza.driverconnect.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elmeza.driverconnect.MainApp;

/**
 * A fragment showing a list. The subclass's layout holds the list (android.R.id.list) and the
 * view shown while it is empty (android.R.id.empty); the adapter and empty text may be set before
 * that layout exists.
 */
public abstract class ListFragment extends Fragment {

    /**
     * This is read once when the class loads, so MainApp must exist before any subclass is first
     * used.
     */
    protected static final MainApp APP = MainApp.getInstance();

    private ListAdapter mAdapter;
    private CharSequence mEmptyText;
    private ListView mListView;
    private TextView mEmptyView;

    /**
     * The name of this screen for analytics, or null when it is not tracked.
     */
    public abstract String getScreenName();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mListView = view.findViewById(android.R.id.list);
        mEmptyView = view.findViewById(android.R.id.empty);
        // The subclass layout must contain android.R.id.list, or the lines here throw.
        mListView.setEmptyView(mEmptyView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                onListItemClick(parent, itemView, position, id);
            }
        });
        // Applies the adapter and text stored before the view existed.
        setListAdapter(mAdapter);
        setEmptyText(mEmptyText);
    }

    public void setListAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        // Before onViewCreated this only stores the adapter; onViewCreated applies it.
        if (mListView != null) {
            mListView.setAdapter(adapter);
        }
    }

    public ListAdapter getListAdapter() {
        return mAdapter;
    }

    public void setEmptyText(CharSequence text) {
        mEmptyText = text;
        if (mEmptyView != null) {
            mEmptyView.setText(text);
        }
    }

    /**
     * Does nothing by default; subclasses override it to handle taps.
     */
    protected void onListItemClick(AdapterView<?> l, View v, int position, long id) {
    }

    public FragmentActivity getBaseActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
