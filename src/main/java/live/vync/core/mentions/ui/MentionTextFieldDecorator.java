/*
 * Wraps a caller-supplied decorationBox as a TextFieldDecorator, so a text field's inner content
 * is drawn inside it. Decoration opens a restart group and uses the change flags to either run
 * decorationBox with innerTextField or skip it. It then registers a restart lambda that calls
 * Decoration again with the same innerTextField.
 */
package live.vync.core.mentions.ui;

import androidx.compose.foundation.text.input.TextFieldDecorator;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MentionTextFieldDecorator implements TextFieldDecorator {
    public final Function3 decorationBox;

    public MentionTextFieldDecorator(Function3 decorationBox) {
        this.decorationBox = decorationBox;
    }

    @Override
    @Composable
    @FunctionKeyMeta(endOffset = 6228, key = -855206352, startOffset = 6177)
    public void Decoration(Function2<? super Composer, ? super Integer, Unit> innerTextField, Composer composer, int $changed) {
        int $changed2;
        int i;
        int $changed3;
        Composer $composer = composer.startRestartGroup(-855206352);
        // Example: with $changed 0, a new innerTextField gives 4 and an unchanged this adds 16, so
        // $changed2 is 20. Since 20 & 19 is 16, not 18, the body runs.
        if (($changed & 6) == 0) {
            if ($composer.changedInstance(innerTextField)) {
                i = 4;
            } else {
                i = 2;
            }
            $changed2 = $changed | i;
        } else {
            $changed2 = $changed;
        }
        if (($changed & 48) == 0) {
            // This object is compared too because it holds decorationBox, so a new decorator
            // instance counts as a change.
            if ($composer.changed((Object) this)) {
                $changed3 = 32;
            } else {
                $changed3 = 16;
            }
            $changed2 |= $changed3;
        }
        if ($composer.shouldExecute((($changed2 & 19) != 18), ($changed2 & 1))) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-855206352, $changed2, -1, "live.vync.core.mentions.ui.MentionTextField.<anonymous>.<no name provided>.Decoration (MentionTextField.kt:141)");
            }
            // $changed2 & 14 keeps only the bits for innerTextField, which is decorationBox's
            // first parameter.
            this.decorationBox.invoke(innerTextField, $composer, ($changed2 & 14));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when the group has no scope to restart, and then no restart
        // lambda is registered.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((restartComposer, force) -> {
                // The restart uses the caller's original $changed with the lowest bit set, not the
                // computed $changed2, and ignores the force argument.
                Decoration(innerTextField, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
