/*
 * Draws one conversation row. ConversationListItem passes the conversation and its pin, mute,
 * archive, delete and open callbacks to SwipeableConversationRow. The row's content slot is a
 * remembered lambda that calls ConversationListItemContent, which draws a ConversationCard. Each
 * argument's change state is packed into an int at three bits per argument, and the row is redrawn
 * only when some bit reports a change or the composer refuses to skip. The restart group opened at
 * the start is closed at the end on both the run and the skip paths, and the scope gets the same
 * arguments so it can call again.
 */
package live.vync.features.messaging.components.molecules;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.chat.ui.ConversationRowActionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import live.vync.features.cylara.game.ui.table.TableSectionComposable;
import live.vync.features.home.components.FeedActionRunnable;
import live.social.features.messaging.models.Conversation;

public abstract class ConversationListItemComposables {

  /**
   * For each argument, the caller's changed bits say whether it already knows the argument is the
   * same or different; only slots left at zero are compared here. Bit 4 of defaults means the
   * caller left secondaryText out, and the body then uses null for it.
   */
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 1965, key = -1012161158, startOffset = 691)
  public static final void ConversationListItem(
      final Conversation conversation,
      final String title,
      String secondaryText,
      final Function0<Unit> onPin,
      final Function0<Unit> onMute,
      final Function0<Unit> onArchive,
      final Function0<Unit> onDelete,
      final Function0<Unit> onOpen,
      final Function1<? super String, Unit> onQueryChanged,
      Composer composer,
      final int changed,
      final int defaults) {
    int dirty;
    String currentSecondaryText;
    Composer restartComposer = composer.startRestartGroup(-1012161158);
    // Zero in the conversation slot means the caller gave no verdict, so it is compared now,
    // recording 4 for changed or 2 for the same.
    if ((changed & 6) == 0) {
      boolean conversationChanged;
      // Bit 8 selects an identity check through changedInstance instead of the equality check done
      // by changed.
      if ((changed & 8) == 0) {
        conversationChanged = restartComposer.changed(conversation);
      } else {
        conversationChanged = restartComposer.changedInstance(conversation);
      }
      dirty = changed | (conversationChanged ? 4 : 2);
    } else {
      dirty = changed;
    }
    if ((changed & 48) == 0) {
      dirty |= restartComposer.changed(title) ? 32 : 16;
    }
    // A defaulted secondaryText gets both 128 and 256, so its slot counts as unchanged in the skip
    // test and never forces a redraw on its own.
    if ((defaults & 4) != 0) {
      dirty |= 384;
      currentSecondaryText = secondaryText;
    } else if ((changed & 384) == 0) {
      currentSecondaryText = secondaryText;
      dirty |= restartComposer.changed(secondaryText) ? 256 : 128;
    } else {
      currentSecondaryText = secondaryText;
    }
    if ((changed & 3072) == 0) {
      dirty |= restartComposer.changedInstance(onPin) ? 2048 : 1024;
    }
    if ((changed & 24576) == 0) {
      dirty |= restartComposer.changedInstance(onMute) ? 16384 : 8192;
    }
    if ((196608 & changed) == 0) {
      dirty |= restartComposer.changedInstance(onArchive) ? 131072 : 65536;
    }
    if ((1572864 & changed) == 0) {
      dirty |= restartComposer.changedInstance(onDelete) ? 1048576 : 524288;
    }
    if ((12582912 & changed) == 0) {
      dirty |= restartComposer.changedInstance(onOpen) ? 8388608 : 4194304;
    }
    if ((100663296 & changed) == 0) {
      dirty |= restartComposer.changedInstance(onQueryChanged) ? 67108864 : 33554432;
    }
    // 38347922 is the sum of the no-change values written above: 2, 16, 128, 1024, 8192, 65536,
    // 524288, 4194304 and 33554432. Masking with 38347923 adds bit 0, so the test is false only
    // when every argument reported no change and bit 0 is clear, and only then may the composer
    // skip.
    if (restartComposer.shouldExecute((38347923 & dirty) != 38347922, dirty & 1)) {
      if ((defaults & 4) != 0) {
        // The default is applied only on the run path, after the flags have been computed from the
        // value the caller actually passed.
        currentSecondaryText = null;
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1012161158, dirty, -1, "live.vync.features.messaging.components.molecules.ConversationListItem (ConversationListItem.kt:26)");
      }
      final String capturedSecondaryText = currentSecondaryText;
      // Key 1143069872 matches ConversationListItemContent's group key. The lambda captures final
      // copies of what it forwards, including the resolved secondaryText.
      final ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(1143069872, true,
          (Function2<Composer, Integer, Unit>)
          new Function2<Composer, Integer, Unit>() {
            @Override // kotlin.jvm.functions.Function2
            public Unit invoke(Composer contentComposer, Integer contentChanged) {
              return ConversationListItemComposables.ConversationListItemContent(conversation, title, capturedSecondaryText, onQueryChanged, contentComposer, contentChanged.intValue());
            }
          }, restartComposer, 54);
      int rowFlags = Conversation.$stable | 0x180000 | (dirty & 0xe);
      // Shifting by 6 moves onPin through onOpen down two slots, because title and secondaryText
      // are not passed to the row. Each mask keeps one three-bit slot; for example, onPin's 2048
      // becomes 32, which falls inside mask 112.
      int shiftedDirty = dirty >> 6;
      ConversationRowActionsKt.SwipeableConversationRow(conversation, onPin, onMute, onArchive, onDelete, onOpen, (Function2) rememberComposableLambda, restartComposer, (458752 & shiftedDirty) | rowFlags | (shiftedDirty & 112) | (shiftedDirty & 896) | (shiftedDirty & 7168) | (shiftedDirty & 57344));
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // On the skip path the group keeps its previous output unchanged.
      restartComposer.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
    if (endRestartGroup != null) {
      // The scope keeps a TableSectionComposable built from the arguments, the original changed
      // and defaults words and the value 2 for the next recomposition. After a run with defaults
      // bit 4 set, the secondaryText it receives is null.
      endRestartGroup.updateScope(new TableSectionComposable(conversation, title, currentSecondaryText, onPin, onMute, onArchive, onDelete, onOpen, onQueryChanged, changed, defaults, 2));
    }
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 1963, key = 1143069872, startOffset = 1180)
  private static final Unit ConversationListItemContent(Conversation conversation, String title, String secondaryText, Function1 onQueryChanged, Composer composer, int changed) {
    // The body runs unless the low bit pair is 2 and the composer allows skipping: changed 2 may
    // skip, while changed 3 always runs.
    if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
      composer.skipToGroupEnd();
      return Unit.INSTANCE;
    }
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1143069872, changed, -1, "live.vync.features.messaging.components.molecules.ConversationListItem.<anonymous> (ConversationListItem.kt:35)");
    }
    // The non-short-circuit | makes all three checks run, so each one updates its own slot. The
    // action is rebuilt only when conversation's identity, title or onQueryChanged changes, or
    // when the slot still holds the empty marker on the first pass.
    boolean changedInstance = composer.changedInstance(conversation) | composer.changed(title) | composer.changed(onQueryChanged);
    Object rememberedValue = composer.rememberedValue();
    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
      rememberedValue = new FeedActionRunnable(conversation, title, onQueryChanged, 27);
      composer.updateRememberedValue(rememberedValue);
    }
    // The third argument is fixed to false and the sixth to null; the remembered
    // FeedActionRunnable serves as the card's Function0.
    ConversationCardKt.ConversationCard(conversation, title, false, secondaryText, (Function0) rememberedValue, null, composer, Conversation.$stable, 36);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return Unit.INSTANCE;
  }
}
