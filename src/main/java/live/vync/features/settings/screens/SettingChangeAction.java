/*
 * Binds one PlaybackQuality option to a no-argument click handler. invoke passes the stored
 * quality to onChange and only then calls onDone, so the new value is reported before the
 * follow-up callback runs.
 */
package live.vync.features.settings.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import live.vync.core.settings.PlaybackQuality;

public final class SettingChangeAction implements Function0 {
    public final int kind;
    public final Function1 onChange;
    public final PlaybackQuality quality;
    public final Function0 onDone;

    public SettingChangeAction(Function1 function1, PlaybackQuality playbackQuality, Function0 function0, int i) {
        this.kind = i;
        this.onChange = function1;
        this.quality = playbackQuality;
        this.onDone = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches make the same two calls in the same order, so the kind value does not
        // change behaviour here.
        switch (this.kind) {
            case 0:
                this.onChange.invoke(this.quality);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.onChange.invoke(this.quality);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
