/*
 * Abstract base joining AbstractList with RandomAccess and Serializable, adding only a
 * serialVersionUID.
 */
package app.collect;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ImmutableList extends AbstractList implements RandomAccess, Serializable {
  private static final long serialVersionUID = 0;
}
