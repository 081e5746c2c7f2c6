/*
 * Opens one of three per-conversation sections by building a route from a fixed prefix and the
 * captured conversation id, then handing that route to the SettingsNavigator.
 */
package live.vync.features.messaging.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.SettingsNavigator;

public final class ConversationSectionNavigation implements Function0 {
    // Selects which conversation section this instance opens.
    public final int variant;
    public final SettingsNavigator $navigator;
    public final String $conversationId;

    public ConversationSectionNavigation(SettingsNavigator settingsNavigator, String str, int variant) {
        this.variant = variant;
        this.$navigator = settingsNavigator;
        this.$conversationId = str;
    }

    @Override
    public final Object invoke() {
        // Variant 0 opens shared, variant 1 opens events, and any other value opens polls. For
        // example, variant 1 with id "abc" navigates to "conversation_events/abc".
        switch (this.variant) {
            case 0:
                {
                    // The id is appended as it is; Java concatenation turns a null id into the
                    // text null.
                    String route = "conversation_shared/" + this.$conversationId;
                    SettingsNavigator.navigate(this.$navigator, route);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String route = "conversation_events/" + this.$conversationId;
                    SettingsNavigator.navigate(this.$navigator, route);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String route = "conversation_polls/" + this.$conversationId;
                    SettingsNavigator.navigate(this.$navigator, route);
                    return Unit.INSTANCE;
                }
        }
    }
}
