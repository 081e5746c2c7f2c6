/*
 * Compose column-content lambda shared by two call sites. It stores a label, an enabled flag and
 * an action; invoke casts the scope, composer and changed flags and routes them by classId to one
 * of two columnContent functions.
 */
package live.vync.core.security;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import live.vync.features.communities.components.MessageRoomCardKt;

@SuppressWarnings("ALL")
public final class ColumnContentLambda implements Function3 {
  public final Function0 action;

  public final boolean enabled;

  public final String label;

  public final int classId;

  public ColumnContentLambda(String label, boolean enabled, Function0 action, int classId) {
    this.classId = classId;
    this.label = label;
    this.enabled = enabled;
    this.action = action;
  }

  @Override
  public final Object invoke(Object o, Object o1, Object o2) {
    ColumnScope scope = (ColumnScope) o;
    Composer composer = (Composer) o1;
    int changed = (Integer) o2;
    // classId 0 selects the app lock gate; every other value falls through to MessageRoomCardKt.
    switch (classId) {
      case 0:
        return AppLockGateViewKt.columnContent(label, enabled, action, scope, composer, changed);
      default:
        return MessageRoomCardKt.columnContent(label, enabled, action, scope, composer, changed);
    }
  }
}
