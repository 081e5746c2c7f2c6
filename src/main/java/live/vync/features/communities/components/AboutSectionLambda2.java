/*
 * Builds a Compose content lambda that takes a Composer and an Integer and renders one row, picked
 * by which constructor built it. The first constructor leads to
 * AboutContentSectionKt.renderSectionWithIcon, and the second leads to
 * DeleteFeedOverlayKt.optionRowContent. Both capture the same icon, title, subtitle, click
 * callback, modifier, enabled flag and two change masks, only in a different argument order.
 * invoke forwards all of them unchanged and returns the target's result.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import mk.DeleteFeedOverlayKt;

public final class AboutSectionLambda2 implements Function2 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke sends any value other than 0
     * to the option row.
     */
    public final int classId;
    /**
     * Used as the change masks for the target call, taken exactly as captured at construction.
     */
    public final int $changed;
    public final int $changed1;
    public final int $icon;
    public final Function0 $onClick;
    public final Modifier $modifier;
    public final boolean $enabled;
    public final String $subtitle;
    public final String $title;

    public AboutSectionLambda2(String str, String str2, boolean z, Function0 function0, int i, Modifier modifier, int i2, int i3) {
        this.classId = 0;
        this.$title = str;
        this.$subtitle = str2;
        this.$enabled = z;
        this.$onClick = function0;
        this.$icon = i;
        this.$modifier = modifier;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    public AboutSectionLambda2(int i, String str, String str2, Function0 function0, Modifier modifier, boolean z, int i2, int i3) {
        this.classId = 1;
        this.$icon = i;
        this.$title = str;
        this.$subtitle = str2;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$enabled = z;
        this.$changed = i2;
        this.$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return AboutContentSectionKt.renderSectionWithIcon(this.$icon, this.$title, this.$subtitle, this.$onClick, this.$modifier, this.$enabled, composer, this.$changed, this.$changed1);
            }
            // Uses the same argument order as case 0, so both targets must keep matching parameter
            // lists.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                return DeleteFeedOverlayKt.optionRowContent(this.$icon, this.$title, this.$subtitle, this.$onClick, this.$modifier, this.$enabled, composer, this.$changed, this.$changed1);
            }
        }
    }
}
