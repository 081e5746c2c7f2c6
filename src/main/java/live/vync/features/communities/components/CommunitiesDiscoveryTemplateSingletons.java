/*
 * Defines nine fixed composable lambdas for the lazy-list items of a community discovery screen:
 * three section headers, two loading placeholders, two empty-state messages and two vertical
 * spacers. Each public field wraps a ChatLambda3 in a ComposableLambda under a fixed key, and each
 * public method forwards to a private body that renders the item. Every body follows one pattern.
 * It asks the composer whether to run, opens a trace event only while tracing is active, emits its
 * content and closes the trace. Otherwise it skips to the end of the group. Every body returns
 * Unit.
 */
package live.vync.features.communities.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.Unit;

import live.social.R;
import live.vync.features.chat.components.ChatLambda3;
import live.vync.features.communities.components.discovery.DiscoveryCommon;
import app.discovery.SpacingTokens;

/* Composable lambda singletons used by the communities discovery template. */
public abstract class CommunitiesDiscoveryTemplateSingletons {

    /**
     * Each of the nine fields wraps a ChatLambda3 built from an index between 6 and 14, is created
     * once when the class loads, and passes false as the tracked flag. Each key matches the key
     * that the like-named private body passes to traceEventStart and FunctionKeyMeta. Changing one
     * key without the others breaks that match.
     */
    public static final ComposableLambda trendingHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1310749578, false, new ChatLambda3(6));

    public static final ComposableLambda allCommunitiesHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1958932681, false, new ChatLambda3(7));

    public static final ComposableLambda exploreByInterestHeaderLambda = ComposableLambdaKt.composableLambdaInstance(1687851512, false, new ChatLambda3(8));

    /**
     * The category and discovery loading fields have different keys, but their bodies render the
     * same sectionLoadingDefault placeholder.
     */
    public static final ComposableLambda categoryLoadingLambda = ComposableLambdaKt.composableLambdaInstance(-1353776703, false, new ChatLambda3(9));

    public static final ComposableLambda categoryEmptyLambda = ComposableLambdaKt.composableLambdaInstance(2004455352, false, new ChatLambda3(10));

    /**
     * Both spacer fields likewise lead to identical bodies; only the key differs.
     */
    public static final ComposableLambda categorySpacerLambda = ComposableLambdaKt.composableLambdaInstance(-1909929960, false, new ChatLambda3(11));

    public static final ComposableLambda discoveryLoadingLambda = ComposableLambdaKt.composableLambdaInstance(-1682605857, false, new ChatLambda3(12));

    public static final ComposableLambda discoveryEmptyLambda = ComposableLambdaKt.composableLambdaInstance(1732628744, false, new ChatLambda3(13));

    public static final ComposableLambda discoverySpacerLambda = ComposableLambdaKt.composableLambdaInstance(-922876741, false, new ChatLambda3(14));

    /**
     * Public pass-throughs to the private bodies below, with the same argument order (scope,
     * composer, change mask) and the same Unit result. They add no logic, so behaviour changes
     * belong in the private bodies.
     */
    public static Unit exploreByInterestHeader(LazyItemScope lazyItemScope, Composer composer, int i) {
        return exploreByInterestHeaderContent(lazyItemScope, composer, i);
    }

    public static Unit trendingHeader(LazyItemScope lazyItemScope, Composer composer, int i) {
        return trendingHeaderContent(lazyItemScope, composer, i);
    }

    public static Unit categoryEmpty(LazyItemScope lazyItemScope, Composer composer, int i) {
        return categoryEmptyContent(lazyItemScope, composer, i);
    }

    public static Unit discoveryLoading(LazyItemScope lazyItemScope, Composer composer, int i) {
        return discoveryLoadingContent(lazyItemScope, composer, i);
    }

    public static Unit discoveryEmpty(LazyItemScope lazyItemScope, Composer composer, int i) {
        return discoveryEmptyContent(lazyItemScope, composer, i);
    }

    public static Unit allCommunitiesHeader(LazyItemScope lazyItemScope, Composer composer, int i) {
        return allCommunitiesHeaderContent(lazyItemScope, composer, i);
    }

    public static Unit categorySpacer(LazyItemScope lazyItemScope, Composer composer, int i) {
        return categorySpacerContent(lazyItemScope, composer, i);
    }

    public static Unit categoryLoading(LazyItemScope lazyItemScope, Composer composer, int i) {
        return categoryLoadingContent(lazyItemScope, composer, i);
    }

    public static Unit discoverySpacer(LazyItemScope lazyItemScope, Composer composer, int i) {
        return discoverySpacerContent(lazyItemScope, composer, i);
    }

    /**
     * Body for categoryLoadingLambda, rendering the shared loading placeholder for a category
     * section.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7744, key = -1353776703, startOffset = 7672)
    private static final Unit categoryLoadingContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        // The first argument is false only when bits 0 and 4 of the mask (0x11) equal exactly 16,
        // meaning bit 4 is set and bit 0 is clear. For i = 16 or i = 22 (22 & 17 = 16) the
        // composer may skip. For i = 17 or i = 0 the result is not 16, so execution is requested.
        // The low bit i & 1 goes in as the second argument.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            // The trace start and end are both guarded by the same check, so they stay balanced.
            // The start call uses the same key as the matching field.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1353776703, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$-1353776703.<anonymous> (CommunitiesDiscoveryTemplate.kt:168)");
            }
            // sectionLoadingDefault takes only the composer, so this placeholder has no
            // per-section inputs and looks the same as the discovery one.
            CommunitiesDiscoveryTemplateKt.sectionLoadingDefault(composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When shouldExecute says no, skipping keeps what was composed before rather than
            // emitting the placeholder again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for discoveryLoadingLambda. It renders the same sectionLoadingDefault placeholder as
     * categoryLoadingContent, so editing sectionLoadingDefault changes both.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9032, key = -1682605857, startOffset = 9012)
    private static final Unit discoveryLoadingContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1682605857, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$-1682605857.<anonymous> (CommunitiesDiscoveryTemplate.kt:197)");
            }
            CommunitiesDiscoveryTemplateKt.sectionLoadingDefault(composer);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for categorySpacerLambda: a Spacer whose only size rule is a height of
     * SpacingTokens.sectionSpacing on a fresh Modifier.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8252, key = -1909929960, startOffset = 8117)
    private static final Unit categorySpacerContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1909929960, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$-1909929960.<anonymous> (CommunitiesDiscoveryTemplate.kt:179)");
            }
            // The change mask 0 gives Spacer no stability information about its modifier, so it
            // compares that modifier itself.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, SpacingTokens.sectionSpacing), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for allCommunitiesHeaderLambda: a section header titled with the localized
     * all-communities string.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6357, key = -1958932681, startOffset = 6171)
    private static final Unit allCommunitiesHeaderContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1958932681, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$-1958932681.<anonymous> (CommunitiesDiscoveryTemplate.kt:136)");
            }
            // The trailing 6 is Compose's default mask with bits 1 and 2 set. The second and third
            // parameters therefore take their declared defaults, and the two nulls only fill their
            // slots. The 0 before it is the change mask.
            DiscoveryCommon.CommunitySectionHeader(StringResources_androidKt.stringResource(R.string.communities_all_communities, composer, 0), null, null, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for trendingHeaderLambda, the only one of the three headers that also shows a subtitle.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 5665, key = -1310749578, startOffset = 5383)
    private static final Unit trendingHeaderContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1310749578, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$-1310749578.<anonymous> (CommunitiesDiscoveryTemplate.kt:119)");
            }
            // Here the default mask is 2, so only the second parameter falls back to its default
            // and the subtitle string passed third is used. Both strings are resolved through the
            // same composer.
            DiscoveryCommon.CommunitySectionHeader(StringResources_androidKt.stringResource(R.string.communities_trending_now, composer, 0), null, StringResources_androidKt.stringResource(R.string.communities_trending_now_subtitle, composer, 0), composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for exploreByInterestHeaderLambda. It has the same header call shape as
     * allCommunitiesHeaderContent and differs only in the title resource.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7203, key = 1687851512, startOffset = 7013)
    private static final Unit exploreByInterestHeaderContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Uses the same skip test as every other body, so a caller passing i = 16 may see this
        // header left as previously composed.
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1687851512, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$1687851512.<anonymous> (CommunitiesDiscoveryTemplate.kt:153)");
            }
            DiscoveryCommon.CommunitySectionHeader(StringResources_androidKt.stringResource(R.string.communities_explore_by_interest, composer, 0), null, null, composer, 0, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for categoryEmptyLambda: an empty-state section showing the category-empty message.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8023, key = 2004455352, startOffset = 7821)
    private static final Unit categoryEmptyContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2004455352, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$2004455352.<anonymous> (CommunitiesDiscoveryTemplate.kt:172)");
            }
            // Default mask 2 marks CommunityEmptySection's second parameter as defaulted, so the
            // null is not used as its value.
            CommunityEmptySectionKt.CommunityEmptySection(StringResources_androidKt.stringResource(R.string.communities_category_empty, composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for discoverySpacerLambda. Its output matches categorySpacerContent because both read
     * SpacingTokens.sectionSpacing, so changing that token moves both gaps.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9449, key = -922876741, startOffset = 9354)
    private static final Unit discoverySpacerContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-922876741, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$-922876741.<anonymous> (CommunitiesDiscoveryTemplate.kt:207)");
            }
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, SpacingTokens.sectionSpacing), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body for discoveryEmptyLambda; it makes the same call as categoryEmptyContent, with the
     * discovery-empty message instead.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 9306, key = 1732628744, startOffset = 9151)
    private static final Unit discoveryEmptyContent(LazyItemScope lazyItemScope, Composer composer, int i) {
        if (composer.shouldExecute((i & 0x11) != 16, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1732628744, i, -1,
                        "live.vync.features.communities.components.ComposableSingletons$CommunitiesDiscoveryTemplateKt.lambda$1732628744.<anonymous> (CommunitiesDiscoveryTemplate.kt:200)");
            }
            CommunityEmptySectionKt.CommunityEmptySection(StringResources_androidKt.stringResource(R.string.communities_discovery_empty, composer, 0), null, composer, 0, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Each body returns Unit.INSTANCE whether it ran or skipped, so the result never tells a
        // caller which path was taken.
        return Unit.INSTANCE;
    }
}
