/*
 * Draws a list section header as bold white text on dark gray, with a holder that sets the title
 * on an existing header view.
 */
package com.elmeza.driverconnect.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

/**
 * A section header of a list.
 */
public class HeaderView extends TextView {

    public HeaderView(Context context) {
        super(context);
        // Converts 8 dp to pixels. At density 2.0 that gives 16 px of vertical padding and 32 px
        // of horizontal padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public static class ViewHolder {

        private final TextView mTitle;

        public ViewHolder(View headerView) {
            mTitle = (TextView) headerView;
        }

        public void populate(String title) {
            mTitle.setText(title);
        }
    }
}
