/*
 * Composable that shows a markdown string inside an Android TextView hosted through AndroidView,
 * with a text color, an optional accent color, a font size and a line spacing. It first works out
 * which parameters changed or were left at their defaults. It then remembers a markdown renderer
 * built from an ordered plugin list, rebuilding it only when the context or the accent color
 * changes. Two remembered int states hold a measured size and a height, and the height, once
 * positive, is applied as a fixed height modifier. A view factory and an update binder are
 * remembered under their own keys, and the restart scope re-invokes the composable with the
 * resolved arguments.
 */
package live.vync.features.chat.components;

import android.content.Context;
import android.widget.TextView;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.OnRemeasuredModifierKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;

import coil.Coil;
import coil.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import builders.FragmentCBuilder;
import handlers.FormatHandler;
import live.vync.features.cylara.realtime.CallParticipantState;
import markdown.MarkdownPlugin;
import markdown.MarkdownRenderer;
import markdown.SettingsBuilder;
import markdown.SpanRegistry;
import markdown.SpanTable;
import markdownbase.BasePlugin;
import markdownbase.DimensionSet;
import markdownimage.ImageHandler;
import markdownparse.ParserComponent;
import markdownvisit.VisitorRegistry;
import shared.FallbackHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * Holds static members only. Being abstract, it cannot be instantiated directly.
 */
public abstract class MarkdownTextRenderer {
    
    /**
     * Created once, on first access, by the Kotlin lazy delegate in its default synchronised mode.
     */
    public static final Lazy lazyValue$delegate = LazyKt.lazy(new CallParticipantState(26));

