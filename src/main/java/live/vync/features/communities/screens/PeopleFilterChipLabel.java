/*
 * Composable label for a people-filter chip. It finds the filter's text resource through the
 * CommunityEnumMappings filter table, adds the count when one is given, and draws the result in
 * the theme's small body style. FilterChipItem creates it with the chip's filter and its chosen
 * count, and passes it in as the chip's label lambda.
 */
package live.vync.features.communities.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import live.vync.core.media.components.ComposeHelpers;
import live.vync.core.theme.AppTypography;
import app.feed.reports.PeopleFilter;
import strings.Strings;

public final class PeopleFilterChipLabel implements Function2 {
    public final PeopleFilter filter;
    /**
     * Null when the chip should show no number. FilterChipItem passes null for filters in cases 3
     * and 4 of its own table.
     */
    public final Integer count;

    @java.lang.Override()
    public final Object invoke(Object p1, Object p2) {
        invoke((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }

    public PeopleFilterChipLabel(PeopleFilter filter, Integer count) {
        this.filter = filter;
        this.count = count;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 27471, key = -1571116242, startOffset = 26837)
    public final void invoke(Composer $composer, int $changed) {
        // The body runs unless the low two bits equal 2, which means no change and no forcing,
        // subject to shouldExecute. When skipped, skipToGroupEnd keeps the previous text.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1571116242, $changed, -1,
                        "live.vync.features.communities.screens.PeopleControls.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (CommunityPeopleScreen.kt:632)");
            }
            float spacing = CommunityPeopleScreenKt.controlsSpacing;
            int labelRes;
            // Example: ordinal 0 reads case 1 and gives the all label; ordinal 3 reads case 4 and
            // gives the members label.
            switch (CommunityEnumMappings.$EnumSwitchMapping$1[this.filter.ordinal()]) {
                case 1:
                    labelRes = live.social.R.string.community_people_all;
                    break;
                case 2:
                    labelRes = live.social.R.string.community_people_owners;
                    break;
                case 3:
                    labelRes = live.social.R.string.community_people_moderators;
                    break;
                case 4:
                    labelRes = live.social.R.string.community_people_members;
                    break;
                // A slot left at 0 by the table's initializer lands here, and nothing is drawn.
                default:
                    androidx.media3.muxer.a_2.n();
                    return;
            }
            // The label is resolved through the current composition's resources rather than a
            // fixed string.
            String label = StringResources_androidKt.stringResource(labelRes, $composer, 0);
            // Example: with the owners label and count 3, the text is that label followed by
            // prefixedNumber(3, " "). With a null count, nothing is added after the label.
            Number count = this.count;
            // The count, when known, is appended to the label
            TextKt.Text_Nvy7gAk(Strings.concat(label, count != null ? ComposeHelpers.prefixedNumber(count.intValue(), " ") : ""),
                    null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    AppTypography.current().getBodySmall(), $composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        $composer.skipToGroupEnd();
    }
}
