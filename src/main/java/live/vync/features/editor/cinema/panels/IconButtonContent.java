/*
 * Holds an icon, its content description, a click callback and change flags, and when invoked with
 * a Composer draws one of two buttons: TrimPanelKt.callRotateStepButton for kind 0 and
 * MyCommunitiesComponents.TrailingActionUpdate for any other kind.
 */
package live.vync.features.editor.cinema.panels;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.profile.components.MyCommunitiesComponents;

public final class IconButtonContent implements Function2 {
    /**
     * Only 0 is treated specially; every other value, negative ones included, takes the
     * TrailingActionUpdate branch.
     */
    public final int kind;
    public final ImageVector icon;
    public final String contentDescription;
    public final Function0 onClick;
    public final int changedFlags;

    public IconButtonContent(ImageVector icon, String contentDescription, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches pass changedFlags unchanged and return the callee's result; the int
        // argument is unboxed but otherwise ignored.
        switch (kind) {
            case 0:
                ImageVector imageVector = this.icon;
                return TrimPanelKt.callRotateStepButton(imageVector, this.contentDescription, this.onClick, composer, this.changedFlags);
            default:
                ImageVector imageVector2 = this.icon;
                return MyCommunitiesComponents.TrailingActionUpdate(imageVector2, this.contentDescription, this.onClick, composer, this.changedFlags);
        }
    }
}
