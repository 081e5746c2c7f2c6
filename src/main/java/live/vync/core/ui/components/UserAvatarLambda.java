/*
 * Restart callback for UserAvatarKt.UserAvatar_DzVHIIc. It captures every argument of the original
 * call and, when invoked with a composer, calls UserAvatar_DzVHIIc again with those values.
 */
package live.vync.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class UserAvatarLambda implements Function2 {
    public final String $imageUrl;
    public final float $size;
    public final Modifier $modifier;
    public final String $contentDescription;
    public final int $$changed;
    public final int $$default;

    /**
     * The constructor order (size, flags, default mask, modifier, URL, description) differs from
     * the call order in invoke, so callers must match this signature exactly.
     */
    public UserAvatarLambda(float $size, int $$changed, int $$default, Modifier $modifier, String $imageUrl,
            String $contentDescription) {
        this.$imageUrl = $imageUrl;
        this.$size = $size;
        this.$modifier = $modifier;
        this.$contentDescription = $contentDescription;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Bit 1 is ORed into the saved flags before updateChangedFlags. $$default is passed
        // unchanged, so arguments that took their defaults in the first call take them again.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        UserAvatarKt.UserAvatar_DzVHIIc($imageUrl, $size, $modifier, $contentDescription, composer, updateChangedFlags,
                $$default);
        return Unit.INSTANCE;
    }
}
