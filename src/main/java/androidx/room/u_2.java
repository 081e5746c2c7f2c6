/*
 * Serves as the ServiceConnection for several unrelated bound services: kind a chooses the branch
 * and b holds the owner, cast to the type that branch expects. Kind 0 turns the binder into an i_2
 * for a MultiInstanceInvalidationClient and registers its callback. Kind 1 stores a billing
 * override service and logs the event. Kind 2 and every other kind log and hand the binder to a
 * task posted on the owner's handler. Disconnects mirror this by clearing stored state or posting
 * a disconnect task.
 */
package androidx.room;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzat;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzib;
import com.google.android.gms.internal.play_billing.zzil;
import com.google.android.gms.internal.play_billing.zzis;

import remoteservice.ConnectTask;
import remoteservice.ConnectionHolder;
import remoteservice.DisconnectTask;

import reviewservice.ReviewConnectionHolder;
import reviewservice.ReviewDisconnectTask;

import java.util.Objects;

// a selects which bound service this connection serves; b is that service's owner.
public final class u_2 implements ServiceConnection {
    public final int a;
    public final Object b;

    public u_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder binder) {
        switch (this.a) {
            case 0:
                {
                    MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) this.b;
                    i_2 service;
                    // A null binder leaves g null, so no callback is registered and a later c()
                    // skips unregistering.
                    if (binder == null) {
                        service = null;
                    } else {
                        // queryLocalInterface returns the service object itself when it lives in
                        // this process, so calls skip Binder marshalling; otherwise the binder is
                        // wrapped in an h_2 proxy.
                        IInterface localInterface = binder.queryLocalInterface(i_2.h);
                        if (localInterface != null && localInterface instanceof i_2) {
                            service = (i_2) localInterface;
                        } else {
                            h_2 proxy = new h_2();
                            proxy.a = binder;
                            service = proxy;
                        }
                    }
                    // g is stored before registering, so it stays set even when registration below
                    // throws.
                    client.g = service;
                    if (service != null) {
                        try {
                            // The id is kept in f because c() passes it back when unregistering;
                            // if registration fails, f keeps its previous value.
                            client.f = service.c(client.j, client.a);
                        } catch (RemoteException e) {
                            Log.w("ROOM", "Cannot register multi-instance invalidation callback", e);
                        }
                    }
                    return;
                }
            case 1:
                {
                    zzc.zzm("BillingClientTesting", "Billing Override Service connected.");
                    com.android.billingclient.api.a0_2 billingClient = (com.android.billingclient.api.a0_2) this.b;
                    billingClient.G = zzat.zzc(binder);
                    // F becomes 2 here and goes back to 0 on disconnect, alongside G being set and
                    // cleared.
                    billingClient.F = 2;
                    zzib apiSuccess = com.android.billingclient.api.b0_2.c(26, zzil.BROADCAST_ACTION_UNSPECIFIED);
                    // A null record fails fast here with a NullPointerException carrying this
                    // message, before any logging.
                    Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null");
                    androidx.fragment.app.m0_2 billingLogger = billingClient.h;
                    // Any Throwable from logging is caught and logged, so a logging failure does
                    // not propagate out of the connection callback.
                    try {
                        billingLogger.h0(apiSuccess, (zzis) billingLogger.a);
                    } catch (Throwable e) {
                        zzc.zzo("BillingLogger", "Unable to log.", e);
                    }
                    return;
                }
            case 2:
                {
                    ReviewConnectionHolder reviewConnectionHolder = (ReviewConnectionHolder) this.b;
                    reviewConnectionHolder.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                    com.google.android.play.core.review.d_2 reviewConnectTask = new com.google.android.play.core.review.d_2(this, binder);
                    // The connect work runs later on the owner's handler rather than inside this
                    // callback.
                    reviewConnectionHolder.getHandler().post(reviewConnectTask);
                    return;
                }
            default:
                {
                    ConnectionHolder connectionHolder = (ConnectionHolder) this.b;
                    connectionHolder.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", componentName);
                    ConnectTask connectTask = new ConnectTask(this, binder);
                    connectionHolder.getHandler().post(connectTask);
                    return;
                }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        switch (this.a) {
            case 0:
                ((MultiInstanceInvalidationClient) this.b).g = null;
                return;
            case 1:
                {
                    zzc.zzn("BillingClientTesting", "Billing Override Service disconnected.");
                    com.android.billingclient.api.a0_2 billingClient = (com.android.billingclient.api.a0_2) this.b;
                    billingClient.G = null;
                    billingClient.F = 0;
                    return;
                }
            case 2:
                {
                    ReviewConnectionHolder reviewConnectionHolder = (ReviewConnectionHolder) this.b;
                    reviewConnectionHolder.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                    ReviewDisconnectTask reviewDisconnectTask = new ReviewDisconnectTask(this, 1);
                    reviewConnectionHolder.getHandler().post(reviewDisconnectTask);
                    return;
                }
            default:
                {
                    ConnectionHolder connectionHolder = (ConnectionHolder) this.b;
                    connectionHolder.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName);
                    DisconnectTask disconnectTask = new DisconnectTask(this, 0);
                    connectionHolder.getHandler().post(disconnectTask);
                    return;
                }
        }
    }
}
