package com.imobile3.toolkit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the iMobile3 toolkit's TextView subclass, inflated from XML layouts (only the members this app calls). */
public class iM3TextView extends TextView
{
    public iM3TextView(Context context)
    {
        super(context);
    }

    public iM3TextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
