/*
 * Re-runs one of four composables when Compose calls it again with a Composer. The fields keep
 * that composable's original arguments in three untyped slots plus a float, and invoke casts them
 * back according to variant. Each constructor fills the slots in its own order, so what a slot
 * holds is fixed per variant: 0 is the assistant screen, 1 centered-in-band, 2 the collapsible
 * header, and any other value the livestream chat avatar.
 */
package live.vync.features.chat.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.chat.viewmodel.ChatViewModel;
import live.vync.features.profile.components.CenteredInBandKt;
import live.vync.features.profile.components.CollapsibleHeaderWrapperKt;

import livestream.atoms.LivestreamChatAvatarKt;

// Recomposition lambda shared by several composables; variant selects the target
public final class ComposeLambdaWrapper implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final float dimension;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Used for variants 0 and 2, whose targets share the shape float, lambda, lambda, object. i3
     * is stored as given; a value outside 0 to 2 reaches the avatar branch and fails when it casts
     * the lambda in first to String.
     */
    public ComposeLambdaWrapper(float f, Function1 function1, Function function, Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.dimension = f;
        this.first = function1;
        this.second = function;
        this.third = obj;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes variant 1 and keeps the centered-in-band parameter order: modifier, padding, content.
     */
    public ComposeLambdaWrapper(Modifier modifier, PaddingValues paddingValues, float f, Function3 function3, int i, int i2) {
        this.variant = 1;
        this.first = modifier;
        this.second = paddingValues;
        this.dimension = f;
        this.third = function3;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    /**
     * Fixes variant 3 and reorders the arguments so that first and second hold the two strings and
     * third holds the modifier, matching the avatar's leading parameters.
     */
    public ComposeLambdaWrapper(float dz, int i, int i2, Modifier modifier, String str, String str2) {
        this.variant = 3;
        this.first = str;
        this.second = str2;
        this.third = modifier;
        this.dimension = dz;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                AssistantScreenKt.AssistantScreen_AjpBEmI(this.dimension, (Function1) this.first, (Function0) this.second, (ChatViewModel) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                CenteredInBandKt.CenteredInBand_942rkJo((Modifier) this.first, (PaddingValues) this.second, this.dimension, (Function3) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                CollapsibleHeaderWrapperKt.CollapsibleHeaderWrapper(this.dimension, (Function1) this.first, (Function2) this.second, (Modifier) this.third, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            default:
                LivestreamChatAvatarKt.LivestreamChatAvatar__jt2gSs((String) this.first, (String) this.second, (Modifier) this.third, this.dimension, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
