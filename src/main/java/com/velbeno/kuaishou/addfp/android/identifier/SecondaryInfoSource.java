package com.velbeno.kuaishou.addfp.android.identifier;

/**
 * A second reader of the owner's services; it holds its owner as PhoneInfoReader does.
 */
public final class SecondaryInfoSource {
    private final ServiceBinderProxy owner;

    public SecondaryInfoSource(ServiceBinderProxy owner) {
        this.owner = owner;
    }
}
