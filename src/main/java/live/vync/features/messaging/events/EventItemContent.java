/*
 * Draws one row of a lazy events list: it looks up the event at the row index, reads the current
 * label from the UI state and passes both to EventCard with three callbacks. Those callbacks are
 * kept in composition memory and rebuilt only when their inputs change. It captures the event
 * list, view model, conversation id, two click callbacks and the UI state at construction. The
 * typed invoke unboxes its arguments and delegates to the int overload, where the Compose change
 * bits decide whether the body runs or the previous output is reused.
 */
package live.vync.features.messaging.events;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import live.vync.features.chat.components.StateSetterLambda;
import live.social.features.messaging.models.ConversationEvent;

/**
 * Renders one row of the events list as an event card.
 */
public final class EventItemContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    /**
     * Read by position on every invocation, so the row index must be within its bounds.
     */
    public final List<ConversationEvent> $events;
    public final EventsViewModel $viewModel;
    public final String $conversationId;
    public final Function1 $onMessageClick;
    public final Function1 $onUserClick;
    /**
     * Read during composition, so a new UiState value causes this row to be composed again with
     * the new label.
     */
    public final State<UiState> $uiState;

    public EventItemContent(List<ConversationEvent> $events, EventsViewModel $viewModel, String $conversationId, Function1 $onMessageClick, Function1 $onUserClick, State<UiState> $uiState) {
        this.$events = $events;
        this.$viewModel = $viewModel;
        this.$conversationId = $conversationId;
        this.$onMessageClick = $onMessageClick;
        this.$onUserClick = $onUserClick;
        this.$uiState = $uiState;
    }

    @Override
    public Unit invoke(LazyItemScope $this$items, Integer index, Composer $composer, Integer $changed) {
        invoke($this$items, index.intValue(), $composer, $changed.intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
    public final void invoke(LazyItemScope $this$items, int index, Composer $composer, int $changed) {
        int dirty;
        // When the caller has not already settled whether the item scope changed, the composer is
        // asked: 4 means changed, 2 means the same.
        if (($changed & 6) == 0) {
            dirty = ($composer.changed($this$items) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // The same check for the index: 32 if it changed since the last composition, 16 if it did
        // not.
        if (($changed & 0x30) == 0) {
            dirty |= $composer.changed(index) ? 32 : 16;
        }
        // The mask 0x93 equals 147 and the comparison value is 146. The body may be skipped only
        // when the scope reports "same" (2), the index reports "same" (16), bit 0x80 is set and
        // bit 1 is clear. Any other combination makes the first argument true.
        if ($composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1,
                        "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Read before the replace group starts so that the event identity can be used as a
            // remember key below.
            ConversationEvent event = $events.get(index);
            // Must be paired with endReplaceGroup below on the same path; the remembered slots
            // inside it are consumed in order.
            $composer.startReplaceGroup(587080459);
            String label = $uiState.getValue().label;
            EventsViewModel viewModel = this.$viewModel;
            boolean changedInstance = $composer.changedInstance(viewModel);
            String conversationId = this.$conversationId;
            boolean handlerInvalid = changedInstance | $composer.changed(conversationId) | $composer.changedInstance(event);
            // Each rememberedValue call reads the next slot in this group, so the three remember
            // blocks must keep their order. Inserting or removing one would hand a cached object
            // of the wrong type to the casts that follow.
            Object handler = $composer.rememberedValue();
            // Rebuilt when the view model instance, the conversation id or the event instance
            // changes, or on first composition when the slot still holds the empty marker.
            if (handlerInvalid || handler == Composer.Companion.getEmpty()) {
                handler = new EventItemHandler(viewModel, conversationId, event);
                $composer.updateRememberedValue(handler);
            }
            Function1 onEventHandler = (Function1) handler;
            // Uses the same three keys as the handler, so both callbacks are always rebuilt
            // together for a new event.
            boolean actionInvalid = $composer.changedInstance(viewModel) | $composer.changed(conversationId) | $composer.changedInstance(event);
            Object action = $composer.rememberedValue();
            if (actionInvalid || action == Composer.Companion.getEmpty()) {
                action = new EventItemAction(viewModel, conversationId, event);
                $composer.updateRememberedValue(action);
            }
            Function0 onEventAction = (Function0) action;
            Function1 onMessageClick = this.$onMessageClick;
            boolean changed = $composer.changed(onMessageClick);
            Function1 onUserClick = this.$onUserClick;
            // Depends only on the two click callbacks, not on the event, so scrolling to a
            // different event in the same row position keeps this object.
            boolean setterInvalid = changed | $composer.changed(onUserClick);
            Object setter = $composer.rememberedValue();
            if (setterInvalid || setter == Composer.Companion.getEmpty()) {
                setter = new StateSetterLambda(1, onMessageClick, onUserClick);
                $composer.updateRememberedValue(setter);
            }
            // Receives the event, the current label, the remembered handler and action, and the
            // click setter cast to Function2.
            EventCardKt.EventCard(event, label, onEventHandler, onEventAction, (Function2) setter, null, $composer, ConversationEvent.$stable, 32);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // Reached only when shouldExecute returned false; the composer reuses this group's
        // previous output.
        $composer.skipToGroupEnd();
    }
}
