/*
 * Stores the full argument list of one MessageReplyKt.MessageWithReply call, together with its
 * flag words, and re-runs that call when Compose recomposes the scope. Nothing is recomputed:
 * every restart receives the same strings, reply data, status, callbacks, alignment and modifier
 * that the first call got.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.model.BubbleAlignment;
import app.chat.model.ReplyPreviewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.social.features.messaging.models.MessageStatus;
import live.social.features.messaging.models.ReplyToMessage;

/** Restarts MessageWithReply with the captured arguments when its scope recomposes. */
public final class MessageWithReplyWrapper implements Function2 {
  public final String firstText;
  public final ReplyToMessage replyToMessage;
  public final ReplyPreviewData replyPreviewData;
  public final String secondText;
  public final boolean firstFlag;
  public final MessageStatus messageStatus;
  public final boolean secondFlag;
  public final Function0 firstAction;
  public final Function0 secondAction;
  public final Function0 thirdAction;
  public final Function0 fourthAction;
  /**
   * The three Function1 callbacks follow the four Function0 actions, and a fifth Function0 comes
   * after them, so the types alternate in a way that is easy to misorder.
   */
  public final Function1 firstCallback;
  public final Function1 secondCallback;
  public final Function1 thirdCallback;
  public final Function0 fifthAction;
  public final BubbleAlignment bubbleAlignment;
  public final Modifier modifier;
  public final int changed;
  public final int changed1;
  public final int defaults;

  /**
   * Copies every argument into a final field without validation, so nulls and defaulted values are
   * replayed unchanged.
   */
  public MessageWithReplyWrapper(
      String firstText,
      ReplyToMessage replyToMessage,
      ReplyPreviewData replyPreviewData,
      String secondText,
      boolean firstFlag,
      MessageStatus messageStatus,
      boolean secondFlag,
      Function0 firstAction,
      Function0 secondAction,
      Function0 thirdAction,
      Function0 fourthAction,
      Function1 firstCallback,
      Function1 secondCallback,
      Function1 thirdCallback,
      Function0 fifthAction,
      BubbleAlignment bubbleAlignment,
      Modifier modifier,
      int changed,
      int changed1,
      int defaults) {
    this.firstText = firstText;
    this.replyToMessage = replyToMessage;
    this.replyPreviewData = replyPreviewData;
    this.secondText = secondText;
    this.firstFlag = firstFlag;
    this.messageStatus = messageStatus;
    this.secondFlag = secondFlag;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.fourthAction = fourthAction;
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
    this.thirdCallback = thirdCallback;
    this.fifthAction = fifthAction;
    this.bubbleAlignment = bubbleAlignment;
    this.modifier = modifier;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).intValue();
    // Values are passed by position in the same order as the fields, with bubbleAlignment and
    // modifier last before the composer. A reordering in MessageWithReply's signature must be
    // copied here, because swapped values of one type still compile. Bit 0 is added only to
    // changed before updateChangedFlags; changed1 gets no extra bit, and defaults goes through
    // untouched.
    MessageReplyKt.MessageWithReply(
        this.firstText,
        this.replyToMessage,
        this.replyPreviewData,
        this.secondText,
        this.firstFlag,
        this.messageStatus,
        this.secondFlag,
        this.firstAction,
        this.secondAction,
        this.thirdAction,
        this.fourthAction,
        this.firstCallback,
        this.secondCallback,
        this.thirdCallback,
        this.fifthAction,
        this.bubbleAlignment,
        this.modifier,
        composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.changed1),
        this.defaults);
    // Unit.INSTANCE fills the object return type that Function2 requires.
    return Unit.INSTANCE;
  }
}
