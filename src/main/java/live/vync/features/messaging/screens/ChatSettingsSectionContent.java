/*
 * Lazy-list item content that renders the open-community row for kind 0 and the allowed-content
 * row for any other kind. Both rows get the same captured spacing, item-click callback, label and
 * expanded state, together with the scope, composer and change mask from the list.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ChatSettingsSectionContent implements Function3 {
    public final int kind;
    public final float spacing;
    public final Function1 onItemClick;
    public final String label;
    public final State expandedState;

    /**
     * Unlike the per-row constructors in the neighbouring row class, kind comes from the caller
     * here, and only 0 is told apart from the rest.
     */
    public ChatSettingsSectionContent(float spacing, Function1 onItemClick, String label, State expandedState, int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.onItemClick = onItemClick;
        this.label = label;
        this.expandedState = expandedState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                return ChatSettingsScreenKt.openCommunityRow(this.spacing, this.onItemClick, this.label, this.expandedState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return ChatSettingsScreenKt.allowedContentRow(this.spacing, this.onItemClick, this.label, this.expandedState, (LazyItemScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
