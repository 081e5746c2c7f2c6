/*
 * Captures the arguments of one CommunityCardActionsRecompose call so the card's action row can be
 * composed again with the same values. invoke casts its first argument to a Composer. It passes
 * that composer along with the three stored flags, the CommunityCardState, the five click handlers
 * and the modifier, then returns whatever the call returns. Both stored masks are handed on
 * exactly as captured, with no updateChangedFlags step in this class.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import reports.CommunityCardState;

// Restarts the card actions composable with the arguments captured at the last composition.
public final class CommunityIdentityCardWrapper implements Function2 {
    public final int changed;
    /**
     * Second mask, passed as the last argument without any change.
     */
    public final int dirty;
    public final boolean isActive;
    public final boolean isEnabled;
    public final boolean isHighlighted;
    public final Modifier modifier;
    public final Function0 onMoreClick;
    public final Function0 onPrimaryClick;
    public final Function0 onRefresh;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final CommunityCardState state;

    public CommunityIdentityCardWrapper(boolean isActive, boolean isHighlighted, boolean isEnabled, CommunityCardState state, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onMoreClick, Function0 onRefresh, Modifier modifier, int changed, int dirty) {
        this.isActive = isActive;
        this.isHighlighted = isHighlighted;
        this.isEnabled = isEnabled;
        this.state = state;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onMoreClick = onMoreClick;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
        this.changed = changed;
        this.dirty = dirty;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Returns the callee's result directly instead of Unit, so whatever
        // CommunityCardActionsRecompose returns becomes this lambda's result.
        return CommunityIdentityComponents.CommunityCardActionsRecompose(this.isActive, this.isHighlighted, this.isEnabled, this.state, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onMoreClick, this.onRefresh, this.modifier, composer, this.changed, this.dirty);
    }
}
