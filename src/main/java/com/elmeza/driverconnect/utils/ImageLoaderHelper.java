package com.elmeza.driverconnect.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    /**
     * Shows the placeholder while loading and the fallback for a missing or failed image; images
     * are cached in memory and on disk.
     */
    public static DisplayImageOptions getDefaultDisplayOptions(int placeholderResId, int fallbackResId) {
        // An empty URI and a failed load show the same fallback. A new options object is built on
        // every call.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderResId)
                .showImageForEmptyUri(fallbackResId)
                .showImageOnFail(fallbackResId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
