/*
 * Immutable pair of floats exposed through public final fields, with no equality or hashing of its
 * own.
 */
package live.vync.core.components.decor;

public final class FloatPair {
    public final float first;
    public final float second;

    public FloatPair(final float first, final float second) {
        this.first = first;
        this.second = second;
    }
}
