/*
 * Binds to a service given by an intent and shares table-change notifications with it. b() binds
 * through connection k and registers observer i with tracker b. When the connection arrives, u_2
 * stores the service in g, registers callback j and keeps the returned id in f. c() undoes this in
 * reverse: it removes i, unregisters j with id f if a service is held, then unbinds.
 */
package androidx.room;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import channel.OverflowMode;

import chatui.LaunchScope;

import java.util.concurrent.atomic.AtomicBoolean;

import stream.EventStream;
import stream.EventStreams;

public final class MultiInstanceInvalidationClient {
    public int f;
    public i_2 g;
    public final String a;
    public final n_2 b;
    public final Context c;
    public final LaunchScope d;
    public final AtomicBoolean e;
    public final EventStream h;
    public final t_2 i;
    public final s_2 j;
    public final u_2 k;

    public MultiInstanceInvalidationClient(Context context, String name, n_2 tracker) {
        this.a = name;
        this.b = tracker;
        this.c = context.getApplicationContext();
        this.d = tracker.a.getCoroutineScope();
        // True means stopped. b() acts only on the switch from true to false and c() only on the
        // switch from false to true, so repeated or out-of-order calls do nothing.
        this.e = new AtomicBoolean(true);
        this.h = EventStreams.create(0, 0, OverflowMode.SUSPEND);
        String[] tableNames = tracker.b;
        this.i = new t_2(this, tableNames);
        this.j = new s_2(this);
        this.k = new u_2(this, 0);
    }

    public final q_2 a(String[] strArr) {
        return new q_2(0, this.h, strArr);
    }

    public final void b(Intent intent) {
        if (this.e.compareAndSet(true, false)) {
            // 1 is Context.BIND_AUTO_CREATE
            this.c.bindService(intent, this.k, 1);
            this.b.a(this.i);
        }
    }

    public final void c() {
        if (this.e.compareAndSet(false, true)) {
            this.b.c(this.i);
            try {
                i_2 service = this.g;
                if (service != null) {
                    service.e(this.j, this.f);
                }
            } catch (RemoteException ex) {
                Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", ex);
            }
            this.c.unbindService(this.k);
        }
    }
}
