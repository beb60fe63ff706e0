package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the android-viewbadger BadgeView: a small red count badge attached to a target view (only the members this app calls). */
public class BadgeView extends TextView
{
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    private int mBadgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target)
    {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(5 * density);

        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(8 * density);
        background.setColor(Color.RED);

        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setBackground(background);
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);

        // Only a ViewGroup target gets the badge, as its last child, and any other target leaves
        // it unattached in this stub, unlike the library, which moves the target into a new
        // FrameLayout in its old place and adds the badge there too.
        if (target instanceof ViewGroup)
        {
            ((ViewGroup) target).addView(this);
        }
    }

    public void setBadgePosition(int position)
    {
        mBadgePosition = position;
        int gravity = toGravity(position);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (gravity == Gravity.NO_GRAVITY || params == null)
        {
            return;
        }
        if (params instanceof LinearLayout.LayoutParams)
        {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
        }
        else if (params instanceof FrameLayout.LayoutParams)
        {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
        }
        setLayoutParams(params);
    }

    public void show()
    {
        setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        setVisibility(View.GONE);
    }

    private static int toGravity(int position)
    {
        switch (position)
        {
            case POSITION_TOP_LEFT:
                return Gravity.TOP | Gravity.START;
            case POSITION_TOP_RIGHT:
                return Gravity.TOP | Gravity.END;
            case POSITION_BOTTOM_LEFT:
                return Gravity.BOTTOM | Gravity.START;
            case POSITION_BOTTOM_RIGHT:
                return Gravity.BOTTOM | Gravity.END;
            case POSITION_CENTER:
                return Gravity.CENTER;
            default:
                return Gravity.NO_GRAVITY;
        }
    }
}
