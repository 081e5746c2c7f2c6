/*
 * Wraps one of four composable rows as a Function2 of Composer and changed int, chosen by kind.
 * Each row receives the stored key, the target object and the stored flag. The p2 that Compose
 * passes in is only unboxed and then discarded, so the flag captured at construction is what
 * reaches the row.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.feed.reports.CommunityRule;
import live.vync.features.livestream.components.molecules.RoomInfoDialogComponents;
import live.vync.features.rewards.v2.home.RewardsHomeScreenKt;
import live.vync.features.wallet.DiamondPolicySheetKt;
import live.vync.features.wallet.Point;
import app.rewards.model.MissionAction;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final int key;
    public final Object target;
    public final int flag;

    /**
     * Argument order differs from field order: the second argument is the flag, the third is kind
     * and the last is the target object.
     */
    public ComposableContent(int keyToCheck, int changedRaw, int i2, Object obj) {
        this.kind = i2;
        this.key = keyToCheck;
        this.target = obj;
        this.flag = changedRaw;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return ReportsUi.showEmptyState(this.key, (CommunityRule) this.target, composer, this.flag);
            }
            case 1: {
                Composer it = (Composer) p1;
                ((Integer) p2).intValue();
                // Here the target must be a Function1, which is handed to showProtocolTabs.
                return RoomInfoDialogComponents.showProtocolTabs(this.key, (Function1) this.target, it, this.flag);
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                return RewardsHomeScreenKt.showMissionPart(this.key, (MissionAction) this.target, composer, this.flag);
            }
            // Any kind other than 0, 1 or 2 renders a point row and casts the target to Point.
            default: {
                Composer rowComposer = (Composer) p1;
                ((Integer) p2).intValue();
                return DiamondPolicySheetKt.renderPointRow(this.key, (Point) this.target, rowComposer, this.flag);
            }
        }
    }
}
