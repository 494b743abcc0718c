/*
 * Checks that a binder wrapped with a_2.a_3.a lets Bundle calls reach the service and return its
 * reply, that null inputs give null, and that the binder answers the interface query. The service
 * defined here is its own binder, so each call stays in this process.
 */
package com.google.android.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class a_2Test {
  /** The install referrer service's side: it answers the request's package with a referrer. */
  private final a_2.a_3 service = new a_2.a_3() {
    // The request's package is echoed into the referrer, so the test can tell that the reply came
    // from this very call.
    @Override public Bundle a(Bundle request) {
      if (request == null) {
        return null;
      }
      Bundle reply = new Bundle();
      reply.putString("install_referrer", "utm_source=" + request.getString("package"));
      return reply;
    }

    @Override public IBinder asBinder() {
      // Returning itself makes the object its own binder, so a_2.a_3.a is given a local binder.
      return this;
    }
  };

  @Test public void aCallReachesTheServiceAndBringsItsBundleBack() throws Exception {
    Bundle request = new Bundle();
    request.putString("package", "com.belmeren.driftcar");
    assertEquals("utm_source=com.belmeren.driftcar",
        a_2.a_3.a(service).a(request).getString("install_referrer"));
  }

  @Test public void nullBinderAndNullBundlesStayNull() throws Exception {
    assertNull(a_2.a_3.a((IBinder) null));
    assertNull(a_2.a_3.a(service).a(null));
  }

  @Test public void descriptorQueryAnswersTheInterfaceName() throws Exception {
    Parcel reply = Parcel.obtain();
    // INTERFACE_TRANSACTION is Android's standard descriptor query; it must succeed and write the
    // interface name into the reply.
    assertTrue(a_2.a_3.a(service).asBinder()
        .transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
    assertEquals("com.google.android.finsky.externalreferrer.IGetInstallReferrerService",
        reply.readString());
  }
}
