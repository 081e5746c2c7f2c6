/*
 * When invoked, calls the stored callback with the stored file and returns Unit, discarding the
 * callback's result. The kind 0 branch and the default branch make the same call, so every kind
 * gives the same outcome.
 */
package live.vync.features.messaging.documents;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FileCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final File file;

    public FileCallbackAction(Function1 callback,  File file, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.file);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.file);
                return Unit.INSTANCE;
        }
    }
}
