package live.vync.features.messaging.shared;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * key is passed through unchanged as the chat id. Variants 0 and 2, and 1 and 3, make identical
 * calls.
 */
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
        switch (this.variant) {
            case 0:
                String chatId = this.key;
                this.viewModel.loadFiles(chatId, false);
                break;
            case 1:
                String chatId2 = this.key;
                this.viewModel.loadFiles(chatId2, true);
                break;
            // Even variants pass false, odd variants pass true.
            case 2:
                String chatId3 = this.key;
                this.viewModel.loadFiles(chatId3, false);
                break;
            case 3:
                String chatId4 = this.key;
                this.viewModel.loadFiles(chatId4, true);
                break;
            case 4:
                String chatId5 = this.key;
                this.viewModel.loadLinks(chatId5, false);
                break;
            // Covers variant 5 and any higher value.
            default:
                String chatId6 = this.key;
                this.viewModel.loadLinks(chatId6, true);
                break;
        }
        return Unit.INSTANCE;
    }
}
