/*
 * Holds the arguments of a profile list item and, when invoked with a Composer, passes them to one
 * of two restart functions chosen by id. Id 0 goes to the about-tab item and any other value goes
 * to the header-card item.
 */
package live.vync.features.profile.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfileContentLambda2 implements Function2 {

    public final int id;
    public final int iconRes;
    public final String text;
    public final long iconTint;
    public final long textColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * The constructor takes id last (i4) even though id is the first field. i2 and i3 are the
     * changed and defaults masks, which are forwarded as they are.
     */
    public ProfileContentLambda2(int i, String str, long j, long j2, Function0 function0, int i2, int i3, int i4) {
        this.id = i4;
        this.iconRes = i;
        this.text = str;
        this.iconTint = j;
        this.textColor = j2;
        this.onClick = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only id 0 is special-cased; every other id falls through to the header item.
        switch (this.id) {
            case 0:
                return ProfileAboutTabKt.restartAboutItem(this.iconRes, this.text, this.iconTint, this.textColor,
                        this.onClick, composer, this.changed, this.defaults);
            default:
                return ProfileHeaderCardKt.restartHeaderItem(this.iconRes, this.text, this.iconTint, this.textColor,
                        this.onClick, composer, this.changed, this.defaults);
        }
    }
}
