/*
 * Holds the arguments of one avatar composable call and replays them later. When Compose calls
 * invoke with a Composer, it forwards every captured field unchanged to
 * VyncAvatarKt.VyncAvatar_AFY4PWA; only the $$changed flags are adjusted. No field changes after
 * construction, so the same instance can run any number of times.
 */
package live.vync.core.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.rewards.model.AvatarLook;

public final class VyncAvatarInvoker implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String $contentDescription;
    public final Function3 $content;
    public final Modifier $modifier;
    public final String $name;
    public final float $size;
    public final AvatarLook $style;
    public final String $url;

    public VyncAvatarInvoker(String str, String str2, float f, Modifier modifier, String str3, AvatarLook avatarLook, Function3 function3, int i, int i2) {
        this.$name = str;
        this.$url = str2;
        this.$size = f;
        this.$modifier = modifier;
        this.$contentDescription = str3;
        this.$style = avatarLook;
        this.$content = function3;
        // Both flag ints are stored as given; $$changed is adjusted only when invoke runs.
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of $$changed is set and the result passed through updateChangedFlags;
        // $$default goes through as is. The Integer argument is unboxed but never used.
        VyncAvatarKt.VyncAvatar_AFY4PWA(this.$name, this.$url, this.$size, this.$modifier, this.$contentDescription, this.$style, this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
