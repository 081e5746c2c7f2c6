/*
 * Serves two different composable calls behind one Function3: with selector 0 it draws the gifters
 * column from two lists, and otherwise it draws the chat footer's input placeholder. primary and
 * secondary are stored untyped and cast per branch, so the constructor arguments must match the
 * selector.
 */
package live.vync.features.cylara.gifters;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import live.vync.features.livestream.components.molecules.LivestreamChatFooterKt;

public final class GiftersColumnLambda implements Function3 {
   // 0 renders the gifters column, anything else the chat footer placeholder
   public final int selector;
   public final long amount;
   public final Object primary;
   public final Object secondary;

   public GiftersColumnLambda(int selector, long amount, Object primary, Object secondary) {
      this.selector = selector;
      this.primary = primary;
      this.amount = amount;
      this.secondary = secondary;
   }

   @Override
   public Object invoke(Object receiver, Object composer, Object changed) {
      switch (this.selector) {
         case 0:
            return this.invoke((ColumnScope)receiver, (Composer)composer, ((Integer)changed).intValue());
         default:
            // The receiver is cast to Function2 here and to ColumnScope above; a receiver of the
            // other kind throws ClassCastException.
            return this.invoke((Function2)receiver, (Composer)composer, ((Integer)changed).intValue());
      }
   }

   public final Object invoke(ColumnScope $this$Row, Composer $composer, int changed) {
      List gifters = (List)this.primary;
      List gifts = (List)this.secondary;
      return GiftersSheetKt.invokeGiftersSheetLambda(gifters, this.amount, gifts, $this$Row, $composer, changed);
   }

   public final Object invoke(Function2 $this$AnimatedContent, Composer $composer, int changed) {
      // This branch reads primary as the placeholder text and secondary as a MutableState, and
      // passes the same amount through.
      String text = (String)this.primary;
      MutableState handleEnabledChange$delegate = (MutableState)this.secondary;
      return LivestreamChatFooterKt.renderInputPlaceholder(text, this.amount, handleEnabledChange$delegate, $this$AnimatedContent, $composer, changed);
   }
}
