/*
 * Reaches system services through the hidden android.os.ServiceManager by reflection and performs
 * raw binder transactions on them. queryInterfaceDescriptor asks a service for its interface name.
 * transactService resolves a named transaction code from that interface's Stub class and sends the
 * caller's parcels. A single instance is handed out by getInstance, which also stores the Context
 * in a static field that PhoneInfoReader reads.
 */
package com.velbeno.kuaishou.addfp.android.identifier;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;

import java.lang.reflect.Field;

public final class ServiceBinderProxy {
   private String[] cachedServiceNames = null;
   private String[] cachedFieldNames = null;
   /**
    * Null when ServiceManager cannot be loaded; every later reflective call on it then throws and
    * is caught, so lookups return null.
    */
   private final Class serviceManagerClass;
   public PhoneInfoReader phoneInfoReader;
   private SecondaryInfoSource deviceIdReader;
   static Context appContext;

   private ServiceBinderProxy() {
      this.serviceManagerClass = loadServiceManagerClass();
      this.phoneInfoReader = new PhoneInfoReader(this);
      this.deviceIdReader = new SecondaryInfoSource(this);
   }

   /**
    * Returns the same reply parcel if a binder and a non-negative code were both found, otherwise
    * null. A transact that throws is only logged, so a non-null return does not guarantee the
    * reply was filled.
    */
   final Parcel transactService(String serviceName, String fieldName, Parcel data, Parcel reply) {
      // This makes a second descriptor query when the caller has already done one, as
      // PhoneInfoReader does.
      String descriptor = queryInterfaceDescriptor(serviceName);
      if(descriptor != null && fieldName != null) {
         Object binder = null;
         int code;
         try {
            binder = serviceManagerClass.getDeclaredMethod("getService", String.class).invoke(null, serviceName);
            // transaction codes are static int fields on the AIDL stub class
            Field codeField = Class.forName(descriptor + "$Stub").getDeclaredField(fieldName);
            codeField.setAccessible(true);
            code = codeField.getInt(null);
         } catch (Throwable e) {
            ErrorLogger.log(e);
            // A code of -1 marks a failed lookup and makes the check below skip the transaction.
            code = -1;
         }

         if(binder != null && code >= 0) {
            try {
               ((IBinder)binder).transact(code, data, reply, 0);
            } catch (Throwable e) {
               ErrorLogger.log(e);
            }

            return reply;
         }
      }
      return null;
   }

   /**
    * Every call overwrites the shared static context, so the most recent caller's context is the
    * one used for package names.
    */
   public static ServiceBinderProxy getInstance(Context context) {
      appContext = context;
      return ServiceHolder.INSTANCE;
   }

   /**
    * Returns the service's interface descriptor, or null when the service, ServiceManager or the
    * transaction is unavailable. Both parcels are recycled on every path.
    */
   String queryInterfaceDescriptor(String serviceName) {
      Parcel data = Parcel.obtain();
      Parcel reply = Parcel.obtain();
      String descriptor = null;

      try {
         IBinder binder = (IBinder)this.serviceManagerClass.getDeclaredMethod("getService", String.class).invoke(null, serviceName);
         // this transaction replies with the interface descriptor
         binder.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
         descriptor = reply.readString();
      } catch (Throwable e) {
         try {
            ErrorLogger.log(e);
         } finally {
            data.recycle();
            reply.recycle();
         }

         return descriptor;
      }

      data.recycle();
      reply.recycle();
      return descriptor;
   }

   /**
    * Returns null instead of throwing when the class is absent, so the constructor always
    * completes.
    */
   private static Class loadServiceManagerClass() {
      Class serviceManager;
      try {
         serviceManager = Class.forName("android.os.ServiceManager");
      } catch (ClassNotFoundException e) {
         ErrorLogger.log(e);
         serviceManager = null;
      }

      return serviceManager;
   }

   ServiceBinderProxy(byte unused) {
      this();
   }
}
