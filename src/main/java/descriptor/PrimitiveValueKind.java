/*
 * Five shared PrimitiveSerialKind constants, FIRST through FIFTH, each a separate object built
 * with the same argument 6; the class adds nothing beyond forwarding that int.
 */
package descriptor;

public final class PrimitiveValueKind extends PrimitiveSerialKind {
    public static final PrimitiveValueKind FIFTH = new PrimitiveValueKind(6);
    public static final PrimitiveValueKind FIRST = new PrimitiveValueKind(6);
    public static final PrimitiveValueKind FOURTH = new PrimitiveValueKind(6);
    public static final PrimitiveValueKind SECOND = new PrimitiveValueKind(6);
    public static final PrimitiveValueKind THIRD = new PrimitiveValueKind(6);
    public PrimitiveValueKind(int i) {
        super(i);
    }

}
