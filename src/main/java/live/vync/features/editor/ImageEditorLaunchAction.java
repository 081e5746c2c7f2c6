/*
 * Launches an image-editor coroutine when invoked as a no-argument Kotlin function. The
 * constructor captures a coroutine scope, a filter renderer, two Compose state holders, an Android
 * context and an edit callback. Invoke hands everything but the scope to a new
 * ImageEditorScreenKt$ImageEditorScreen$7$5$1$1 action and launches it in that scope.
 */
package live.vync.features.editor;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import render.filter.FilterRenderer;

public final class ImageEditorLaunchAction implements Function0 {
    public final Context context;
    public final Function2 onEditApplied;
    public final CoroutineScope rememberCoroutineScope;
    public final MutableState showTextInputDialog$delegate;
    public final State state$delegate;
    public final FilterRenderer stickerRenderer;

    /**
     * Parameters arrive in a different order from the field declarations. Each is stored once, and
     * the final fields keep it for every later invoke.
     */
    public ImageEditorLaunchAction(CoroutineScope coroutineScope, FilterRenderer filterRenderer, State state, Context context, Function2 onEditApplied, MutableState mutableState) {
        this.rememberCoroutineScope = coroutineScope;
        this.stickerRenderer = filterRenderer;
        this.state$delegate = state;
        this.context = context;
        this.onEditApplied = onEditApplied;
        this.showTextInputDialog$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher dispatchers = Dispatchers.getIO();
        // A fresh action object is built on every invoke, so repeated calls start independent
        // coroutines that share the same captured state holders and renderer.
        ImageEditorScreenKt$ImageEditorScreen$7$5$1$1 action = new ImageEditorScreenKt$ImageEditorScreen$7$5$1$1(this.stickerRenderer, this.state$delegate, this.context, this.onEditApplied, this.showTextInputDialog$delegate, null);
        // The action is launched in the remembered scope with Dispatchers.getIO() as its context, not the
        // context the scope would supply by default.
        BuildersKt.launch(this.rememberCoroutineScope, dispatchers, CoroutineStart.DEFAULT, action);
        // Returns as soon as the coroutine is scheduled; the caller does not wait for the launched
        // work to finish.
        return Unit.INSTANCE;
    }
}
