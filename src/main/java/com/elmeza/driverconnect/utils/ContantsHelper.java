package com.elmeza.driverconnect.utils;

/**
 * Values shared across screens for the life of the process.
 */
public final class ContantsHelper {

    /**
     * This is a mutable static that is never saved, so it is 0 again in every new process.
     */
    public static int RewardValue = 0;

    private ContantsHelper() {
    }
}
