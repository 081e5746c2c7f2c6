/*
 * Keeps a per-table observer count in b, guarded by lock a, and reports when the set of observed
 * tables must be synced. a() adds one observer per listed table and b() removes one, and a count
 * crossing between 0 and 1 sets d. Example: with counts {0, 2}, a({0, 1}) makes them {1, 3}, sets
 * d through table 0 and returns true.
 */
package androidx.room;

import java.util.concurrent.locks.ReentrantLock;

public final class z_2 {
    public volatile boolean d;
    public volatile boolean f;
    public final ReentrantLock a = new ReentrantLock();
    public final long[] b;
    public final boolean[] c;
    public final ReentrantLock e;

    public z_2(int i) {
        this.b = new long[i];
        this.c = new boolean[i];
        this.e = new ReentrantLock();
    }

    // True when a table's observer count left zero or a flag is already set.
    public final boolean a(int[] tableIds) {
        ReentrantLock reentrantLock = this.a;
        reentrantLock.lock();
        try {
            boolean changed = false;
            for (int tableId : tableIds) {
                if (this.b[tableId]++ == 0L) {
                    this.d = true;
                    changed = true;
                }
            }
            // d is not cleared in this class, so once set, every later call of a or b returns
            // true.
            return changed || this.d || this.f;
        } finally {
            reentrantLock.unlock();
        }
    }

    // True when a table's observer count reached zero or a flag is already set.
    public final boolean b(int[] tableIds) {
        ReentrantLock reentrantLock = this.a;
        reentrantLock.lock();
        try {
            boolean changed = false;
            for (int tableId : tableIds) {
                if (this.b[tableId]-- == 1L) {
                    this.d = true;
                    changed = true;
                }
            }
            return changed || this.d || this.f;
        } finally {
            reentrantLock.unlock();
        }
    }
}
