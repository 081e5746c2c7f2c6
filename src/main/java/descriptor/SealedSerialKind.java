/*
 * One shared ClassSerialKind instance, INSTANCE, built with argument 6.
 */
package descriptor;

public final class SealedSerialKind extends ClassSerialKind {
    public static final SealedSerialKind INSTANCE = new SealedSerialKind(6);

    public SealedSerialKind(int i) {
        super(i);
    }

}
