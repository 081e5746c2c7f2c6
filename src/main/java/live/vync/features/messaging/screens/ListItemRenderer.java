/*
 * Adapts three moderation settings rows to the three-argument lazy list item form. The arguments
 * arrive as the item scope, the composer and the change flags. Kind picks permissionsItem for 0,
 * bannedMembersItem for 1, and moderationLogItem for any other value. Every row receives the same
 * captured fraction, enabled flag, click callback and label.
 */
package live.vync.features.messaging.screens;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ListItemRenderer implements Function3 {
    public final float fraction;
    public final boolean enabled;
    public final Function1 onClick;
    public final String label;
    public final int kind;

    public ListItemRenderer(float fraction, boolean enabled, Function1 onClick, String label, int kind) {
        this.kind = kind;
        this.fraction = fraction;
        this.enabled = enabled;
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                LazyItemScope $this$item = (LazyItemScope) obj;
                Composer $composer = (Composer) obj2;
                // The flags arrive boxed; the Integer cast and unboxing fail on a null or
                // non-Integer value.
                int $changed = (Integer) obj3;
                return ModerationSettingsRows.permissionsItem(this.fraction, this.enabled, this.onClick, this.label, $this$item, $composer, $changed);
            case 1:
                LazyItemScope $this$item2 = (LazyItemScope) obj;
                Composer $composer2 = (Composer) obj2;
                int $changed2 = (Integer) obj3;
                return ModerationSettingsRows.bannedMembersItem(this.fraction, this.enabled, this.onClick, this.label, $this$item2, $composer2, $changed2);
            // Any kind other than 0 or 1 renders the moderation log row.
            default:
                LazyItemScope $this$item3 = (LazyItemScope) obj;
                Composer $composer3 = (Composer) obj2;
                int $changed3 = (Integer) obj3;
                return ModerationSettingsRows.moderationLogItem(this.fraction, this.enabled, this.onClick, this.label, $this$item3, $composer3, $changed3);
        }
    }
}
