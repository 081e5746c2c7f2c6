/*
 * Holds the arguments for one of two screen-content calls and runs it with a given composer. The
 * first constructor sets kind 0 and stores a ChatSearchState, a FocusRequester and callbacks for
 * ChatSearchOverlayKt.searchInputContent. The second sets kind 1 and stores State objects and a
 * PlaybackSettingsViewModel for PlaybackSettingsScreenKt.settingsScreenContent. The shared fields
 * are typed Object so either set fits, and invoke casts them back according to kind.
 */
package live.vync.features.messaging.components.organisms;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.messaging.viewmodel.ChatSearchState;
import live.vync.features.settings.screens.PlaybackSettingsScreenKt;
import live.vync.features.settings.viewmodel.PlaybackSettingsViewModel;

public final class SearchOverlayContent implements Function2 {
    public final int kind;
    /**
     * In kind 1, these Object fields hold State values, and onScopeChanged holds the
     * PlaybackSettingsViewModel, whatever the field name suggests.
     */
    public final Object viewModel;
    public final Object focusRequester;
    public final Object onQueryChanged;
    public final Object onItemSelected;
    public final Object onScopeChanged;
    public final Object onSubmit;
    public final Object onDismiss;
    public final Object query;
    public final Object overlayContent;
    /**
     * queryState, focusState and visibleState are typed MutableState, and both kinds use them
     * without a cast.
     */
    public final MutableState queryState;
    public final MutableState focusState;
    public final MutableState visibleState;

    public SearchOverlayContent(ChatSearchState viewModel, FocusRequester focusRequester, Function1 onQueryChanged, Function0 onDismiss, Function1 onItemSelected, Function1 onScopeChanged, Function1 onSubmit, MutableState queryState, MutableState focusState, MutableState visibleState, String query, Function2 overlayContent) {
        // kind is fixed by the constructor chosen, which ties each branch of invoke to the types
        // that constructor accepted.
        this.kind = 0;
        this.viewModel = viewModel;
        this.focusRequester = focusRequester;
        this.onQueryChanged = onQueryChanged;
        this.onDismiss = onDismiss;
        this.onItemSelected = onItemSelected;
        this.onScopeChanged = onScopeChanged;
        this.onSubmit = onSubmit;
        this.queryState = queryState;
        this.focusState = focusState;
        this.visibleState = visibleState;
        this.query = query;
        this.overlayContent = overlayContent;
    }

    /**
     * The parameter order differs from the first constructor, and each argument lands in the field
     * named like its parameter; for example, the PlaybackSettingsViewModel goes into
     * onScopeChanged.
     */
    public SearchOverlayContent(MutableState queryState, MutableState focusState, MutableState visibleState, State viewModel, State focusRequester, State onQueryChanged, State onItemSelected, State onSubmit, State onDismiss, State query, State overlayContent, PlaybackSettingsViewModel onScopeChanged) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.focusRequester = focusRequester;
        this.onQueryChanged = onQueryChanged;
        this.onItemSelected = onItemSelected;
        this.onScopeChanged = onScopeChanged;
        this.onSubmit = onSubmit;
        this.onDismiss = onDismiss;
        this.query = query;
        this.overlayContent = overlayContent;
        this.queryState = queryState;
        this.focusState = focusState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // Each branch casts to exactly the types its constructor took, and the fields are final,
        // so the kind chosen at construction decides which casts run.
        switch (kind) {
            case 0:
                {
                    ChatSearchState viewModel = (ChatSearchState) this.viewModel;
                    FocusRequester focusRequester = (FocusRequester) this.focusRequester;
                    Function1 onQueryChanged = (Function1) this.onQueryChanged;
                    Function0 onDismiss = (Function0) this.onDismiss;
                    Function1 onItemSelected = (Function1) this.onItemSelected;
                    Function1 onScopeChanged = (Function1) this.onScopeChanged;
                    Function1 onSubmit = (Function1) this.onSubmit;
                    String query = (String) this.query;
                    Function2 overlayContent = (Function2) this.overlayContent;
                    Composer composer = (Composer) composerValue;
                    // Unboxing throws NullPointerException when changedValue is null.
                    int changed = (Integer) changedValue;
                    // Arguments follow the kind 0 constructor, with the three MutableState fields
                    // placed between onSubmit and query.
                    return ChatSearchOverlayKt.searchInputContent(viewModel, focusRequester, onQueryChanged, onDismiss, onItemSelected, onScopeChanged, onSubmit, queryState, focusState, visibleState, query, overlayContent, composer, changed);
                }
            default:
                {
                    State viewModel = (State) this.viewModel;
                    State focusRequester = (State) this.focusRequester;
                    State onQueryChanged = (State) this.onQueryChanged;
                    State onItemSelected = (State) this.onItemSelected;
                    PlaybackSettingsViewModel onScopeChanged = (PlaybackSettingsViewModel) this.onScopeChanged;
                    State onSubmit = (State) this.onSubmit;
                    State onDismiss = (State) this.onDismiss;
                    State query = (State) this.query;
                    State overlayContent = (State) this.overlayContent;
                    Composer composer = (Composer) composerValue;
                    int changed = (Integer) changedValue;
                    // Here the three MutableState fields come after overlayContent, just before
                    // the composer, so their position differs from the kind 0 call.
                    return PlaybackSettingsScreenKt.settingsScreenContent(viewModel, focusRequester, onQueryChanged, onItemSelected, onScopeChanged, onSubmit, onDismiss, query, overlayContent, queryState, focusState, visibleState, composer, changed);
                }
        }
    }
}
