/*
 * Lock contract with a suspending lock, tryLock, owner-based unlock and a locked-state query.
 */
package kotlinx.coroutines.sync;

import kotlin.coroutines.Continuation;

public interface Mutex {
    Object lock(Continuation continuation);

    boolean isLocked();

    void unlock(Object owner);

    boolean tryLock();
}
