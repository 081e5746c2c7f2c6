/*
 * Captures a community, a close callback and a changed mask so that one of two composables can be
 * composed again with them. Kind 0 calls CommunityOverviewRecompose with the raw mask and returns
 * its result. Any other kind updates the mask with updateChangedFlags, calls
 * CommunityQRCodeBottomSheet and returns Unit.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.components.bottomsheets.CommunityQRCodeBottomSheetKt;
import live.vync.features.profile.models.Community;

// Restarts either the overview section (kind 0) or the QR code bottom sheet.
public final class CommunityOverviewComposable implements Function2 {
    public final int kind;
    public final Community community;
    public final int changed;
    public final Function0 onClose;

    public CommunityOverviewComposable(Community community, Function0 onClose, int changed, int kind) {
        this.kind = kind;
        this.community = community;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0:
                return CommunityOverviewTabKt.CommunityOverviewRecompose(this.community, this.onClose, composer, this.changed);
            default:
                // Only this branch sets the force bit and updates the flags here; the kind 0 call
                // receives changed exactly as captured.
                int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CommunityQRCodeBottomSheetKt.CommunityQRCodeBottomSheet(this.community, this.onClose, composer, dirty);
                return Unit.INSTANCE;
        }
    }
}
