/*
 * Stores the inputs for one spotlight call and replays them, unchanged and in constructor order,
 * into CardSpotlightOverlayKt.spotlightWrapper when invoked with a Composer.
 */
package live.vync.features.cylara.game.ui.table;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class BoardLambda implements Function2 {
    public final SpotlightKind spotlightKind;
    public final float offsetX;
    public final float offsetY;
    public final float size;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public BoardLambda(SpotlightKind spotlightKind, float offsetX, float offsetY, float size, Modifier modifier, int changed, int defaults) {
        this.spotlightKind = spotlightKind;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only type-checked by the cast above; the stored changed and
        // defaults masks are forwarded instead.
        return CardSpotlightOverlayKt.spotlightWrapper(this.spotlightKind, this.offsetX, this.offsetY, this.size, this.modifier, composer, this.changed, this.defaults);
    }
}
