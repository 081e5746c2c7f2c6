/*
 * Converts between Priority values and small integers in both directions. A HashMap holds the
 * forward mapping, and a SparseArray filled from it once in the static initializer holds the
 * inverse. DEFAULT maps to 0, VERY_LOW to 1 and HIGHEST to 2.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Set;

import live.vync.core.media.components.ComposeHelpers;

import model.Priority;

public abstract class PriorityMapping {
  public static final HashMap valueByPriority;
  public static final SparseArray priorityByValue;

  static {
    HashMap<Priority, Integer> mapping = new HashMap<>();
    mapping.put(Priority.DEFAULT, 0);
    mapping.put(Priority.VERY_LOW, 1);
    mapping.put(Priority.HIGHEST, 2);
    valueByPriority = mapping;
    priorityByValue = new SparseArray<>();

    // HashMap iteration order is arbitrary, and SparseArray.append still keeps keys sorted when a
    // smaller key arrives later.
    for (Priority k : (Set<Priority>) valueByPriority.keySet()) {
      priorityByValue.append(((Integer) valueByPriority.get(k)).intValue(), k);
    }
  }

  public static int toValue(Priority priority) {
    Integer value = (Integer) valueByPriority.get(priority);
    if (value != null) return value.intValue();

    // An unmapped Priority is passed with a message to a_2.r, and 0 is returned if that call
    // returns.
    androidx.media3.muxer.a_2.r(priority, "PriorityMapping is missing known Priority value ");
    return 0;
  }

  public static Priority fromValue(int value) {
    Priority priority = (Priority) priorityByValue.get(value);
    if (priority != null) return priority;
    // Unlike toValue, an unknown integer throws IllegalArgumentException.
    throw new IllegalArgumentException(ComposeHelpers.concatIntString((int)value, "Unknown Priority for value "));
  }
}
