/*
 * Toggles follow for the host id stored in pendingText through
 * LivestreamViewModel.toggleFollowHost, and does nothing when that id is null. Kinds 0, 1, 2 and
 * the default run the same body, so the kind does not change the outcome.
 */
package live.vync.features.livestream.components.organisms;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import live.vync.features.livestream.viewmodel.LivestreamViewModel;

public final class ViewModelStringAction implements Function0 {
    // Selects which of the shared lambda bodies runs.
    public final int kind;
    public final String pendingText;
    public final LivestreamViewModel viewModel;

    /**
     * The kind is the last constructor argument, after the text and the view model.
     */
    public ViewModelStringAction(String pendingText, LivestreamViewModel viewModel, int kind) {
        this.kind = kind;
        this.pendingText = pendingText;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String hostId = this.pendingText;
                // The null check is the only guard: any non-null id, blank or not, goes straight
                // to toggleFollowHost.
                if (hostId != null) {
                    this.viewModel.toggleFollowHost(hostId);
                }
                return Unit.INSTANCE;
            case 1:
                String hostId1 = this.pendingText;
                if (hostId1 != null) {
                    this.viewModel.toggleFollowHost(hostId1);
                }
                return Unit.INSTANCE;
            case 2:
                String hostId2 = this.pendingText;
                if (hostId2 != null) {
                    this.viewModel.toggleFollowHost(hostId2);
                }
                return Unit.INSTANCE;
            default:
                // The default branch serves every kind above 2 and behaves exactly like the first
                // three.
                String hostId3 = this.pendingText;
                if (hostId3 != null) {
                    this.viewModel.toggleFollowHost(hostId3);
                }
                return Unit.INSTANCE;
        }
    }
}
