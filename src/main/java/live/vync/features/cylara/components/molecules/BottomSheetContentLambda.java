/*
 * Adapts two no-argument callbacks into a three-argument composable content function, so the same
 * pair of actions can fill a bottom sheet's column content or a top bar's row actions. The variant
 * chosen at construction picks the target. invoke casts its arguments to the scope, Composer and
 * Integer that target expects, then forwards the stored actions ahead of them, in the order they
 * were passed to the constructor.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.chat.components.AiConsentSheet;
import live.vync.features.chat.components.ChatContentKt;

public final class BottomSheetContentLambda implements Function3 {
    // Selects which composable body this instance forwards to.
    public final int variant;
    /**
     * Both actions are forwarded in this order to every target, and no null check is made on them
     * here.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;

    public BottomSheetContentLambda(Function0 firstAction, Function0 secondAction, int variant) {
        this.variant = variant;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.variant) {
            case 0: {
                ColumnScope BottomSheetContent = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return ParticipantProfileBottomSheetKt.profileSheetContent(this.firstAction, this.secondAction,
                        BottomSheetContent, composer, intValue);
            }
            case 1: {
                ColumnScope consentSheetContent = (ColumnScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return AiConsentSheet.consentSheetContent(this.firstAction, this.secondAction, consentSheetContent,
                        composer, intValue);
            }
            // Any variant other than 0 or 1 lands here, so p1 must then be a RowScope or the cast
            // throws ClassCastException.
            default: {
                RowScope TopAppBar = (RowScope) p1;
                Composer composer = (Composer) p2;
                int intValue = (Integer) p3;
                return ChatContentKt.ChatTopBarActions(this.firstAction, this.secondAction, TopAppBar, composer,
                        intValue);
            }
        }
    }
}
