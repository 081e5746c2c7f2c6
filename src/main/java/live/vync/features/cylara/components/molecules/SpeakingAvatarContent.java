/*
 * Holds the arguments of one SpeakingAvatar_qgpd5zE call and repeats that call when invoked with a
 * Composer, returning Unit. Name, avatar URL, size, speaking state, modifier, border width and
 * elevation are forwarded in the same order they were stored.
 */
package live.vync.features.cylara.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpeakingAvatarContent implements Function2 {
    public final String name;
    public final String avatarUrl;
    public final float size;
    public final boolean speaking;
    public final Modifier modifier;
    public final float borderWidth;
    public final float elevation;
    public final int changedFlags;
    public final int defaultFlags;

    public SpeakingAvatarContent(String name, String avatarUrl, float size, boolean speaking, Modifier modifier, float borderWidth, float elevation, int changedFlags, int defaultFlags) {
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.size = size;
        this.speaking = speaking;
        this.modifier = modifier;
        this.borderWidth = borderWidth;
        this.elevation = elevation;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The Integer argument is ignored. changedFlags gets bit 1 before updateChangedFlags, so 0
        // becomes 1, while defaultFlags passes through untouched.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CylaRaStageKt.SpeakingAvatar_qgpd5zE(this.name, this.avatarUrl, this.size, this.speaking, this.modifier, this.borderWidth, this.elevation, $composer, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
