/*
 * Supplies one shared instance, INSTANCE, built with argument 6 like every kind constant here.
 */
package descriptor;

import jsonwriter.JsonElementWriter;

public final class ContextualSerialKind extends JsonElementWriter {
    public static final ContextualSerialKind INSTANCE = new ContextualSerialKind(6);

    public ContextualSerialKind(int i) {
        super(i);
    }

}
