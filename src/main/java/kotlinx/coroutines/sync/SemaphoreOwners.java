/*
 * Holds one shared Symbol marker, created once when the class initializes.
 */
package kotlinx.coroutines.sync;

import symbols.Symbol;

public abstract class SemaphoreOwners {
    public static final Symbol NO_OWNER = new Symbol("NO_OWNER", 4);
}
