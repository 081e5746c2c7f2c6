/*
 * Compose callback that draws one part of an audio attachment from the stored attachment, modifier
 * and flags. variant picks which of the two AudioAttachmentPlayerKt composables runs. Both paths
 * pass the same arguments and return Unit.
 */
package live.vync.features.messaging.shared;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AudioAttachmentRenderer implements Function2 {
  // 0 renders the play button, anything else the progress bar.
  public final int variant;

  public final AudioPlaybackState attachment;

  public final Modifier modifier;

  /**
   * Changed bits from the original call. They are passed on with the lowest bit added, while flags
   * go through untouched.
   */
  public final int changedFlags;

  public final int flags;

  public AudioAttachmentRenderer(
      final AudioPlaybackState attachment,
      final Modifier modifier,
      final int changedFlags,
      final int flags,
      final int variant) {
    this.variant = variant;
    this.attachment = attachment;
    this.modifier = modifier;
    this.changedFlags = changedFlags;
    this.flags = flags;
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    // p1 must be a Composer, or the cast throws ClassCastException. p2 is never read.
    Composer composer = (Composer) p1;
    switch (variant) {
      case 0:
        {
          // Sets the lowest bit before updateChangedFlags, the same step as in the other branch,
          // and passes the result as the composable's changed argument.
          int point = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
          AudioAttachmentPlayerKt.AudioAttachmentButton(attachment, modifier, composer, point, flags);
          return Unit.INSTANCE;
        }
      default:
        {
          int point = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
          AudioAttachmentPlayerKt.AudioAttachmentProgress(attachment, modifier, composer, point, flags);
          return Unit.INSTANCE;
        }
    }
  }
}
