/*
 * Packs the arguments of one of two composable calls into a single Function2 so the call can be
 * made again later with a Composer and a change-flag int. The constructor chosen sets variant: the
 * UiState constructor sets 0 and routes invoke to CommunitiesDiscoveryTemplate, and the navigator
 * constructor sets 1 and routes to ChatSettingsScreen. The shared Object fields hold different
 * arguments in each variant and are cast back in invoke, so each constructor and its invoke branch
 * must agree on which field carries which value. The last three ints are passed on as the callee's
 * change and default flags.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.communities.viewmodel.UiState;
import live.vync.features.messaging.screens.ChatSettingsScreenKt;
import live.vync.features.messaging.viewmodel.ChatSettingsViewModel;
import navigation.SettingsNavigator;

public final class ApplicationComponent implements Function2 {
    /**
     * 0 selects the discovery template and any other value selects the chat settings screen; only
     * the two constructors set it.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds the spotlight List in variant 0 and the onUpdate Function2 in variant 1, and is read
     * back with the cast that matches.
     */
    public final Object itemsOrHandler;
    public final String text;
    public final Object extra;
    public final Function1 onOpenRoom;
    public final Function1 onOpenMember;
    public final Function1 onOpenEvent;
    public final Function0 onBack;
    /**
     * Holds the PaddingValues in variant 0 and the onLeave Function1 in variant 1.
     */
    public final Object paddingOrHandler;
    /**
     * Holds the Modifier in variant 0 and the ChatSettingsViewModel in variant 1.
     */
    public final Object modifierOrModel;
    public final Function1 onRefresh;
    /**
     * changed and changed1 are the callee's two change-flag words, and defaults is its bitmask of
     * parameters left at their default values.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ApplicationComponent(UiState popular, UiState recent, UiState events, List spotlights, String query, UiState suggestedRooms, Function1 onOpenRoom, Function1 onOpenMember, Function1 onOpenEvent, Function0 onBack, PaddingValues padding, Modifier modifier, Function1 onRefresh, int changed, int changed1, int defaults) {
        this.variant = 0;
        this.first = popular;
        this.second = recent;
        this.third = events;
        this.itemsOrHandler = spotlights;
        this.text = query;
        this.extra = suggestedRooms;
        this.onOpenRoom = onOpenRoom;
        this.onOpenMember = onOpenMember;
        this.onOpenEvent = onOpenEvent;
        this.onBack = onBack;
        this.paddingOrHandler = padding;
        this.modifierOrModel = modifier;
        this.onRefresh = onRefresh;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // If variant did not match the types stored in the fields, the casts below would throw
        // ClassCastException, so the fields must be set only by the matching constructor.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // changed | 1 sets the lowest flag bit, which Compose treats as a forced call, so
                // the template does not skip; changed1 goes through updateChangedFlags without
                // that bit.
                CommunitiesDiscoveryTemplateKt.CommunitiesDiscoveryTemplate((UiState) this.first, (UiState) this.second, (UiState) this.third, (List) this.itemsOrHandler, this.text, (UiState) this.extra, this.onOpenRoom, this.onOpenMember, this.onOpenEvent, this.onBack, (PaddingValues) this.paddingOrHandler, (Modifier) this.modifierOrModel, this.onRefresh, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // The argument order does not follow the field names: text carries roomId, and
                // second and third carry the room name and description, as the second constructor
                // stored them.
                ChatSettingsScreenKt.ChatSettingsScreen((SettingsNavigator) this.first, this.text, (String) this.second, (String) this.third, (Function2) this.extra, this.onOpenRoom, (Function2) this.itemsOrHandler, this.onOpenMember, this.onOpenEvent, this.onRefresh, (Function1) this.paddingOrHandler, this.onBack, (ChatSettingsViewModel) this.modifierOrModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the chat settings arguments in the same fields the discovery constructor uses, so the
     * position of each value in a field matters.
     */
    public ApplicationComponent(SettingsNavigator navigator, String roomId, String roomName, String roomDescription, Function2 onConfirm, Function1 onSelect, Function2 onUpdate, Function1 onMute, Function1 onPin, Function1 onReport, Function1 onLeave, Function0 onBack, ChatSettingsViewModel viewModel, int changed, int changed1, int defaults) {
        this.variant = 1;
        this.first = navigator;
        this.text = roomId;
        this.second = roomName;
        this.third = roomDescription;
        this.extra = onConfirm;
        this.onOpenRoom = onSelect;
        this.itemsOrHandler = onUpdate;
        this.onOpenMember = onMute;
        this.onOpenEvent = onPin;
        this.onRefresh = onReport;
        this.paddingOrHandler = onLeave;
        this.onBack = onBack;
        this.modifierOrModel = viewModel;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }
}
