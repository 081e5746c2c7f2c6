/*
 * Binds a moderator permissions view model to one user id as a no-argument Kotlin function. Mode 0
 * calls refresh and any other mode calls load, each with that id.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.messaging.viewmodel.ModeratorPermissionsViewModel;

/**
 * Yardımcı
 */
public final class ModeratorPermissionsCallback implements Function0 {
    public final int mode;
    public final ModeratorPermissionsViewModel viewModel;
    public final String userId;

    public ModeratorPermissionsCallback(ModeratorPermissionsViewModel viewModel, String userId, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 selects refresh; 1, negative values and all other modes reach load.
        switch (this.mode) {
            case 0:
                this.viewModel.refresh(this.userId);
                return Unit.INSTANCE;
            default:
                this.viewModel.load(this.userId);
                return Unit.INSTANCE;
        }
    }
}
