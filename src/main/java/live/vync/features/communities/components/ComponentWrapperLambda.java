/*
 * Two-argument composable callback that re-renders one of three components from captured values: a
 * community owner row, a chat attachment selection row or a leaderboard card. Each constructor
 * fixes kind and stores its typed arguments in shared fields. The target and extra fields are kept
 * as Object and cast back to the right type per kind.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import rewards.components.LeaderboardCardKt;
import live.vync.features.messaging.components.organisms.ChatAttachmentTrayKt;
import live.social.features.rewards.models.LeaderboardEntry;

public final class ComponentWrapperLambda implements Function2 {
    public final int kind;
    public final int number;
    /**
     * Holds a String for kind 0, a Function0 for kind 1 and a LeaderboardEntry for kind 2.
     */
    public final Object target;
    public final Function0 onClick;
    public final boolean flag;
    /**
     * Holds a Function0 for kinds 0 and 1 and a Modifier for kind 2.
     */
    public final Object extra;
    public final int changed;
    public final int defaults;

    public ComponentWrapperLambda(int number, String target, Function0 onClick, boolean flag, Function0 extra, int changed, int defaults) {
        this.kind = 0;
        this.number = number;
        this.target = target;
        this.onClick = onClick;
        this.flag = flag;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Kind 1's parameter order matches the order SelectionRowRecompose takes them in, with changed
     * third and defaults last.
     */
    public ComponentWrapperLambda(boolean flag, int number, int changed, Function0 onClick, Function0 extra, Function0 target, int defaults) {
        this.kind = 1;
        this.flag = flag;
        this.number = number;
        this.changed = changed;
        this.onClick = onClick;
        this.extra = extra;
        this.target = target;
        this.defaults = defaults;
    }

    public ComponentWrapperLambda(LeaderboardEntry target, int number, boolean flag, Function0 onClick, Modifier extra, int changed, int defaults) {
        this.kind = 2;
        this.target = target;
        this.number = number;
        this.flag = flag;
        this.onClick = onClick;
        this.extra = extra;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String target = (String) this.target;
                Function0 extra = (Function0) this.extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kinds 0 and 1 pass changed through untouched and return the callee's own result.
                return CommunityOwnerComponents.invokeOwnerRow(this.number, target, this.onClick, this.flag, extra, composer, this.changed, this.defaults);
            }
            case 1: {
                Function0 extra = (Function0) this.extra;
                Function0 target = (Function0) this.target;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return ChatAttachmentTrayKt.SelectionRowRecompose(this.flag, this.number, this.changed, this.onClick, extra, target, composer, this.defaults);
            }
            default: {
                LeaderboardEntry target = (LeaderboardEntry) this.target;
                Modifier extra = (Modifier) this.extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Unlike the other branches, kind 2 sets bit 0 of changed and passes it through
                // updateChangedFlags before calling LeaderboardCard, then returns Unit itself.
                // With changed 0, the value given to updateChangedFlags is 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LeaderboardCardKt.LeaderboardCard(target, this.number, this.flag, this.onClick, extra, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
