/*
 * Maps integer kinds to static composable bodies that take only a Composer and a boxed Integer, so
 * one class stands in for many slot functions that capture no data. Each call switches on the kind
 * and forwards both arguments unchanged. Because only the kind is stored, two instances with the
 * same kind render the same content.
 */
package live.vync.features.communities.screens;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import live.vync.features.communities.screens.create.CreateScreenComposables;

public final class ComposableDispatcher implements Function2 {
    public final int kind;

    /**
     * Any int is accepted; values outside 0 to 28 all reach the default branch.
     */
    public ComposableDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Integer, so another Number type throws. Kinds 0 and 1
        // draw the closed and empty slots, and 2 to 8 are CancelledSlotState parts in the order
        // title, text, icon, label, button, header, footer.
        switch (this.kind) {
            case 0:
                return ClosedSlot.content((Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return EmptySlot.content((Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return CancelledSlotState.titleContent((Composer) obj, ((Integer) obj2).intValue());
            case 3:
                return CancelledSlotState.textContent((Composer) obj, ((Integer) obj2).intValue());
            case 4:
                return CancelledSlotState.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 5:
                return CancelledSlotState.labelContent((Composer) obj, ((Integer) obj2).intValue());
            case 6:
                return CancelledSlotState.buttonContent((Composer) obj, ((Integer) obj2).intValue());
            case 7:
                return CancelledSlotState.headerContent((Composer) obj, ((Integer) obj2).intValue());
            case 8:
                return CancelledSlotState.footerContent((Composer) obj, ((Integer) obj2).intValue());
            // Kind 9 is the search icon, 10 the delete confirmation hint, and 11 and 12 the title
            // and message from CoroutineErrors.
            case 9:
                return CommunitySearchComposables.iconLambda((Composer) obj, ((Integer) obj2).intValue());
            case 10:
                return CommunitySettingsComposables.deleteConfirmHintContent((Composer) obj, ((Integer) obj2).intValue());
            case 11:
                return CoroutineErrors.titleContent((Composer) obj, ((Integer) obj2).intValue());
            case 12:
                return CoroutineErrors.messageContent((Composer) obj, ((Integer) obj2).intValue());
            // Kinds 13 to 19 cover SocialLinkTextTransforms in the order icon, title, label,
            // placeholder, supporting, leading, trailing.
            case 13:
                return SocialLinkTextTransforms.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 14:
                return SocialLinkTextTransforms.titleContent((Composer) obj, ((Integer) obj2).intValue());
            case 15:
                return SocialLinkTextTransforms.labelContent((Composer) obj, ((Integer) obj2).intValue());
            case 16:
                return SocialLinkTextTransforms.placeholderContent((Composer) obj, ((Integer) obj2).intValue());
            case 17:
                return SocialLinkTextTransforms.supportingContent((Composer) obj, ((Integer) obj2).intValue());
            case 18:
                return SocialLinkTextTransforms.leadingContent((Composer) obj, ((Integer) obj2).intValue());
            case 19:
                return SocialLinkTextTransforms.trailingContent((Composer) obj, ((Integer) obj2).intValue());
            // Kinds 20 to 28 cover CreateScreenComposables in the order title, navigation icon,
            // action, icon, placeholder, label, supporting, button, header.
            case 20:
                return CreateScreenComposables.titleContent((Composer) obj, ((Integer) obj2).intValue());
            case 21:
                return CreateScreenComposables.navigationIconContent((Composer) obj, ((Integer) obj2).intValue());
            case 22:
                return CreateScreenComposables.actionContent((Composer) obj, ((Integer) obj2).intValue());
            case 23:
                return CreateScreenComposables.iconContent((Composer) obj, ((Integer) obj2).intValue());
            case 24:
                return CreateScreenComposables.placeholderContent((Composer) obj, ((Integer) obj2).intValue());
            case 25:
                return CreateScreenComposables.labelContent((Composer) obj, ((Integer) obj2).intValue());
            case 26:
                return CreateScreenComposables.supportingContent((Composer) obj, ((Integer) obj2).intValue());
            case 27:
                return CreateScreenComposables.buttonContent((Composer) obj, ((Integer) obj2).intValue());
            case 28:
                return CreateScreenComposables.headerContent((Composer) obj, ((Integer) obj2).intValue());
            // The default serves kind 29 for the create screen footer and also catches any
            // out-of-range kind, so a wrong value draws that footer instead of throwing.
            default:
                return CreateScreenComposables.footerContent((Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
