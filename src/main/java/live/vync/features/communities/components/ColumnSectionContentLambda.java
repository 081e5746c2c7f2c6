/*
 * Captures a community, an owner flag and an edit callback, and invoke routes them to one of six
 * AboutContentSectionKt renderers chosen by classId. Cases 0 to 2 treat the first argument as a
 * ColumnScope and render the overview, purpose or social-links content. Later cases treat it as a
 * LazyItemScope and render the matching panel. The second argument is always the Composer, and the
 * third is unboxed into the change mask passed to the renderer.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.profile.models.Community;

public final class ColumnSectionContentLambda implements Function3 {
    /**
     * Supplied by the caller. 0, 1 and 2 pick column content, and 3 and 4 pick the overview and
     * purpose panels. Any other value, including a negative one, falls through to the social-links
     * panel.
     */
    public final int classId;
    public final Community $community;
    public final boolean $isOwner;
    public final Function0 $onEditClick;

    public ColumnSectionContentLambda(Community community, boolean z, Function0 function0, int i) {
        this.classId = i;
        this.$community = community;
        this.$isOwner = z;
        this.$onEditClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The scope cast must match the case. A LazyItemScope reaching cases 0 to 2, or a
        // ColumnScope reaching case 3 or above, throws ClassCastException unless the object
        // implements both interfaces.
        switch (this.classId) {
            case 0: {
                int intValue = ((Integer) obj3).intValue();
                return AboutContentSectionKt.renderOverviewContent(this.$community, this.$isOwner, this.$onEditClick, (ColumnScope) obj, (Composer) obj2, intValue);
            }
            case 1: {
                int intValue = ((Integer) obj3).intValue();
                return AboutContentSectionKt.renderPurposeContent(this.$community, this.$isOwner, this.$onEditClick, (ColumnScope) obj, (Composer) obj2, intValue);
            }
            case 2: {
                int intValue = ((Integer) obj3).intValue();
                return AboutContentSectionKt.renderSocialLinksContent(this.$community, this.$isOwner, this.$onEditClick, (ColumnScope) obj, (Composer) obj2, intValue);
            }
            // From here on the scope and composer are cast into named locals before the call, but
            // the arguments passed are the same as in cases 0 to 2.
            case 3: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return AboutContentSectionKt.renderOverviewPanel(this.$community, this.$isOwner, this.$onEditClick, lazyItemScope, composer, intValue);
            }
            case 4: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return AboutContentSectionKt.renderPurposePanel(this.$community, this.$isOwner, this.$onEditClick, lazyItemScope2, composer2, intValue);
            }
            default: {
                LazyItemScope lazyItemScope3 = (LazyItemScope) obj;
                Composer composer3 = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return AboutContentSectionKt.renderSocialLinksPanel(this.$community, this.$isOwner, this.$onEditClick, lazyItemScope3, composer3, intValue);
            }
        }
    }
}
