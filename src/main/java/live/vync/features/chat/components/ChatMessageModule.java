/*
 * Markdown plugin that stores one colour value and registers, under StyledNode, a span provider
 * that reads that colour back from this module.
 */
package live.vync.features.chat.components;

import markdown.MarkdownPlugin;
import markdown.SpanRegistry;
import nodes.StyledNode;

public final class ChatMessageModule extends MarkdownPlugin {
    public final int colorValue;
    
    public ChatMessageModule(int colorValue) {
        super();
        this.colorValue = colorValue;
    }
    
    @java.lang.Override
    public final void configureSpans(SpanRegistry registry) {
        registry.register(StyledNode.class, new ForegroundColorSpanProvider(this));
    }
}
