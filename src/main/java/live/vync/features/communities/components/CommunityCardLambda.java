/*
 * Two-argument composable callback that re-renders one selectable option row from a title,
 * subtitle, selected state, click handler, modifier and change flags captured at construction. The
 * kind chooses which row composable receives those eight values: a community about section, a
 * visibility option, a remove-member option or a video quality row.
 */
package live.vync.features.communities.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import live.vync.features.home.components.atoms.VisibilitySelectorKt;
import live.vync.features.messaging.components.bottomsheets.RemoveMemberSheets;
import live.vync.features.video.components.VideoQualitySelectorKt;

public final class CommunityCardLambda implements Function2 {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final boolean selected;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * General constructor. Its argument order differs from the field order, with changed first and
     * kind last.
     */
    public CommunityCardLambda(int changed, String title, String subtitle, Function0 onClick, Modifier modifier, boolean selected, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Shorter constructor that fixes kind at 3, which falls to the default branch and renders a
     * video quality row. Its parameter order differs from the general constructor's.
     */
    public CommunityCardLambda(String title, boolean selected, Function0 onClick, String subtitle, Modifier modifier, int changed, int defaults) {
        this.kind = 3;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // Each branch requires the second argument to be a non-null Integer. The getClass
                // call only forces the cast and the null check, and the value is not passed on.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return AboutContentSectionKt.renderSection(title, subtitle, selected, onClick, modifier, composer, changed, defaults);
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return VisibilitySelectorKt.updateVisibilityOption(title, subtitle, selected, onClick, modifier, composer, changed, defaults);
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return RemoveMemberSheets.RemoveOptionWithChangedFlags(title, subtitle, selected, onClick, modifier, composer, changed, defaults);
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return VideoQualitySelectorKt.qualityRowEntry(title, subtitle, selected, onClick, modifier, composer, changed, defaults);
            }
        }
    }
}
