/*
 * Two-argument composable callback that re-enters a mesh composable with the captured intensity,
 * modifier and change flags. Kind 0 picks the shader version and every other kind the fallback
 * version.
 */
package live.vync.features.chat.voice;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class LiquidMeshLambda implements Function2 {

    public final int kind;

    public final float intensity;

    public final Modifier modifier;

    public final int changed;

    public LiquidMeshLambda(float intensity, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.intensity = intensity;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // The second argument must be an Integer; the cast and getClass fail fast on any other
        // type or on null, but its value is otherwise unused.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        float intensity = this.intensity;
        switch (kind) {
            case 0:
                return LiquidMeshViewKt.ShaderMeshContent(intensity, this.modifier, composer, changed);
            default:
                return LiquidMeshViewKt.FallbackMeshContent(intensity, this.modifier, composer, changed);
        }
    }
}
