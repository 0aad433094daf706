package com.velbeno.kuaishou.addfp.android.identifier;

/**
 * Holds the one ServiceBinderProxy, made on first use.
 */
final class ServiceHolder {
    static final ServiceBinderProxy INSTANCE = new ServiceBinderProxy((byte) 0);
}
