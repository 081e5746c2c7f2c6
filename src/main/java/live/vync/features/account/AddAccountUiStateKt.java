/*
 * Creates and remembers an AddAccountMode during composition. The MutableState inside it comes
 * from rememberSaveable, so it can be restored from saved state, and the mode object is reused
 * until that state instance changes.
 */
package live.vync.features.account;

import actions.HeaderDefaultAction;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import kotlin.jvm.functions.Function0;

public abstract class AddAccountUiStateKt {
    @Composable
    @FunctionKeyMeta(endOffset = 3035, key = -1221340082, startOffset = 2872)
    public static final AddAccountMode rememberAddAccountMode(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1221340082, $changed, -1, "live.vync.features.account.rememberAddAccountMode (AddAccountUiState.kt:63)");
        }
        // An empty inputs array means no input key ever resets the saved state.
        Object[] objArr = new Object[0];
        Object objE$default = $composer.rememberedValue();
        Composer.Companion companion = Composer.Companion;
        // The initializer is cached on first composition, so rememberSaveable gets the same
        // Function0 on every pass.
        if (objE$default == companion.getEmpty()) {
            objE$default = new HeaderDefaultAction(13);
            $composer.updateRememberedValue(objE$default);
        }
        // The initializer makes the MutableState on first use; rememberSaveable returns a restored
        // value instead when one was saved.
        MutableState mutableState = (MutableState) RememberSaveableKt.rememberSaveable(objArr, (Function0) objE$default, $composer, 48);
        // Rebuild the mode holder whenever the saved state instance changes.
        boolean changed = $composer.changed(mutableState);
        Object objRememberedValue = $composer.rememberedValue();
        if (changed || objRememberedValue == companion.getEmpty()) {
            objRememberedValue = new AddAccountMode(mutableState);
            $composer.updateRememberedValue(objRememberedValue);
        }
        AddAccountMode addAccountMode = (AddAccountMode) objRememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return addAccountMode;
    }
}
