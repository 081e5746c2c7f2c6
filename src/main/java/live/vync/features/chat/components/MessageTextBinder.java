/*
 * Runs one of two view-binding jobs, chosen by the constructor that built the object. Variant 0
 * takes a TextView, styles it, parses the stored markdown line by line into blocks, then parses
 * their inline content. It walks the resulting document to collect text and spans and sets the
 * spannable, letting each renderer plugin act before and after. Finally it measures the view at
 * the known width and writes the height into shared state. Variant 1 takes a semantics receiver
 * and gives a slider a description, a percentage state and two custom step actions; the shared
 * fields hold different types per variant, so each branch casts them back.
 */
package live.vync.features.chat.components;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.semantics.CustomAccessibilityAction;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import blocks.ParsedBlock;
import config.VisitorRegistry;
import errors.IteratorErrors;
import inline.InlineOptions;
import live.vync.features.messaging.components.molecules.SliderStepAction;
import markdown.MarkdownPlugin;
import markdown.MarkdownRenderer;
import markdown.MarkdownSpannableBuilder;
import markdown.RenderConfig;
import markdown.RenderOptions;
import markdown.SpanBuilder;
import markdown.SpanEntry;
import nodes.DocumentNode;
import parser.InlineContentParser;
import parser.MarkdownDocumentReader;
import support.VisitorCallback;
import visitor.MarkdownPipeline;

// Variant 0 renders markdown into a TextView; variant 1 sets the accessibility semantics of a slider.
public final class MessageTextBinder implements Function1 {
    /**
     * Set to 0 by the first constructor and 1 by the second.
     */
    public final int variant;
    /**
     * Holds a MutableIntState that receives the measured height in variant 0, and a String handed
     * to both step actions in variant 1.
     */
    public final Object heightState;
    /**
     * Holds the boxed text size or null in variant 0, and the label of the first custom action in
     * variant 1.
     */
    public final Object primary;
    /**
     * Holds the MarkdownRenderer in variant 0, and the label of the second custom action in
     * variant 1.
     */
    public final Object secondary;
    /**
     * Holds the line-spacing multiplier in variant 0, and the slider fraction in variant 1.
     */
    public final float size;
    public final String text;
    /**
     * Holds the text colour int in variant 0, and the step value for the actions in variant 1.
     */
    public final int textColor;
    /**
     * In variant 0, the width in pixels to measure against, where zero or less means not yet
     * known; in variant 1, the value state for the step actions.
     */
    public final MutableIntState widthState;

