package com.imobile3.toolkit.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Stand-in for the iMobile3 toolkit's version helper (only the members this app calls). */
public final class iM3VersionHelper
{
    public static String getAppVersionName(Context context)
    {
        try
        {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            iM3Logger.e(e);
            return null;
        }
    }
}
