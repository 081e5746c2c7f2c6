package live.vync.features.livestream.manager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.chat.support.l0_2;

public final class StartBattleJobsAction implements Function0 {
    public final LivestreamMiniPlayerManager manager;
    public final String battleId;
    public final int battleStage;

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
        // Does nothing unless battles are enabled and battleFlagState is false. A null flag value
        // throws NullPointerException when it is unboxed.
        if (manager.isBattleEnabled() && !(Boolean) manager.battleFlagState.getValue()) {
            // Existing battle jobs are cancelled before their replacements are stored, so the old
            // job references are not just overwritten.
            manager.cancelBattleJobs();
            manager.battleTickerJob = l0_2.o(manager.managerScope, null, null, new LivestreamMiniPlayerManager$startBattleJobs$1$1(manager, null), 3);
            manager.battleSyncJob = l0_2.o(manager.managerScope, null, null, new LivestreamMiniPlayerManager$startBattleJobs$1$2(manager, battleId, battleStage, null), 3);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
