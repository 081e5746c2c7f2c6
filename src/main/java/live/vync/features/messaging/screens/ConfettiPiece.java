/*
 * Lazy-list item content for two settings rows. Kind 0 draws the change-icon row and any other
 * kind draws the media-permission row. Each row is given the conversation success state, spacing
 * and the two captured states, plus the item scope, composer and change mask supplied by the list.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

import live.vync.features.messaging.viewmodel.ConversationSuccessState;

public final class ConfettiPiece implements Function3 {
    public final int kind;
    public final ConversationSuccessState viewModel;
    public final float spacing;
    public final State scrollState;
    public final MutableState selectedState;

    /**
     * The field named viewModel holds a ConversationSuccessState, and both branches pass it as the
     * first argument.
     */
    public ConfettiPiece(ConversationSuccessState viewModel, float spacing, State scrollState, MutableState selectedState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.spacing = spacing;
        this.scrollState = scrollState;
        this.selectedState = selectedState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ChatSettingsScreenKt.changeIconRow(this.viewModel, this.spacing, this.scrollState, this.selectedState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                // Every kind other than 0 lands here, so an unexpected kind still renders the
                // media-permission row.
                return ChatSettingsScreenKt.mediaPermissionRow(this.viewModel, this.spacing, this.scrollState, this.selectedState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
