/*
 * Captures a comment context, title, body, flag value, modifier and two changed-flag values, then
 * replays them into a MyCommentsScreenKt context-line call when invoked with a composer. caseIndex
 * 0 selects invokeContextLine and any other value selects invokeContextLineWithFlags.
 */
package live.vync.features.settings.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import live.vync.features.settings.api.MyCommentContext;

public final class MyCommentsContentLambda implements Function2 {
    public final int caseIndex;
    public final MyCommentContext context;
    public final String title;
    public final String body;
    /**
     * Passed to the target as data before the modifier, separate from the two changed-flag fields.
     */
    public final int flags;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedFlags2;

    public MyCommentsContentLambda(MyCommentContext context, String title, String body, int flags, Modifier modifier, int changedFlags, int changedFlags2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.context = context;
        this.title = title;
        this.body = body;
        this.flags = flags;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // In both branches the incoming changed argument is only type-checked and its value
        // ignored; the stored changedFlags and changedFlags2 go to the target instead.
        switch (caseIndex) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return MyCommentsScreenKt.invokeContextLine(context, title, body, flags, modifier, composer, changedFlags, changedFlags2);
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                return MyCommentsScreenKt.invokeContextLineWithFlags(context, title, body, flags, modifier, composer2, changedFlags, changedFlags2);
        }
    }
}
