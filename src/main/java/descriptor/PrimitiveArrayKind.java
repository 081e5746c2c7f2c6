/*
 * Four shared PrimitiveSerialKind constants, FIRST through FOURTH, each a separate object built
 * with argument 6; the class adds no behaviour.
 */
package descriptor;

public final class PrimitiveArrayKind extends PrimitiveSerialKind {
    public static final PrimitiveArrayKind FIRST = new PrimitiveArrayKind(6);
    public static final PrimitiveArrayKind FOURTH = new PrimitiveArrayKind(6);
    public static final PrimitiveArrayKind SECOND = new PrimitiveArrayKind(6);
    public static final PrimitiveArrayKind THIRD = new PrimitiveArrayKind(6);
    public PrimitiveArrayKind(int i) {
        super(i);
    }

}
