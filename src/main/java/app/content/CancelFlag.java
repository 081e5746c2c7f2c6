/*
 * Wraps one atomic boolean, initially false, for sharing across threads.
 */
package app.content;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CancelFlag {
    public final AtomicBoolean active = new AtomicBoolean(false);
}
