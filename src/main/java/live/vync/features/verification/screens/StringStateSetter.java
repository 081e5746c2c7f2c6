/*
 * Callback that writes incoming text into a MutableState unless readOnly is true, in which case
 * the text is dropped. All five branches, kinds 0 through 3 and the default, run the same guarded
 * write, so every kind value gives the same outcome.
 */
package live.vync.features.verification.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringStateSetter implements Function1 {
   public final int kind;
   public final boolean readOnly;
   public final MutableState state;


   public StringStateSetter(boolean readOnly, MutableState state, int kind) {
      this.kind = kind;
      this.readOnly = readOnly;
      this.state = state;
   }

   @Override
   public final Object invoke(Object input) {
      int kind = this.kind;
      // A non-String input throws ClassCastException; a null input passes the cast and, when
      // writable, is stored as null.
      String text = (String)input;
      switch(kind) {
      case 0:
         // For example, with readOnly true and text "abc", the state keeps its previous value and
         // Unit is still returned.
         if(!this.readOnly) {
            this.state.setValue(text);
         }

         return Unit.INSTANCE;
      case 1:
         if(!this.readOnly) {
            this.state.setValue(text);
         }

         return Unit.INSTANCE;
      case 2:
         if(!this.readOnly) {
            this.state.setValue(text);
         }

         return Unit.INSTANCE;
      case 3:
         if(!this.readOnly) {
            this.state.setValue(text);
         }

         return Unit.INSTANCE;
      default:
         if(!this.readOnly) {
            this.state.setValue(text);
         }

         return Unit.INSTANCE;
      }
   }
}
