/*
 * Provides one Function2 type with two behaviours, picked by kind. Kind 0 is a pointer drag
 * handler: it consumes the change, gets bounds from computeBounds, and starts from the stored drag
 * offset or, if none is stored, from computeOffset. It then adds the drag amount, with x negated
 * under RTL, clamps the result and stores it. Kind 1 forwards its captured search-screen
 * arguments, the Composer and the changed Integer to SearchGlobalScreenKt.searchResultsContent and
 * returns its result. Most fields are Object slots whose content depends on kind.
 */
package live.vync.features.cylara.minipill;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.video.autoplay.VideoAutoplayHandle;

import live.vync.features.search.screens.SearchGlobalScreenKt;
import live.vync.features.search.viewmodel.SearchTrendingState;

public final class MiniPillDragLambda implements Function2 {
   // 0: pill drag handler, 1: search results content
   public final int kind;

   public final Object layoutInsets;
   public final Object density;
   public final Object layoutDirection;
   public final Object scrollState;
   public final Object onDrag;
   public final Object searchState;
   public final Object lookup;
   public final Object onSelect;
   public final Object content;
   public final State offsetState;
   public final float pillWidth;

   /**
    * Kind 0: layoutInsets, scrollState and searchState hold the three WindowInsets, lookup the
    * minimum offset state, onDrag the maximum, onSelect the drag offset, content the pill offset
    * and offsetState the size state; invoke reads them back under those meanings.
    */
   public MiniPillDragLambda(float pillWidth, WindowInsets layoutInsets, WindowInsets scrollState, WindowInsets searchState, MutableState lookup, MutableState onDrag, MutableState onSelect, MutableState content, State offsetState, Density density, LayoutDirection layoutDirection) {
      this.kind = 0;

      this.pillWidth = pillWidth;
      this.layoutInsets = layoutInsets;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.scrollState = scrollState;
      this.searchState = searchState;
      this.lookup = lookup;
      this.onDrag = onDrag;
      this.offsetState = offsetState;
      this.onSelect = onSelect;
      this.content = content;
   }

   /**
    * Kind 1: density holds a Function1 and layoutDirection a Function2; every slot is passed to
    * searchResultsContent in the order of this parameter list.
    */
   public MiniPillDragLambda(float pillWidth, VideoAutoplayHandle layoutInsets, LazyListState scrollState, SearchTrendingState searchState, Function1 density, Function2 layoutDirection, Map lookup, Function1 onDrag, Function1 onSelect, Function2 content, State offsetState) {
      this.kind = 1;

      this.pillWidth = pillWidth;
      this.layoutInsets = layoutInsets;
      this.density = density;
      this.layoutDirection = layoutDirection;
      this.scrollState = scrollState;
      this.searchState = searchState;
      this.lookup = lookup;

      this.onSelect = onSelect;
      this.content = content;
      this.offsetState = offsetState;
      this.onDrag = onDrag;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      switch(this.kind) {
         case 0: {
            WindowInsets insets = (WindowInsets) this.layoutInsets;
            Density density = (Density) this.density;
            LayoutDirection direction = (LayoutDirection) this.layoutDirection;
            WindowInsets insets1 = (WindowInsets) this.scrollState;
            WindowInsets insets2 = (WindowInsets) this.searchState;
            MutableState minOffset = (MutableState) this.lookup;
            MutableState maxOffset = (MutableState) this.onDrag;
            MutableState dragOffset = (MutableState) this.onSelect;
            MutableState pillOffset = (MutableState) this.content;
            PointerInputChange change = (PointerInputChange) first;
            Offset dragAmount = (Offset) second;
            // Consuming the change marks this pointer movement as handled before the offset is
            // updated.
            change.consume();
            float pillWidth = this.pillWidth;
            State size = this.offsetState;
            // Bounds are recomputed on every drag event from the current insets, states and pill
            // width, so they follow any change in those values during a drag.
            MiniPillRange range = DraggableCylaRaMiniPillKt.computeBounds(insets, density, direction, insets1, insets2, pillWidth, minOffset, maxOffset, size, true);
            Offset current = (Offset) dragOffset.getValue();
            long start;
            // A null drag offset means none is stored yet; the start then falls back to
            // computeOffset, which is given both the drag and pill offset states.
            if (current != null) {
               start = current.unbox_impl();
            } else {
               start = DraggableCylaRaMiniPillKt.computeOffset(pillWidth, insets, insets1, insets2, dragOffset, pillOffset, minOffset, maxOffset, size, density, direction);
            }

            long delta = dragAmount.unbox_impl();
            // The offset is mirrored under RTL, so the drag's x is mirrored too and the pill follows the finger.
            if (direction == LayoutDirection.Rtl) {
               // Negates the float in the high 32 bits and keeps the low 32 bits as they are, so a
               // drag of (12, 5) becomes (-12, 5).
               delta = Offset.constructor_impl(((long) Float.floatToRawIntBits(-Float.intBitsToFloat((int) (delta >> 32))) << 32) | (delta & 0xffffffffL));
            }
            // Moves the pill by the drag amount, kept inside the allowed range.
            dragOffset.setValue(Offset.box_impl(range.clampOffset(Offset.plus_MK_Hz9U(start, delta))));
            return Unit.INSTANCE;
         }
         // Any kind other than 0 lands here: first must be a Composer and second an Integer, and
         // the callee's result is returned as is.
         default:
            return SearchGlobalScreenKt.searchResultsContent(
                  this.pillWidth,
                  (VideoAutoplayHandle) this.layoutInsets,
                  (LazyListState) this.scrollState,
                  (SearchTrendingState) this.searchState,
                  (Function1) this.density,
                  (Function2) this.layoutDirection,
                  (Map) this.lookup,
                  (Function1) this.onDrag,
                  (Function1) this.onSelect,
                  (Function2) this.content,
                  this.offsetState,
                  (Composer) first,
                  (Integer) second);
      }
   }
}
