/*
 * Wraps an int array as a value object whose equality, hash and text all walk the first length
 * elements. On serialization it writes a trimmed copy on the way out and returns the shared EMPTY
 * instance on the way in when there are no elements. The constructor stores the array as given
 * without copying it, so a caller that keeps the array can still change what this object reports.
 */
package app.collect;

import util.ContextActivityResolver;

import java.io.Serializable;
import java.util.Arrays;

public final class ImmutableIntArray implements Serializable {
  public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
  public final int[] array;
  public final int length;

  public ImmutableIntArray(int[] array) {
    this.array = array;
    this.length = array.length;
  }

  public static ImmutableIntArray of(int e0, int e1) {
    return new ImmutableIntArray(new int[] {e0, e1});
  }

  /**
   * The index is checked against the logical length through
   * ContextActivityResolver.checkElementIndex before the read.
   */
  public int get(int index) {
    ContextActivityResolver.checkElementIndex(index, length);
    return array[index];
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }

    if (!(object instanceof ImmutableIntArray)) {
      return false;
    }

    ImmutableIntArray that = (ImmutableIntArray) object;

    if (this.length != that.length) {
      return false;
    }

    for (int i = 0; i < length; ++i) {
      if (this.get(i) != that.get(i)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // This uses the same 31-based fold as List.hashCode over boxed Integers, so {1, 2} gives
    // (1*31+1)*31+2 = 994.
    int hash = 1;
    for (int i = 0; i < length; i++) {
      hash *= 31;
      hash += array[i];
    }
    return hash;
  }

  public Object writeReplace() {
    // When the backing array is longer than length, a copy of only the first length elements is
    // written; otherwise the object itself is written.
    if (length < array.length) {
      return new ImmutableIntArray(Arrays.copyOfRange(array, 0, length));
    }
    return this;
  }

  @SuppressWarnings("unused") // for Serializable
  public Object readResolve() {
    // Empty arrays read back as the shared EMPTY instance.
    return length == 0 ? EMPTY : this;
  }

  @Override
  public String toString() {
    if (length == 0) {
      return "[]";
    }
    // The initial capacity allows about five characters per element.
    StringBuilder builder = new StringBuilder(length * 5);
    builder.append('[').append(array[0]);

    for (int i = 1; i < length; i++) {
      builder.append(", ").append(array[i]);
    }
    builder.append(']');
    return builder.toString();
  }
}
