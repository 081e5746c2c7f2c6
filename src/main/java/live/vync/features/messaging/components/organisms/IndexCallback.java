/*
 * Binds page to callback so it can be used where a no-argument Function0 is expected. Each invoke
 * boxes page, calls callback with it and returns Unit.
 */
package live.vync.features.messaging.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallback implements Function0 {
    public final Function1 callback;
    public final int page;

    public IndexCallback(Function1 callback, int page) {
        this.callback = callback;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        callback.invoke(page);
        return Unit.INSTANCE;
    }
}
