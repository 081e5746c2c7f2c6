/*
 * One Function3 whose invoke dispatches on kind to four composable helpers. Each branch passes the
 * stored offset, the two objects kept in primary and secondary, and the three invoke arguments
 * cast as that branch expects. Each constructor fixes which types sit in primary and secondary. If
 * kind and the stored types disagree, the casts in invoke throw ClassCastException.
 */
package live.vync.features.editor.cinema;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.hapticfeedback.HapticFeedback;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.editor.cinema.panels.ReframePanelKt;
import live.vync.features.livestream.components.molecules.LivestreamSettingsBottomSheetKt;
import live.vync.features.messaging.screens.ChatSettingsScreenKt;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;

// Shared composable body; kind selects which screen content is rendered.
public final class CinemaComposableLambda implements Function3 {
    public final int kind;
    public final float offset;
    public final Object secondary;
    public final Object primary;

    /**
     * Used for kinds 0 and 2. Kind 0 needs a Function0 and a Function2, and kind 2 needs two
     * Function1 values. Any other kind given here reaches a branch whose casts do not fit these
     * arguments.
     */
    public CinemaComposableLambda(float offset, Function function, Function function2, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.primary = function;
        this.secondary = function2;
    }

    /**
     * Sets kind 3, which is handled by the default branch. The string goes in primary and the view
     * model in secondary.
     */
    public CinemaComposableLambda(String str, float offset, ChatSettingsViewModel chatSettingsViewModel) {
        this.kind = 3;
        this.primary = str;
        this.offset = offset;
        this.secondary = chatSettingsViewModel;
    }

    /**
     * Sets kind 1. The haptic feedback goes in secondary and the callback in primary, the reverse
     * of where kind 0 keeps its callback.
     */
    public CinemaComposableLambda(float offset, HapticFeedback hapticFeedback, Function0 function0) {
        this.kind = 1;
        this.offset = offset;
        this.secondary = hapticFeedback;
        this.primary = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        float f = this.offset;
        // The type of the first invoke argument depends on the branch. Kinds 0 and 2 expect an
        // AnimatedVisibilityScope, kind 1 a ColumnScope, and the default branch a LazyItemScope.
        switch (kind) {
            case 0:
                Function0 function0 = (Function0) this.primary;
                Function2 secondaryContent = (Function2) this.secondary;
                AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Integer) obj3).intValue();
                return ContextToolbarKt.contextToolbarContent(f, function0, secondaryContent, AnimatedVisibility, composer, iIntValue);
            case 1:
                HapticFeedback hapticFeedback = (HapticFeedback) this.secondary;
                Function0 function0_2 = (Function0) this.primary;
                ColumnScope AnimatedContent = (ColumnScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue2 = ((Integer) obj3).intValue();
                return ReframePanelKt.invokeReframeContent(f, hapticFeedback, function0_2, AnimatedContent, composer2, iIntValue2);
            case 2:
                Function1 function12 = (Function1) this.primary;
                Function1 function13 = (Function1) this.secondary;
                AnimatedVisibilityScope AnimatedVisibility2 = (AnimatedVisibilityScope) obj;
                Composer composer3 = (Composer) obj2;
                int iIntValue3 = ((Integer) obj3).intValue();
                return LivestreamSettingsBottomSheetKt.beautyStrengthSlotEntry(f, function12, function13, AnimatedVisibility2, composer3, iIntValue3);
            // Every kind other than 0, 1 and 2 lands here, not only 3.
            default:
                String str = (String) this.primary;
                ChatSettingsViewModel chatSettingsViewModel = (ChatSettingsViewModel) this.secondary;
                LazyItemScope items = (LazyItemScope) obj;
                Composer composer4 = (Composer) obj2;
                int iIntValue4 = ((Integer) obj3).intValue();
                return ChatSettingsScreenKt.autoTranslateRow(str, f, chatSettingsViewModel, items, composer4, iIntValue4);
        }
    }
}
