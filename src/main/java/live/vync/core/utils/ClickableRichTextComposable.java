/*
 * Replays one call to ClickableRichTextKt.ClickableRichText_pRZ6q_s. The constructor captures
 * every argument of that call plus three changed-flag words. When the object is invoked with a
 * Composer, it makes the same call again with those values. The fields are written only in the
 * constructor and read only in invoke, so each replay sees exactly the arguments given at
 * creation.
 */
package live.vync.core.utils;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClickableRichTextComposable implements Function2 {
    public final AnnotatedString text;
    public final TextStyle style;
    public final Function1 onUrlClick;
    public final Function1 onMentionClick;
    public final Function1 onHashtagClick;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDoubleClick;
    public final Function1 onTextLayout;
    public final int minLines;
    public final int maxLines;
    public final Modifier modifier;
    /**
     * Integer bit words from the captured call. changedFlags and changedFlags1 pass through
     * updateChangedFlags before reuse, while changedFlags2 is forwarded exactly as stored.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    public ClickableRichTextComposable(AnnotatedString annotatedString, TextStyle textStyle, Function1 onUrlClick, Function1 onMentionClick, Function1 onHashtagClick, Function0 function0, Function0 function02, Function0 function03, Function1 onTextLayout, int minLines, int maxLines, Modifier modifier, int changedFlags, int changedFlags1, int changedFlags2) {
        this.text = annotatedString;
        this.style = textStyle;
        this.onUrlClick = onUrlClick;
        this.onMentionClick = onMentionClick;
        this.onHashtagClick = onHashtagClick;
        this.onClick = function0;
        this.onLongClick = function02;
        this.onDoubleClick = function03;
        this.onTextLayout = onTextLayout;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    /**
     * obj must be a Composer and obj2 an Integer, or the casts throw; the integer is unboxed but
     * its value is not used.
     */
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set before updating, so a stored word of 0 reaches updateChangedFlags
        // as 1; changedFlags1 gets no such bit.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        ClickableRichTextKt.ClickableRichText_pRZ6q_s(this.text, this.style, this.onUrlClick, this.onMentionClick, this.onHashtagClick, this.onClick, this.onLongClick, this.onDoubleClick, this.onTextLayout, this.minLines, this.maxLines, this.modifier, composer, updatedFlags, updatedFlags1, this.changedFlags2);
        return Unit.INSTANCE;
    }
}
