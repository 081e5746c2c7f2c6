/*
 * Presents positions start (inclusive) to end (exclusive) of a shared int array as a random-access
 * List of Integers. Every lookup adds start to the list index and every search result subtracts
 * it, so callers only see indexes from 0 to size() - 1. Sublists are new views over the same array
 * with shifted bounds, and set writes through to that array, so every view over it sees the
 * change.
 */
package app.collect;

import util.ContextActivityResolver;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class ImmutableIntArrayView extends AbstractList
    implements RandomAccess, Serializable {
  private static final long serialVersionUID = 0L;
  public final int[] array;
  public final int start;
  public final int end;

  public ImmutableIntArrayView(int start, int end, int[] array) {
    this.array = array;
    this.start = start;
    this.end = end;
  }

  @Override
  public boolean contains(Object object) {
    if (object instanceof Integer) {
      // Non-Integer arguments, including null, are never found.
      return arrays.ArrayHelpers.indexOf(array, (Integer) object, start, end) != -1;
    }
    return false;
  }

  @Override
  public int indexOf(Object object) {
    if (object instanceof Integer) {
      // The helper is given start and end, and its result is treated as an array position, so
      // start is subtracted: with start 3 and a match at array index 5, the list index is 2.
      int i = arrays.ArrayHelpers.indexOf(array, (Integer) object, start, end);
      if (i >= 0) {
        return i - start;
      }
    }
    return -1;
  }

  @Override
  public int lastIndexOf(Object object) {
    if (object instanceof Integer) {
      final int value = (Integer) object;
      // The scan runs backward from end - 1, so the last match wins.
      for (int i = end - 1; i >= start; --i) {
        if (array[i] == value) {
          return i - start;
        }
      }
    }
    return -1;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public int size() {
    return end - start;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    // This matches List.hashCode for the boxed values, so a view and any other list with the same
    // elements hash alike.
    for (int i = start; i < end; i++) {
      hash *= 31;
      hash += array[i];
    }
    return hash;
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (!(object instanceof ImmutableIntArrayView)) {
      // Any other object goes to AbstractList.equals, which compares element by element.
      return super.equals(object);
    }

    ImmutableIntArrayView that = (ImmutableIntArrayView) object;
    final int size = size();
    if (that.size() != size) {
      return false;
    }

    // Each side is offset by its own start, since two equal views may sit at different places in
    // different arrays.
    for (int i = 0; i < size; ++i) {
      if (array[start + i] != that.array[that.start + i]) {
        return false;
      }
    }
    return true;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder(size() * 5);
    builder.append('[').append(array[start]);
    for (int i = start + 1; i < end; i++) {
      builder.append(", ").append(array[i]);
    }
    builder.append(']');
    return builder.toString();
  }

  @Override
  public Object get(int index) {
    // The index is checked against size(), not the array length, and then shifted by start.
    ContextActivityResolver.checkElementIndex(index, size());
    return array[start + index];
  }

  @Override
  public List subList(int fromIndex, int toIndex) {
    // Bounds are relative to this view; for example, a view from 2 to 6 given subList(1, 3)
    // becomes a view from 3 to 5 over the same array. An empty range returns
    // Collections.emptyList() instead of a view.
    ContextActivityResolver.checkPositionIndexes(fromIndex, toIndex, size());
    if (fromIndex == toIndex) {
      return Collections.emptyList();
    }
    return new ImmutableIntArrayView(start + fromIndex, start + toIndex, array);
  }

  @Override
  public Object set(int index, Object element) {
    // The cast runs before the index check, so a non-Integer element throws ClassCastException
    // even with a bad index. A null element passes the cast and fails on intValue() after the
    // check.
    Integer newValue = (Integer) element;
    ContextActivityResolver.checkElementIndex(index, size());
    Object oldValue = array[start + index];
    array[start + index] = newValue.intValue();
    return oldValue;
  }
}
