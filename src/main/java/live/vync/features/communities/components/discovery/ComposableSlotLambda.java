/*
 * Holds a string and a callback for a composable content slot, and forwards them with the slot's
 * scope, Composer and flags. Variant 0 calls `CategoryAllItem` with a lazy item scope, and every
 * other value calls `reactionRowContent` with an animated visibility scope. The callee's return
 * value is returned unchanged.
 */
package live.vync.features.communities.components.discovery;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.components.molecules.ReactionPickerButtonKt;

// Composable slot lambda shared by two call sites; the variant picks the content to render.
public final class ComposableSlotLambda implements Function3 {

    public final int variant;
    public final String text;
    public final Function1 callback;

    public ComposableSlotLambda(String text, Function1 callback, int variant) {
        this.variant = variant;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must match the chosen variant's scope type; any other type throws
        // `ClassCastException`.
        switch (variant) {
            case 0:
                {
                    LazyItemScope categoryAllItem = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    // Unboxing the flags throws `NullPointerException` if the third argument is
                    // null.
                    int i = (Integer) obj3;
                    return CategoryChips.CategoryAllItem(this.text, this.callback, categoryAllItem, composer, i);
                }
            default:
                {
                    AnimatedVisibilityScope reactionRowContent = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    int i = (Integer) obj3;
                    return ReactionPickerButtonKt.reactionRowContent(this.text, this.callback, reactionRowContent, composer, i);
                }
        }
    }
}
