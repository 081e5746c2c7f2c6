/*
 * No-argument action that restarts the manager's two battle coroutines, a ticker and a sync job
 * for the stored battle id and stage, and stores the new jobs on the manager. It does nothing
 * unless battles are enabled and the manager's battle flag is false.
 */
package live.vync.features.livestream.manager;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class StartBattleJobsAction implements Function0 {
    public final LivestreamMiniPlayerManager manager;
    public final String battleId;
    public final int battleStage;

    /**
     * The parameter order is stage, id, manager, which differs from the field order, so callers
     * must pass the arguments in this order.
     */
    public StartBattleJobsAction(int battleStage, String battleId, LivestreamMiniPlayerManager manager) {
        this.manager = manager;
        this.battleId = battleId;
        this.battleStage = battleStage;
    }

    @Override
    public final Object invoke() {
        LivestreamMiniPlayerManager manager = this.manager;
        String battleId = this.battleId;
        int battleStage = this.battleStage;
        // The flag state must hold a non-null Boolean, because a null value throws on unboxing.
        if (manager.isBattleEnabled() && !(Boolean) manager.battleFlagState.getValue()) {
            // This runs before the two launches below, which overwrite battleTickerJob and
            // battleSyncJob with the new jobs.
            manager.cancelBattleJobs();
            manager.battleTickerJob = BuildersKt.launch(manager.managerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamMiniPlayerManager$startBattleJobs$1$1(manager, null));
            manager.battleSyncJob = BuildersKt.launch(manager.managerScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LivestreamMiniPlayerManager$startBattleJobs$1$2(manager, battleId, battleStage, null));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
