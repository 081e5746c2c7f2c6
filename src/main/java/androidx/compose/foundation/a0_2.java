/*
 * Packs the captured arguments for one of several composable Modifier or ColumnScope bodies into a
 * single Function3 object, so it can be handed wherever a three-argument lambda taking a receiver,
 * a Composer and changed flags is expected. Each constructor fixes the selector and writes its
 * arguments into the shared fields e, b, c and d in its own order. invoke reads those fields back
 * in the layout that belongs to that selector. The selector a constructor sets and the field order
 * it writes must match the case that reads them, or the casts in invoke throw ClassCastException.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.CommunityOverviewTabKt;
import live.vync.features.livestream.battle.ui.BattleSheetsKt;

public final class a0_2 implements Function3 {
   // selects which body invoke runs
   public final int a;
   public final Object e;
   public final boolean b;
   public final Object c;
   public final Object d;

   /**
    * With this constructor the caller chooses the selector, so the objects passed must fit that
    * case. Index 1 needs a ToggleableState, a Role and a Function0, and index 2 needs a
    * TextFieldScrollerPosition, an OverscrollEffect and a MutableInteractionSource.
    */
   public a0_2(int index, Object first, Object second, Object third, boolean flag) {
      this.a = index;
      this.e = first;
      this.b = flag;
      this.c = second;
      this.d = third;
   }

   /**
    * Selector 5 is handled by the default branch, which also catches any index outside 0 to 4. The
    * arguments reach pendingSheetContent in the same order as this constructor's parameters.
    */
   public a0_2(Function0 third, boolean flag, Function0 first, Function0 second) {
      this.a = 5;
      this.d = third;
      this.b = flag;
      this.e = first;
      this.c = second;
   }

   public a0_2(boolean flag, String first, Role second, Function0 third) {
      this.a = 0;
      this.b = flag;
      this.e = first;
      this.c = second;
      this.d = third;
   }

   public a0_2(boolean flag, List first, Function0 third, Function1 second) {
      this.a = 3;
      this.b = flag;
      this.e = first;
      this.d = third;
      this.c = second;
   }

   public a0_2(String first, boolean flag, Function0 third, Function0 second) {
      this.a = 4;
      this.e = first;
      this.b = flag;
      this.d = third;
      this.c = second;
   }

   @Override
   public final Object invoke(Object receiver, Object composer, Object changed) {
      switch (this.a) {
         case 0:
            return ClickableKt.c(this.b, (String)this.e, (Role)this.c, (Function0)this.d, (Modifier)receiver, (Composer)composer, (Integer)changed);
         case 1:
            return ToggleableKt.a((ToggleableState)this.e, this.b, (Role)this.c, (Function0)this.d, (Modifier)receiver, (Composer)composer, (Integer)changed);
         case 2:
            return TextFieldScrollKt.b((TextFieldScrollerPosition)this.e, this.b, (OverscrollEffect)this.c, (MutableInteractionSource)this.d, (Modifier)receiver, (Composer)composer, (Integer)changed);
         case 3:
            return CommunityOverviewTabKt.recentPostsPanelContent(this.b, (List)this.e, (Function0)this.d, (Function1)this.c, (ColumnScope)receiver, (Composer)composer, (Integer)changed);
         case 4:
            return BattleSheetsKt.inviteSheetContent((String)this.e, this.b, (Function0)this.d, (Function0)this.c, (ColumnScope)receiver, (Composer)composer, (Integer)changed);
         default:
            return BattleSheetsKt.pendingSheetContent((Function0)this.d, this.b, (Function0)this.e, (Function0)this.c, (ColumnScope)receiver, (Composer)composer, (Integer)changed);
      }
   }
}
