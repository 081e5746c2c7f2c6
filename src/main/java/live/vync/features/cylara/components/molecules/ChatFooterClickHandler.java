/*
 * Chat footer click handler that sets a Timber tag and calls ErrorReporter.d, then runs at most
 * one of two captured callbacks depending on the flags.
 */
package live.vync.features.cylara.components.molecules;

import reporting.ErrorReporter;
import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChatFooterClickHandler implements Function0<Unit> {
    public final boolean chatEnabled;
    public final Function0<Unit> onEnabledClick;
    public final boolean hostOnly;
    public final Function0<Unit> onDisabledClick;

    public ChatFooterClickHandler(boolean chatEnabled, boolean unusedFlag, Function0<Unit> onEnabledClick, boolean hostOnly, Function0<Unit> onDisabledClick) {
        this.chatEnabled = chatEnabled;
        this.onEnabledClick = onEnabledClick;
        this.hostOnly = hostOnly;
        this.onDisabledClick = onDisabledClick;
    }

    @Override
    public final Unit invoke() {
        Timber.tag("CylaRaChatFooter");
        ErrorReporter.d();
        // An enabled chat takes precedence over hostOnly; with chat disabled and hostOnly false,
        // no callback runs.
        if (this.chatEnabled) {
            this.onEnabledClick.invoke();
        } else if (this.hostOnly) {
            this.onDisabledClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