    /**
     * changedFlags packs a field per parameter: text at mask 6, modifier 48, textColor 384,
     * accentColor 3072, fontSize 24576 and lineSpacing 196608, with bit 0 as a force flag.
     * defaultFlags has one bit per parameter left at its default: 2 modifier, 4 textColor, 8
     * accentColor, 16 fontSize, 32 lineSpacing.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4462, key = 1606235004, startOffset = 1420)
    public static final void MarkdownText_nOiU2sc(String text, Modifier modifier, long textColor, Color accentColor, long fontSize, float lineSpacing, Composer composer, int changedFlags, int defaultFlags) {
        Modifier currentModifier;
        Color currentColor;
        Integer argbColor;
        Float spSize;
        int dirty;
        Composer startRestartGroup = composer.startRestartGroup(1606235004);
        // When the caller has not already stated whether text changed, the slot is compared. A
        // change writes 4 into text's field, and an unchanged value writes 2.
        if ((changedFlags & 6) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // A defaulted modifier is marked 48, both bits of its field, so it counts as unchanged.
        // The real default, Modifier.Companion, is substituted later inside the defaults block.
        if ((defaultFlags & 2) != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else {
            currentModifier = modifier;
            if ((changedFlags & 48) == 0) {
                int modifierBits;
                if (startRestartGroup.changed(currentModifier)) {
                    modifierBits = 32;
                } else {
                    modifierBits = 16;
                }
                dirty |= modifierBits;
            }
        }
        if ((changedFlags & 384) == 0) {
            int textColorBits;
            // textColor is compared only when it was supplied. A defaulted color is recorded as
            // unchanged (128), because it is read from the theme below.
            if ((defaultFlags & 4) == 0 && startRestartGroup.changed(textColor)) {
                textColorBits = 256;
            } else {
                textColorBits = 128;
            }
            dirty |= textColorBits;
        }
        // Defaulted accentColor, fontSize and lineSpacing are likewise marked with both bits of
        // their fields (3072, 24576, 196608) instead of being compared.
        if ((defaultFlags & 8) != 0) {
            dirty |= 3072;
            currentColor = accentColor;
        } else if ((changedFlags & 3072) == 0) {
            currentColor = accentColor;
            int colorBits;
            if (startRestartGroup.changed(accentColor)) {
                colorBits = 2048;
            } else {
                colorBits = 1024;
            }
            dirty |= colorBits;
        } else {
            currentColor = accentColor;
        }
        if ((defaultFlags & 16) != 0) {
            dirty |= 24576;
        } else if ((24576 & changedFlags) == 0) {
            int fontSizeBits;
            if (startRestartGroup.changed(fontSize)) {
               fontSizeBits = 16384;
            } else {
                fontSizeBits = 8192;
            }
            dirty |= fontSizeBits;
        }
        if ((defaultFlags & 32) != 0) {
            dirty |= 196608;
        } else if ((196608 & changedFlags) == 0) {
            int lineSpacingBits;
            if (startRestartGroup.changed(lineSpacing)) {
                lineSpacingBits = 131072;
            } else {
                lineSpacingBits = 65536;
            }
            dirty |= lineSpacingBits;
        }
        // The body runs unless every field has its "same" bit set (2+16+128+1024+8192+65536 =
        // 74898) and force bit 0 is clear. For example, a changed text puts 4 instead of 2 in its
        // field, so the masked value no longer equals 74898 and the body runs.
        if (startRestartGroup.shouldExecute((dirty & 74899) != 74898, dirty & 1)) {
            startRestartGroup.startDefaults();
            // Defaults are computed when the call is not forced (bit 0 of changedFlags clear) or
            // when the composer reports them invalid. Otherwise the defaults group is skipped and
            // the earlier values stand.
            if ((changedFlags & 1) == 0 || startRestartGroup.getDefaultsInvalid()) {
                if ((defaultFlags & 2) != 0) {
                    currentModifier = Modifier.Companion;
                }
                if ((defaultFlags & 4) != 0) {
                    textColor = MaterialTheme.INSTANCE.getColorScheme(startRestartGroup, 6).getOnSurface_0d7_KjU();
                    // Clearing mask 896 (written as -897) removes textColor's "unchanged" mark,
                    // because the value now comes from the theme and must be compared later.
                    dirty &= -897;
                }
                if ((defaultFlags & 8) != 0) {
                    // A defaulted accent is null, so no accent plugin is added and argbColor stays
                    // null.
                    currentColor = null;
                }
                if ((defaultFlags & 16) != 0) {
                    TextUnit.Companion companion = TextUnit.Companion;
                    // An unspecified TextUnit is not sp, so spSize becomes null further down.
                    fontSize = companion.getUnspecified_XSAIIZE();
                }
                if ((defaultFlags & 32) != 0) {
                    lineSpacing = 1.0f;
                }
            } else {
                startRestartGroup.skipToGroupEnd();
                if ((defaultFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1606235004, dirty, -1, "live.vync.features.chat.components.MarkdownText (MarkdownText.kt:43)");
            }
            // Context and density come from composition locals. The context also keys the renderer
            // rebuild.
            Context context = startRestartGroup.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
            Object rememberedValue = startRestartGroup.rememberedValue();
            Composer.Companion companion2 = Composer.Companion;
            // Each remembered slot is created only while it holds the Empty sentinel, that is, on
            // first composition, and is reused afterwards. The order of the remember calls must
            // stay the same in every composition. sizeState starts at 0.
            if (rememberedValue == companion2.getEmpty()) {
                rememberedValue = SnapshotIntStateKt.mutableIntStateOf(0);
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            MutableIntState sizeState = (MutableIntState) rememberedValue;
            Object rememberedHeight = startRestartGroup.rememberedValue();
            if (rememberedHeight == companion2.getEmpty()) {
                rememberedHeight = SnapshotIntStateKt.mutableIntStateOf(0);
                startRestartGroup.updateRememberedValue(rememberedHeight);
            }
            // heightState starts at 0, and while it stays 0 no height modifier is applied.
            MutableIntState heightState = (MutableIntState) rememberedHeight;
            // Packs the accent color into an ARGB int, or null when no accent was given. The value
            // keys the renderer and is handed to the accent plugin.
            if (currentColor != null) {
                argbColor = ColorKt.toArgb_8_81llA(currentColor.unbox_impl());
            } else {
                argbColor = null;
            }

            // The non-short-circuit | makes both changed() calls always run, which keeps the
            // composer's comparisons in step.
            boolean changed = startRestartGroup.changed(context) | startRestartGroup.changed(argbColor);
            Object rememberedRenderer = startRestartGroup.rememberedValue();
            if (changed || rememberedRenderer == companion2.getEmpty()) {
                // The plugin list holds a plain BasePlugin, a BasePlugin built with this context's
                // ImageHandler and Coil image loader, and, only with an accent, a
                // ChatMessageModule carrying its ARGB value.
                ArrayList plugins = new ArrayList(3);
                TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
                plugins.add(new BasePlugin());
                ImageHandler imageHandler = new ImageHandler(context);
                ImageLoader imageLoader = Coil.imageLoader(context);
                plugins.add(new BasePlugin(imageHandler, imageLoader));
                if (argbColor != null) {
                    int intValue = argbColor;
                    plugins.add(new ChatMessageModule(intValue));
                }
                if (plugins.isEmpty()) {
                    throw new IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them");
                }
                // Builds the ordered list, skipping any plugin already present; contains relies on
                // the plugins' equals. Base plugins are inserted at index 0, so two of them end up
                // in reverse order: [B1], then [B2, B1]. A plugin of another type is appended
                // after them.
                int size = plugins.size();
                ArrayList orderedPlugins = new ArrayList(size);
                HashSet visiting = new HashSet(3);
                Iterator it = plugins.iterator();
                while (it.hasNext()) {
                    MarkdownPlugin plugin = (MarkdownPlugin) it.next();
                    if (!orderedPlugins.contains(plugin)) {
                        if (visiting.contains(plugin)) {
                            androidx.media3.muxer.a_2.r(visiting, "Cyclic dependency chain found: ");
                            return;
                        }
                        visiting.add(plugin);
                        plugin.getClass();
                        visiting.remove(plugin);
                        if (!orderedPlugins.contains(plugin)) {
                            // Base plugins are placed before all others
                            if (BasePlugin.class.isAssignableFrom(plugin.getClass())) {
                                orderedPlugins.add(0, plugin);
                            } else {
                                orderedPlugins.add(plugin);
                            }
                        }
                    }
                }
                FragmentCBuilder factory = new FragmentCBuilder(21);
                // Converts dp to pixels, rounding half up. At density 2.75, 8dp gives
                // (int)(22+0.5)=22, 24dp gives 66, 4dp gives (int)11.5=11, and 1dp gives
                // (int)3.25=3.
                float scale = context.getResources().getDisplayMetrics().density;
                // dp values converted to pixels
                DimensionSet dimensions = new DimensionSet();
                dimensions.mediumSpacing = (int) ((8 * scale) + 0.5f);
                dimensions.indent = (int) ((24 * scale) + 0.5f);
                int smallSpacing = (int) ((4 * scale) + 0.5f);
                dimensions.smallSpacing = smallSpacing;
                dimensions.lineWidth = dimensions.strokeWidth = (int) ((1 * scale) + 0.5f);
                // Padding reuses the 4dp small spacing rather than a separate value.
                dimensions.padding = smallSpacing;
                SettingsBuilder settings = new SettingsBuilder();
                VisitorRegistry visitors = new VisitorRegistry();
                visitors.handlers = new HashMap();
                SpanRegistry spans = new SpanRegistry(0);
                // Every plugin in the ordered list configures settings, then visitors, then spans,
                // so base plugins run their configuration before the others.
                Iterator it2 = orderedPlugins.iterator();
                while (it2.hasNext()) {
                    MarkdownPlugin plugin = (MarkdownPlugin) it2.next();
                    plugin.getClass();
                    plugin.configure(settings);
                    plugin.configureVisitor(visitors);
                    plugin.configureSpans(spans);
                }
                // Copies the six dimension values into a fresh set, which becomes the one attached
                // to the settings.
                DimensionSet builtDimensions = new DimensionSet();
                builtDimensions.indent = dimensions.indent;
                builtDimensions.smallSpacing = dimensions.smallSpacing;
                builtDimensions.strokeWidth = dimensions.strokeWidth;
                builtDimensions.mediumSpacing = dimensions.mediumSpacing;
                builtDimensions.lineWidth = dimensions.lineWidth;
                builtDimensions.padding = dimensions.padding;
                // The span factories are wrapped in a read-only view. The table cannot add
                // entries, but it still reflects the map held in spans.factories.
                Map unmodifiableMap = Collections.unmodifiableMap(spans.factories);
                SpanTable spanTable = new SpanTable(0);
                spanTable.factories = unmodifiableMap;
                settings.dimensions = builtDimensions;
                settings.spans = spanTable;
                // Any handler slot that no plugin filled receives a default, so every slot is
                // non-null before the settings are copied.
                if (settings.parserComponent == null) {
                    settings.parserComponent = new ParserComponent();
                }
                if (settings.primaryHandler == null) {
                    settings.primaryHandler = new io.sentry.internal.a_2(17);
                }
                if (settings.formatHandler == null) {
                    settings.formatHandler = new FormatHandler(28);
                }
                if (settings.secondaryHandler == null) {
                    settings.secondaryHandler = new io.sentry.internal.a_2(12);
                }
                if (settings.fallbackHandler == null) {
                    settings.fallbackHandler = new FallbackHandler(25);
                }
                // The renderer receives a field-by-field copy of the completed settings.
                SettingsBuilder builtSettings = new SettingsBuilder();
                builtSettings.dimensions = settings.dimensions;
                builtSettings.parserComponent = settings.parserComponent;
                builtSettings.primaryHandler = settings.primaryHandler;
                builtSettings.formatHandler = settings.formatHandler;
                builtSettings.secondaryHandler = settings.secondaryHandler;
                builtSettings.fallbackHandler = settings.fallbackHandler;
                builtSettings.spans = settings.spans;
                android.support.v4.media.session.s_2 session = new android.support.v4.media.session.s_2(17, visitors, false, builtSettings);
                FragmentCBuilder factoryCopy = new FragmentCBuilder(factory);
                // The renderer gets the plugin order as a read-only view.
                List unmodifiableList = Collections.unmodifiableList(orderedPlugins);
                MarkdownRenderer renderer = new MarkdownRenderer(factoryCopy, session, unmodifiableList);
                // The new renderer is stored in the slot and reused until the context or the
                // accent ARGB changes.
                startRestartGroup.updateRememberedValue(renderer);
                rememberedRenderer = renderer;
            }
            MarkdownRenderer markdownRenderer = (MarkdownRenderer) rememberedRenderer;
            markdownRenderer.getClass();
            // The text color becomes an ARGB int, which keys both the view factory and the binder.
            int textArgb = ColorKt.toArgb_8_81llA(textColor);
            // Only an sp font size is passed on. For example, 14.sp gives 14.0f, while an em or
            // unspecified size gives null.
            if (TextUnit.isSp_impl(fontSize)) {
                spSize = TextUnit.getValue_impl(fontSize);
            } else {
                spSize = null;
            }
            Object rememberedValue4 = startRestartGroup.rememberedValue();
            if (rememberedValue4 == companion2.getEmpty()) {
                // Remembered once and bound to sizeState. onSizeChanged calls it with each new
                // measured size.
                rememberedValue4 = new SizeStateSetter(sizeState, 1);
                startRestartGroup.updateRememberedValue(rememberedValue4);
            }
            Modifier onSizeChanged = OnRemeasuredModifierKt.onSizeChanged(currentModifier, (Function1) rememberedValue4);
            Modifier heightModifier;
            // A positive pixel height is converted to dp and fixed as the height; for example,
            // 300px at density 2 becomes 150dp. At 0 the height is left unconstrained.
            if (heightState.getIntValue() > 0) {
                heightModifier = SizeKt.height_3ABfNKs(Modifier.Companion, density.toDp_u2uoSUM_2(heightState.getIntValue()));
            } else {
                heightModifier = Modifier.Companion;
            }
            Modifier then = onSizeChanged.then(heightModifier);
            boolean changed2 = startRestartGroup.changed(textArgb);
            Object rememberedValue5 = startRestartGroup.rememberedValue();
            // The view factory is rebuilt only when the text ARGB changes.
            if (changed2 || rememberedValue5 == companion2.getEmpty()) {
                rememberedValue5 = new androidx.compose.foundation.lazy.staggeredgrid.k_2(textArgb, 5);
                startRestartGroup.updateRememberedValue(rememberedValue5);
            }
            Function1 viewFactory = (Function1) rememberedValue5;
            // The binder is keyed on the text color, the sp size, the line spacing (131072 in its
            // field means changed), the renderer instance, and the text (4 in its field means
            // changed).
            boolean changed3 = startRestartGroup.changed(textArgb) | startRestartGroup.changed(spSize)
                    | (dirty & 458752) == 131072
                    | startRestartGroup.changedInstance(markdownRenderer)
                    | (dirty & 14) == 4;

            Object rememberedValue6 = startRestartGroup.rememberedValue();
            if (changed3 || rememberedValue6 == companion2.getEmpty()) {
                // The binder receives both int states along with the text and the renderer, so it
                // can read or write the measured values.
                rememberedValue6 = new MessageTextBinder(textArgb, spSize, lineSpacing, markdownRenderer, text, sizeState, heightState);
                startRestartGroup.updateRememberedValue(rememberedValue6);
            }
            // AndroidView creates the view once with the factory and runs the remembered binder as
            // its update step.
            AndroidView_androidKt.AndroidView(viewFactory, then, (Function1) rememberedValue6, startRestartGroup, 0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the whole group is skipped and the previous output stays in
            // place.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures currentModifier and currentColor, which by now hold the
            // resolved values, together with the original flags, so a later restart re-enters with
            // the same inputs.
            endRestartGroup.updateScope(new MarkdownTextLambda(text, currentModifier, textColor, currentColor, fontSize, lineSpacing, changedFlags, defaultFlags));
        }
    }
}
