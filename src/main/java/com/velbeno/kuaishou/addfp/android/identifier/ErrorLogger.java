/*
 * Writes any throwable as a warning under the ServiceBinderProxy log tag.
 */
package com.velbeno.kuaishou.addfp.android.identifier;

import android.util.Log;

final class ErrorLogger {
    static void log(Throwable e) {
        Log.w("ServiceBinderProxy", e);
    }
}
