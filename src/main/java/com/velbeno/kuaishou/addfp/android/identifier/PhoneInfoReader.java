/*
 * Reads telephony identifiers by calling the "iphonesubinfo" system service directly over its
 * binder, using the service-lookup and transaction helpers of ServiceBinderProxy. Each public
 * getter names a transaction-code field and passes it to one shared routine. That routine builds
 * the request parcel, has the proxy send it, and turns every failure path into an empty string.
 */
package com.velbeno.kuaishou.addfp.android.identifier;

import android.os.Build;
import android.os.Parcel;
import android.text.TextUtils;

public final  class PhoneInfoReader {
    private ServiceBinderProxy owner;
    private final String serviceName;

    public PhoneInfoReader(ServiceBinderProxy owner) {
        this.owner = owner;
        this.serviceName = "iphonesubinfo";
    }

    /**
     * Sends a no-argument call to the service and returns its string reply. It returns "" on API
     * 29 and above, when no interface descriptor is found, when the proxy returns no reply, or
     * when the remote side raised a SecurityException.
     */
    private String callStringTransaction(String transactionName, String service) {
        if(Build.VERSION.SDK_INT >= 29) {
            return "";
        } else {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // The descriptor is looked up before any write because the interface token written
            // below must match the remote stub's descriptor.
            String descriptor = this.owner.queryInterfaceDescriptor(service);
            if(TextUtils.isEmpty(descriptor)) {
                reply.recycle();
                data.recycle();
                return "";
            } else {
                data.writeInterfaceToken(descriptor);
                if(Build.VERSION.SDK_INT >= 23) {
                    // From API 23 the calling package name is written as the first argument;
                    // ServiceBinderProxy.appContext must already have been set through getInstance
                    // or this dereference fails.
                    data.writeString(ServiceBinderProxy.appContext.getPackageName());
                }

                String result = "";
                if(this.owner.transactService(service, transactionName, data, reply) != null) {
                    try {
                        // Rethrows an exception that the remote side wrote into the reply, so a
                        // permission denial comes back here as a SecurityException instead of
                        // being read as a string.
                        reply.readException();
                    } catch (SecurityException e) {
                        reply.recycle();
                        data.recycle();
                        return "";
                    }

                    // The reply string can be null, so callers may receive null as well as "".
                    result = reply.readString();
                }

                reply.recycle();
                data.recycle();
                return result;
            }
        }
    }

    public final String getDeviceId() {
        return this.callStringTransaction("TRANSACTION_getDeviceId", this.serviceName);
    }

    public final String getIccSerialNumber() {
        return this.callStringTransaction("TRANSACTION_getIccSerialNumber", this.serviceName);
    }
}
