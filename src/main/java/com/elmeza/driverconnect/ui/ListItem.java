package com.elmeza.driverconnect.ui;

/**
 * One row of a list: its data and the view type that shows it.
 */
public class ListItem {

    /**
     * Any object is allowed; the view type decides how it is read.
     */
    private final Object mData;
    private final int mViewType;
    private final boolean mEnabled;

    /**
     * Rows are enabled unless stated otherwise.
     */
    public ListItem(Object data, int viewType) {
        this(data, viewType, true);
    }

    public ListItem(Object data, int viewType, boolean enabled) {
        mData = data;
        mViewType = viewType;
        mEnabled = enabled;
    }

    public Object getData() {
        return mData;
    }

    public int getViewType() {
        return mViewType;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