    /**
     * textSize is a nullable Float so that callers can leave the view's own size untouched.
     */
    public MessageTextBinder(int textColor, Float textSize, float lineSpacing, MarkdownRenderer renderer, String text, MutableIntState widthState, MutableIntState heightState) {
        this.variant = 0;
        this.textColor = textColor;
        this.primary = textSize;
        this.size = lineSpacing;
        this.secondary = renderer;
        this.text = text;
        this.widthState = widthState;
        this.heightState = heightState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object target) {
        switch (this.variant) {
            case 0: {
                Float textSize = (Float) this.primary;
                MarkdownRenderer renderer = (MarkdownRenderer) this.secondary;
                MutableIntState measuredHeight = (MutableIntState) this.heightState;
                TextView view = (TextView) target;
                view.setTextColor(this.textColor);
                if (textSize != null) {
                    // The size is applied in unit 2 only when given; otherwise the TextView keeps
                    // its current size.
                    view.setTextSize(2, textSize.floatValue());
                }
                view.setLineSpacing(0.0F, this.size);
                List plugins = renderer.plugins;
                MarkdownPipeline pipeline = renderer.pipeline;
                String markdown = this.text;
                if (markdown != null) {
                    // A fresh reader is built from the pipeline's block factories, inline options
                    // and delimiter processors on each call, so no parse state carries over
                    // between bindings.
                    MarkdownDocumentReader reader = new MarkdownDocumentReader((ArrayList) pipeline.blockFactories,
                            (InlineOptions) pipeline.delegate, (ArrayList) pipeline.delimiterProcessors);
                    int lineStart = 0;
                    // Feed the input line by line; \n, \r and \r\n all end a line
                    while (true) {
                        int length = markdown.length();
                        int lineEnd = lineStart;
                        // Scans forward from lineStart for the next \n or \r, and lineEnd becomes
                        // -1 when none remains.
                        while (true) {
                            if (lineEnd >= length) {
                                lineEnd = -1;
                                break;
                            }
                            char ch = markdown.charAt(lineEnd);
                            if (ch == '\n' || ch == '\r') {
                                break;
                            }
                            lineEnd++;
                        }
                        if (lineEnd == -1) {
                            // Reads the trailing text only when some remains. For "a\nb" it reads
                            // "b"; for "a\n" lineStart equals the length, so no empty line is
                            // added. Empty input reads nothing but is still finished below.
                            if (markdown.length() > 0 && (lineStart == 0 || lineStart < markdown.length())) {
                                reader.readLine(markdown.substring(lineStart));
                            }
                            reader.finish(reader.currentBlock);
                            livekit.org.webrtc.x1_2 inlineContext = new livekit.org.webrtc.x1_2(4, reader.inlineSources, false, reader.references);
                            InlineContentParser inlineParser = new InlineContentParser(inlineContext);
                            // Every parsed block gets its inline content parsed with the same
                            // parser, which shares the reader's inline sources and references.
                            Iterator iterator = reader.blocks.iterator();
                            while (iterator.hasNext()) {
                                ((ParsedBlock) iterator.next()).parseInlines(inlineParser);
                            }
                            // The root of the document block is the node the visitor walks.
                            DocumentNode document = (DocumentNode) reader.documentBlock.root;
                            Iterator postProcessors = ((ArrayList) pipeline.postProcessors).iterator();
                            if (postProcessors.hasNext()) {
                                throw IteratorErrors.unexpected(postProcessors);
                            }
                            android.support.v4.media.session.s_2 renderConfig = renderer.renderConfig;
                            VisitorRegistry registry = (VisitorRegistry) renderConfig.b;
                            RenderConfig config = (RenderConfig) renderConfig.c_3;
                            RenderOptions options = new RenderOptions(1);
                            VisitorCallback callback = new VisitorCallback(27);
                            // The visitor gets the render config, a new span builder, a read-only
                            // view of the registry's node visitors and a callback. Visiting fills
                            // the span builder with text and spans.
                            MarkdownPipeline visitor = new MarkdownPipeline(config, options, new SpanBuilder(),
                                    Collections.unmodifiableMap(registry.nodeVisitors), callback);
                            visitor.visit(document);
                            SpanBuilder spanBuilder = (SpanBuilder) visitor.delegate;
                            SpannableStringBuilder builder = new MarkdownSpannableBuilder(spanBuilder.text);
                            // Spans are attached in deque order, each with its own start, end and
                            // flags.
                            for (SpanEntry span : (ArrayDeque<SpanEntry>) spanBuilder.spans) {
                                builder.setSpan(span.what, span.start, span.end, span.flags);
                            }
                            // Fall back to the raw text when rendering produced nothing
                            if (TextUtils.isEmpty(builder) && !TextUtils.isEmpty(markdown)) {
                                builder = new SpannableStringBuilder(markdown);
                            }
                            // Every plugin sees the finished spannable before it is set and the
                            // view after it is set, in list order both times.
                            for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
                                plugin.beforeSetText(view, builder);
                            }
                            view.setText(builder, TextView.BufferType.SPANNABLE);
                            for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
                                plugin.afterSetText(view);
                            }
                            IntState width = this.widthState;
                            // Measurement happens only once a positive width is known; until then
                            // the height state keeps its old value.
                            if (width.getIntValue() > 0) {
                                // The view is measured against the stored width, and its measured
                                // height becomes the candidate height value.
                                view.measure(View.MeasureSpec.makeMeasureSpec(width.getIntValue(), 1073741824),
                                        View.MeasureSpec.makeMeasureSpec(0, 0));
                                // The state is written only when the height differs, so an
                                // unchanged height does not notify its readers.
                                if (view.getMeasuredHeight() != measuredHeight.getIntValue()) {
                                    measuredHeight.setIntValue(view.getMeasuredHeight());
                                }
                            }
                            // Layout is requested on every call, whether or not the height was
                            // measured.
                            view.requestLayout();
                            return Unit.INSTANCE;
                        }
                        // The segment excludes the break character, and lineStart moves just past
                        // it.
                        reader.readLine(markdown.substring(lineStart, lineEnd));
                        lineStart = lineEnd + 1;
                        // A \r followed by \n counts as one break. For "a\r\nb", lineEnd is 1 and
                        // "a" is read; both indexes then move to 3, so the \n does not produce an
                        // empty line.
                        if (lineStart < markdown.length() && markdown.charAt(lineEnd) == '\r' && markdown.charAt(lineStart) == '\n') {
                            lineEnd += 2;
                            lineStart = lineEnd;
                        }
                    }
                }
                // Reached only when text is null, since the non-null path returns from inside the
                // loop.
                throw new NullPointerException("input must not be null");
            }
            default: {
                CustomAccessibilityAction[] actions = new CustomAccessibilityAction[2];
                String firstLabel = (String) this.primary;
                String secondLabel = (String) this.secondary;
                String stateValue = (String) this.heightState;
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) target;
                // text becomes the content description of the control.
                SemanticsPropertiesKt.setContentDescription(receiver, this.text);
                float fraction = this.size;
                // The fraction is scaled and truncated, so 0.657 gives "65%" and 1.0 gives "100%".
                SemanticsPropertiesKt.setStateDescription(receiver, (int) (100 * fraction) + "%");
                int step = this.textColor;
                MutableIntState valueState = this.widthState;
                // The two actions differ only in the 0 or 1 passed to SliderStepAction; both get
                // the same fraction, step, state string and value state.
                actions[0] = new CustomAccessibilityAction(firstLabel,
                        new SliderStepAction(fraction, step, 0, stateValue, valueState));
                actions[1] = new CustomAccessibilityAction(secondLabel,
                        new SliderStepAction(fraction, step, 1, stateValue, valueState));
                // The action for firstLabel is listed before the one for secondLabel.
                SemanticsPropertiesKt.setCustomActions(receiver, CollectionsKt.listOf(actions));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the slider variant, where heightState is a String and widthState holds the slider
     * value.
     */
    public MessageTextBinder(String text, float size, String primary, String secondary, int textColor, String heightState, MutableIntState widthState) {
        this.variant = 1;
        this.text = text;
        this.size = size;
        this.primary = primary;
        this.secondary = secondary;
        this.textColor = textColor;
        this.heightState = heightState;
        this.widthState = widthState;
    }
}
