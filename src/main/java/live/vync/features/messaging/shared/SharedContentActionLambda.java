/*
 * A no-argument callback that forwards a stored key to the view model. The variant, fixed at
 * construction, chooses which loader runs and with which boolean flag.
 */
package live.vync.features.messaging.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SharedContentActionLambda implements Function0 {
    public final int variant;
    public final SharedContentViewModel viewModel;
    public final String key;

    public SharedContentActionLambda(SharedContentViewModel sharedContentViewModel, String key, int variant) {
        this.variant = variant;
        this.viewModel = sharedContentViewModel;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 2 call loadFiles with false, and 1 and 3 call it with true. Variant 4
        // calls loadLinks with false, and every other value, including negatives, calls loadLinks
        // with true.
        switch (this.variant) {
            case 0:
                this.viewModel.loadFiles(this.key, false);
                break;
            case 1:
                this.viewModel.loadFiles(this.key, true);
                break;
            case 2:
                this.viewModel.loadFiles(this.key, false);
                break;
            case 3:
                this.viewModel.loadFiles(this.key, true);
                break;
            case 4:
                this.viewModel.loadLinks(this.key, false);
                break;
            default:
                this.viewModel.loadLinks(this.key, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
