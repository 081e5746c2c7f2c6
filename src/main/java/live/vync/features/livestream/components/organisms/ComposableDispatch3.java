/*
 * Routes three-argument composable slot calls to shared content functions by $kind, for livestream
 * and messaging screens alike. For every kind except 19, the first argument is the receiver scope,
 * the second is the Composer, and the third is the boxed changed-flags int. Each target is called
 * with those three values and its result is returned. A caller must pair its kind with a scope of
 * the matching type, or the cast throws ClassCastException.
 */
package live.vync.features.livestream.components.organisms;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.gift.GiftRecipientLabelHolder;
import live.vync.features.livestream.screens.LiveTabComposables;
import live.vync.features.messaging.components.atoms.EncryptionToastSingletons;
import live.vync.features.messaging.components.bottomsheets.MuteMemberSingletons;
import live.vync.features.messaging.components.molecules.BubbleLambdas;
import live.vync.features.messaging.components.organisms.AttachmentTrySingletons;
import live.vync.features.messaging.components.organisms.ChatMediaActionSingletons;
import live.vync.features.messaging.events.ChatEventSingletons;
import live.vync.features.messaging.screens.AllowedContentComposables;
import live.vync.features.messaging.screens.ChatScreenSingletonsKt;
import live.vync.features.messaging.screens.ChatSettingsScreenLambdas;
import live.vync.features.messaging.screens.MessageRequestLambdas;
import live.vync.features.messaging.screens.RequestStateComposables;

public final class ComposableDispatch3 implements Function3 {
    public final int $kind;

    public ComposableDispatch3(int i) {
        this.$kind = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds 0 to 2 expect a RowScope and fill livestream row slots: trailing, leading and the
        // gift recipient label.
        switch (this.$kind) {
            case 0:
                return LivestreamScreenComposables.trailingContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return LivestreamScreenComposables.leadingContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return GiftRecipientLabelHolder.renderRecipientLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Kinds 3 to 7 expect a LazyItemScope and each emits one fixed item of the live tab
            // list.
            case 3:
                return LiveTabComposables.topRooms((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 4:
                return LiveTabComposables.happeningNow((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return LiveTabComposables.feedDivider((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6:
                return LiveTabComposables.upcoming((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 7:
                return LiveTabComposables.spacer((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Kind 8 is the only one that expects an AnimatedVisibilityScope.
            case 8:
                return EncryptionToastSingletons.invoke((AnimatedVisibilityScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Kinds 9 to 18 expect a RowScope and fill messaging row slots such as button labels
            // and chat event text.
            case 9:
                return MuteMemberSingletons.muteLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 10:
                return BubbleLambdas.bubbleContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11:
                return AttachmentTrySingletons.renderCancelSelectionLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 12:
                return AttachmentTrySingletons.renderSelectMediaLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 13:
                return ChatMediaActionSingletons.renderLeading((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 14:
                return ChatMediaActionSingletons.renderTrailing((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 15:
                return ChatEventSingletons.renderEventTitle((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16:
                return ChatEventSingletons.renderEventSubtitle((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 17:
                return ChatEventSingletons.renderEventBody((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 18:
                return ChatEventSingletons.renderEventFooter((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Kind 19 breaks the pattern: it takes three Strings, casts them, and does nothing
            // with them except return Unit. A non-String argument still throws at the cast.
            case 19:
                String str = (String) obj;
                String str2 = (String) obj2;
                String str3 = (String) obj3;
                return Unit.INSTANCE;
            // Kind 20 expects a LazyItemScope, unlike the row-slot kinds around it.
            case 20:
                return AllowedContentComposables.renderHeader((LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Kinds 21 to 28 expect a RowScope and fill request and delete dialog slots.
            case 21:
                return RequestStateComposables.primaryContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 22:
                return RequestStateComposables.secondaryContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 23:
                return MessageRequestLambdas.acceptLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 24:
                return MessageRequestLambdas.declineLabel((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 25:
                return ChatScreenSingletonsKt.deleteForEveryoneContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 26:
                return ChatScreenSingletonsKt.deleteForMeContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 27:
                return ChatScreenSingletonsKt.deleteForMeAltContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 28:
                return ChatScreenSingletonsKt.cancelContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            // Every kind not listed above, including 29, lands here, so a wrong kind renders the
            // retry label instead of failing.
            default:
                return ChatSettingsScreenLambdas.retryLabelContent((RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
