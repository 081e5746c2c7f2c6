/*
 * Pairs a text label with a Kotlin function block as an Action value.
 */
package app.action;

import kotlin.jvm.functions.Function0;

public final class LambdaAction implements Action {
    public final String label;
    public final Function0 block;

    public LambdaAction(String label, Function0 block) {
        this.label = label;
        this.block = block;
    }

    @Override
    public String toString() {
        // Prints block.hashCode() rather than the block itself, and a null block makes this throw
        // NullPointerException.
        return "LambdaAction(" + label + ", " + block.hashCode() + ")";
    }
}
