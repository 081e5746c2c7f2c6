/*
 * Span provider that builds, on each call, a fresh pair of spans: a TextStyleSpan constructed with
 * 2 and a ForegroundColorSpan in the owning module's colour.
 */
package live.vync.features.chat.components;

import android.text.style.ForegroundColorSpan;

import markdown.RenderConfig;
import markdown.SpanProvider;
import markdown.SpanRegistry;
import spans.TextStyleSpan;

public final class ForegroundColorSpanProvider implements SpanProvider {
    public final ChatMessageModule module;

    public ForegroundColorSpanProvider(ChatMessageModule chatMessageModule) {
        this.module = chatMessageModule;
    }

    @Override
    public final Object createSpans(RenderConfig config, SpanRegistry props) {
        // Neither argument is read; the result depends only on module.colorValue, which is final.
        return new Object[]{new TextStyleSpan(2), new ForegroundColorSpan(this.module.colorValue)};
    }
}
