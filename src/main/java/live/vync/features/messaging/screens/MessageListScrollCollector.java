/*
 * Flow collector that passes chat list signals to the view model. Kind 0 forwards each emitted
 * list of visible messages to onMessagesVisible. Any other kind treats emissions as booleans and
 * asks for more messages only on true.
 */
package live.vync.features.messaging.screens;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import live.vync.features.messaging.viewmodel.ChatViewModel;

import kotlinx.coroutines.flow.FlowCollector;

public final class MessageListScrollCollector implements FlowCollector {
    public final int kind;
    public final ChatViewModel viewModel;

    public MessageListScrollCollector(ChatViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                this.viewModel.onMessagesVisible((List) value);
                return Unit.INSTANCE;
            default:
                // A false value does nothing, and each true value that arrives triggers another
                // load request.
                if (((Boolean) value).booleanValue()) {
                    this.viewModel.loadMoreMessages();
                }
                return Unit.INSTANCE;
        }
    }
}
