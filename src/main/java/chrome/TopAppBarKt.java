/*
 * Draws a Material 3 top app bar whose title is the given text in the theme's titleMedium style,
 * whose navigation slot holds a back button only when a navigation callback is given, and whose
 * background is the theme background colour. VyncBackButton shows an auto-mirrored back arrow with
 * the localized back label through VyncIconButton. Both public functions follow the Compose
 * calling convention: the changed mask carries per-parameter change state in 3-bit slots, the
 * defaults mask marks omitted parameters, and at the end a restart scope is given an object
 * holding the arguments so the function can run again on recomposition. The two private lambda
 * bodies fill the title and navigation slots, and the public wrappers at the end forward to them
 * with reordered arguments.
 */
package chrome;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.AppBarKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.material3.bc_2;
import androidx.compose.material3.carousel.g_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableInferredTarget;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.social.R;
import live.vync.features.cylara.components.molecules.TitledScreenContent;
import live.vync.features.video.screens.ScreenContentRenderer;

/**
 * Top app bar with an optional back button as navigation icon.
 */
public abstract class TopAppBarKt {
    /**
     * Defaults bit 2 makes the modifier Modifier.Companion_3 and bit 4 makes the button size 40
     * dp; both are applied only when the body runs.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2366, key = 825506730, startOffset = 1983)
    public static final void VyncBackButton_6a0pyJM(Function0<Unit> onBackClick, Modifier modifier, float iconButtonSize,
            Composer composer, int changed, int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(825506730);
        int dirty;
        // Slot 0 (mask 6) belongs to onBackClick: 4 means changed, 2 means unchanged, and if the
        // caller already filled the slot its bits are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changedInstance(onBackClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            // A defaulted parameter gets both bits of its slot (0x30), so it is never compared and
            // its slot never reads as changed.
            dirty |= 0x30;
            actualModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            actualModifier = modifier;
            dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changed(iconButtonSize) ? 256 : 128;
        }
        // 146 (0x92) means the unchanged bit is set in all three slots with bit 0 clear; if
        // onBackClick is new, slot 0 holds 4 instead of 2, dirty & 0x93 becomes 0x90 and the body
        // runs.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Defaults are filled in only here, so a skipped pass keeps the values from the
            // previous pass; before this, actualModifier is just the value passed in.
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion_3;
            }
            if (sizeDefault != 0) {
                iconButtonSize = Dp.constructor_impl(40);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(825506730, dirty, -1,
                        "live.acme.core.ui.chrome.AcmeBackButton (AcmeTopAppBar.kt:60)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts.
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
            // The label takes callee slot 0, so dirty << 3 moves the onBackClick and modifier
            // slots into callee slots 1 and 2 (0x3f0), and dirty << 21 moves the size slot 0x380
            // to slot 9 (0x70000000), which is iconButtonSize's position; 488 (0x1E8) marks
            // parameters 3, 5, 6, 7 and 8 as defaulted.
            AppIconButtonKt.VyncIconButton_tjvI1wM(StringResources_androidKt.stringResource(R.string.common_back, composerStartRestartGroup, 0),
                    onBackClick, actualModifier, null, arrowBack, false, 0L, 0L, 0.0F, iconButtonSize, composerStartRestartGroup,
                    dirty << 3 & 0x3f0 | dirty << 21 & 0x70000000, 488);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        // The restart scope is null when the pass read no observable state; when present it is
        // given an object built from the arguments and the original changed and defaults masks.
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new bc_2(onBackClick, actualModifier, iconButtonSize, changed, defaults, 6));
        }
    }

    /**
     * The title is required; defaults bit 2 makes the navigation callback null and hides the back
     * button, bit 4 gives 40 dp, bit 8 uses status bar insets, and bit 16 uses
     * TopAppBarSingletons.topBarActionLambda for the actions.
     */
    @Composable
    @ComposableInferredTarget(scheme = "[androidx.compose.ui.UiComposable[androidx.compose.ui.UiComposable]]")
    @FunctionKeyMeta(endOffset = 1670, key = -1005001948, startOffset = 780)
    public static final void VyncTopAppBar_TN_CM5M(String title, Function0<Unit> onNavigationClick, float iconButtonSize,
            WindowInsets windowInsets,
            Function3<? super RowScope, ? super Composer, ? super Integer, Unit> actions, Composer composer, int changed,
            int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1005001948);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int navigationDefault = defaults & 2;
        Function0<Unit> navigationClick;
        if (navigationDefault != 0) {
            dirty |= 0x30;
            navigationClick = onNavigationClick;
        } else if ((changed & 0x30) == 0) {
            navigationClick = onNavigationClick;
            dirty |= composerStartRestartGroup.changedInstance(onNavigationClick) ? 32 : 16;
        } else {
            navigationClick = onNavigationClick;
        }
        int sizeDefault = defaults & 4;
        if (sizeDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composerStartRestartGroup.changed(iconButtonSize) ? 256 : 128;
        }
        WindowInsets resolvedInsets;
        // The insets slot is 0xc00; an omitted insets value is marked unchanged (1024) for now,
        // because its real value is only computed inside the defaults block below.
        if ((changed & 0xc00) == 0) {
            int insetsFlag;
            if ((defaults & 8) == 0) {
                resolvedInsets = windowInsets;
                if (composerStartRestartGroup.changed(windowInsets)) {
                    insetsFlag = 2048;
                } else {
                    insetsFlag = 1024;
                }
            } else {
                resolvedInsets = windowInsets;
                insetsFlag = 1024;
            }
            dirty |= insetsFlag;
        } else {
            resolvedInsets = windowInsets;
        }
        int actionsDefault = defaults & 0x10;
        Function3 resolvedActions;
        if (actionsDefault != 0) {
            dirty |= 0x6000;
            resolvedActions = actions;
        } else if ((changed & 0x6000) == 0) {
            resolvedActions = actions;
            dirty |= composerStartRestartGroup.changedInstance(actions) ? 16384 : 8192;
        } else {
            resolvedActions = actions;
        }
        // 9362 is 0x2492, the unchanged bit of all five slots; any slot without it makes the body
        // run.
        if (composerStartRestartGroup.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            composerStartRestartGroup.startDefaults();
            // On a forced recompose with still-valid defaults, the previous defaults are reused by
            // skipping their group, and the insets slot is cleared so a defaulted inset is no
            // longer claimed as unchanged.
            if ((changed & 1) != 0 && !composerStartRestartGroup.getDefaultsInvalid()) {
                composerStartRestartGroup.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= ~0x1c00;
                }
            } else {
                if (navigationDefault != 0) {
                    // A null callback leads the navigation slot lambda to take its empty branch.
                    navigationClick = null;
                }
                if (sizeDefault != 0) {
                    iconButtonSize = Dp.constructor_impl(40);
                }
                if ((defaults & 8) != 0) {
                    // Status bar insets keep the bar's content clear of the status bar; the slot
                    // bits are cleared because this value is new on this pass.
                    resolvedInsets = WindowInsets_androidKt.getStatusBars(WindowInsets.Companion_3, composerStartRestartGroup, 6);
                    dirty &= ~0x1c00;
                }
                if (actionsDefault != 0) {
                    resolvedActions = TopAppBarSingletons.topBarActionLambda;
                }
            }
            composerStartRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1005001948, dirty, -1,
                        "live.acme.core.ui.chrome.AcmeTopAppBar (AcmeTopAppBar.kt:27)");
            }
            // Only the container colour is set, to the theme background; mask 62 (0b111110) lets
            // the other five colour arguments take their defaults.
            TopAppBarColors colors = TopAppBarDefaults.INSTANCE.topAppBarColors_5tl4gsc(MaterialTheme.INSTANCE.getColorScheme(composerStartRestartGroup,
                    6).getBackground_0d7_KjU(), 0L, 0L, 0L, 0L, 0L, composerStartRestartGroup, 1572864, 62);
            // The lambda keys -838097944 and -411543446 match the title and navigation bodies
            // below; 0x186 marks slots 0 and 2 (the remembered lambdas) as static, dirty >> 3
            // moves the actions slot (0xE000) to TopAppBar slot 3 (0x1c00), dirty << 6 moves
            // insets to slot 5 (0x70000), and defaults mask 146 covers modifier, expanded height
            // and scroll behaviour.
            AppBarKt.TopAppBar_GHTll3U((Function2) ComposableLambdaKt.rememberComposableLambda(-838097944, true,
                    new TitledScreenContent(title, 24), composerStartRestartGroup, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-411543446, true,
                    new g_2(iconButtonSize, 3, navigationClick), composerStartRestartGroup, 54), resolvedActions, 0.0F,
                    resolvedInsets, colors, null, composerStartRestartGroup, dirty >> 3 & 0x1c00 | 0x186 | 0x70000 & dirty << 6, 146);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart object holds the resolved values, so a defaulted navigation callback is
            // passed on as null and the insets as the computed status bar insets.
            endRestartGroup.updateScope(new ScreenContentRenderer(title, navigationClick, iconButtonSize, resolvedInsets,
                    resolvedActions, changed, defaults));
        }
    }

    /**
     * Body of the title slot; (changed & 3) != 2 lets it skip when the slot reports no change.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1289, key = -838097944, startOffset = 1155)
    private static final Unit VyncTopAppBar_TN_CM5M$lambda$0(String title, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-838097944, changed, -1,
                        "live.acme.core.ui.chrome.AcmeTopAppBar.<anonymous> (AcmeTopAppBar.kt:30)");
            }
            // Mask 131070 (0x1FFFE) defaults parameters 1 through 16, so only the text and the
            // titleMedium style at position 17 are supplied.
            TextKt.Text_Nvy7gAk(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    MaterialTheme.INSTANCE.getTypography(composer, 6).getTitleMedium(), composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body of the navigation slot, holding the icon size and a callback that may be null.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1469, key = -411543446, startOffset = 1316)
    private static final Unit VyncTopAppBar_TN_CM5M$lambda$1(Function0 onNavigationClick, float iconButtonSize,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-411543446, changed, -1,
                        "live.acme.core.ui.chrome.AcmeTopAppBar.<anonymous> (AcmeTopAppBar.kt:36)");
            }
            // The back button is only shown when a navigation callback is given
            if (onNavigationClick != null) {
                // Each branch opens its own replace group key, so switching between showing and
                // hiding the button replaces the group instead of reusing the other branch's
                // slots.
                composer.startReplaceGroup(1840875091);
                // Changed 0 lets the button compare every argument itself; defaults 2 gives it the
                // default modifier.
                VyncBackButton_6a0pyJM(onNavigationClick, null, iconButtonSize, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1840972152);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Forwards to the navigation body with the callback and size in that body's argument order.
     */
    public static Unit navigationIconContent(float iconButtonSize, Function0 onNavigationClick, Composer composer,
            int changed) {
        return VyncTopAppBar_TN_CM5M$lambda$1(onNavigationClick, iconButtonSize, composer, changed);
    }

    /**
     * Forwards to the title body, moving the title to the front of the argument list.
     */
    public static Unit titleContent(Composer composer, int changed, String title) {
        return VyncTopAppBar_TN_CM5M$lambda$0(title, composer, changed);
    }
}
