package com.elmeza.driverconnect.network;

/**
 * An answer that carries only a StatusMessage.
 */
public class StatusMessageResponse extends BaseResponseCompat {
}
