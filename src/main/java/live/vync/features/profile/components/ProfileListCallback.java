/*
 * One-argument callback whose behaviour depends on a variant tag, with primary and secondary
 * holding the objects that variant needs. invoke casts both captures and its argument to the types
 * its branch expects. The constructor arguments must therefore suit the variant, or a cast throws
 * ClassCastException.
 */
package live.vync.features.profile.components;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import live.vync.features.messaging.screens.ListItemKeySelector;

/**
 * Variant 0 records text overflow unless already expanded, variant 1 forwards a
 * float value after storing it, and any other variant fills a lazy list.
 */
public final class ProfileListCallback implements Function1 {
  /**
   * 0 and 1 select their own branches; every other value builds list items.
   */
  public final int variant;

  public final Object primary;

  public final Object secondary;

  public ProfileListCallback(int variant, Object primary, Object secondary) {
    this.variant = variant;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final Object invoke(Object value) {
    switch (this.variant) {
      case 0: {
        State expanded = (MutableState) this.primary;
        MutableState overflow = (MutableState) this.secondary;
        TextLayoutResult result = (TextLayoutResult) value;
        // While the expanded state is true, the overflow flag is left untouched and keeps its last
        // value.
        if (!(Boolean) expanded.getValue()) {
          overflow.setValue(result.getHasVisualOverflow());
        }
        return Unit.INSTANCE;
      }
      case 1: {
        Function1 onChange = (Function1) this.primary;
        MutableFloatState state = (MutableFloatState) this.secondary;
        Float f = (Float) value;
        // The float is stored before onChange runs, so a callback that reads the state sees the
        // new value.
        state.setFloatValue(f);
        onChange.invoke(f);
        return Unit.INSTANCE;
      }
      default: {
        List items = (List) this.primary;
        Function1 onItemClick = (Function1) this.secondary;
        LazyListScope scope = (LazyListScope) value;
        ProfileItemKeyLambda itemKey = new ProfileItemKeyLambda(4);
        // The item count comes from the list's size at this call, so an empty list adds no items.
        // The two selectors supply each item's key and content type, and ProfileListItemContent
        // renders each item with the click callback.
        scope.items(items.size(), new ListItemKeySelector(items, 11, itemKey), new ListItemKeySelector(items, 12),
            (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new ProfileListItemContent(items, onItemClick)));
        return Unit.INSTANCE;
      }
    }
  }
}
