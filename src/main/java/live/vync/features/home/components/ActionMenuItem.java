/*
 * Holds one menu entry: its title, whether it can be chosen, and the no-argument callback to run
 * when it is picked.
 */
package live.vync.features.home.components;

import kotlin.jvm.functions.Function0;

public final class ActionMenuItem {
    public final Function0 onClick;
    public final String title;
    public final boolean enabled;

    public ActionMenuItem(boolean enabled, String title, Function0 onClick) {
        this.onClick = onClick;
        this.title = title;
        this.enabled = enabled;
    }
}
