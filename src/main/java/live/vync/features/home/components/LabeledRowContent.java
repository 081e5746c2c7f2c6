/*
 * Turns a stored color and a variant into a three-argument content function. It forwards to either
 * CommentPartsKt.ShareActionIcon or ProfileBioKt.RenderBioText and returns their result.
 */
package live.vync.features.home.components;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import live.vync.features.profile.components.ProfileBioKt;

public final class LabeledRowContent implements Function3 {
    public final int variant;
    public final long color;

    public LabeledRowContent(long j, int i) {
        this.variant = i;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.variant;
        long j = this.color;
        switch (i) {
            // Variant 0 expects a RowScope as the first argument; any other type fails with
            // ClassCastException.
            case 0:
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return CommentPartsKt.ShareActionIcon(j, rowScope, composer, intValue);
            // Any other variant expects the first argument to be a String, the text passed along
            // with the color.
            default:
                String str = (String) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return ProfileBioKt.RenderBioText(j, str, composer2, intValue2);
        }
    }
}
