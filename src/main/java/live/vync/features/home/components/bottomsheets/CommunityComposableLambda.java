/*
 * Stores a community, a click callback, a modifier and Compose flags, so one of three community
 * composables can be called again through invoke with a Composer and an Integer. Every variant
 * passes the same stored arguments; they differ only in the target and in how the changed value is
 * prepared.
 */
package live.vync.features.home.components.bottomsheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.profile.components.MyCommunitiesComponents;
import live.vync.features.profile.models.Community;

public final class CommunityComposableLambda implements Function2 {
    // Selects which composable is restarted by invoke.
    public final int variant;
    public final Community community;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaultFlags;

    public CommunityComposableLambda(Community community, Function0 onClick, Modifier modifier, int changed, int defaultFlags, int variant) {
        this.variant = variant;
        this.community = community;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Variant 0 passes changed exactly as stored, without setting its lowest bit, and
                // returns whatever EmptyState returns.
                return FeedCommunitySelectorBottomSheetKt.EmptyState(this.community, this.onClick, this.modifier, composer, this.changed, this.defaultFlags);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Variants 1 and 2 first set the lowest bit and pass the result through
                // updateChangedFlags. They then return Unit rather than the result of the call.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MyCommunitiesComponents.MyCommunityRow(this.community, this.onClick, this.modifier, composer2, iUpdateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Same flag preparation as variant 1, but the stored arguments go to the tile form
                // instead of the row form.
                MyCommunitiesComponents.MyCommunityTile(this.community, this.onClick, this.modifier, composer3, iUpdateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
