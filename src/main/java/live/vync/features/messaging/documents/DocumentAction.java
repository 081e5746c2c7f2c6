/*
 * A no-argument action whose behaviour is fixed by the constructor that built it. The scope
 * constructor sets kind 0, and invoking then starts a coroutine in that scope with the context and
 * path. The handler constructor sets kind 1, and invoking reads the handler's file and passes the
 * context, the file and the path to c_2.O.
 */
package live.vync.features.messaging.documents;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.facebook.imagepipeline.nativecode.c_2;
import kotlinx.coroutines.CoroutineScope;

public final class DocumentAction implements Function0 {
    public final int kind;
    public final Context context;
    /**
     * Holds the CoroutineScope for kind 0 or the ColorSemanticsHandler for kind 1. invoke casts it
     * by kind, so the two must match.
     */
    public final Object target;
    public final String path;

    public DocumentAction(CoroutineScope coroutineScope, Context context, String str) {
        this.kind = 0;
        this.target = coroutineScope;
        this.context = context;
        this.path = str;
    }

    public DocumentAction(Context context, ColorSemanticsHandler colorSemanticsHandler, String str) {
        this.kind = 1;
        this.context = context;
        this.target = colorSemanticsHandler;
        this.path = str;
    }

    @Override
    public final Object invoke() {
        File file;
        switch (this.kind) {
            case 0:
                // Launches the screen's coroutine in the given scope.
                BuildersKt.launch((CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DocumentViewerScreenKt$DocumentViewerScreen$2$5$1$1(this.context, this.path, null));
                return Unit.INSTANCE;
            default:
                ColorSemanticsHandler colorSemanticsHandler = (ColorSemanticsHandler) this.target;
                String str = this.path;
                // The file is read when the action runs, not when it is built, so the handler's
                // current file is the one used.
                file = colorSemanticsHandler.file;
                c_2.O( this.context, file, str);
                return Unit.INSTANCE;
        }
    }
}
