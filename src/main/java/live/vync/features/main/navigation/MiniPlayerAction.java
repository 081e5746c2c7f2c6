/*
 * Wraps two miniPlayer bodies as a Function0. Each receives only the captured
 * LivestreamMiniPlayerManager, and lambdaId chooses between them.
 */
package live.vync.features.main.navigation;

import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.manager.LivestreamMiniPlayerManager;

public final class MiniPlayerAction implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int lambdaId;

    public final LivestreamMiniPlayerManager miniPlayerManager;

    /**
     * Unlike most of its neighbours, this constructor names its id parameter lambdaId.
     */
    public MiniPlayerAction(LivestreamMiniPlayerManager livestreamMiniPlayerManager, int lambdaId) {
        this.lambdaId = lambdaId;
        this.miniPlayerManager = livestreamMiniPlayerManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return MainTabNavigatorKt.miniPlayer$lambda$0(this.miniPlayerManager);
            default:
                // Reached for any id other than 0.
                return MainTabNavigatorKt.miniPlayer$lambda$1(this.miniPlayerManager);
        }
    }
}
