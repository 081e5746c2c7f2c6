/*
 * Privileged action that wraps the system class loader for a LoaderOwner; SimpleLoaderFactory runs
 * it with kind 0 and PermissionedLoaderFactory with kind 1.
 */
package security;

import java.security.AccessControlContext;
import java.security.PrivilegedAction;

public final class PrivilegedLoaderAction implements PrivilegedAction {
    public final int kind;
    public final LoaderOwner owner;

    /**
     * The owner comes first and the kind second, the reverse of the field order.
     */
    public PrivilegedLoaderAction(LoaderOwner owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    // kind 0 builds a plain holder; any other kind binds the holder to the shared thread group and context
    @Override
    public final Object run() {
        ClassLoader result;
        switch (this.kind) {
            case 0:
                LoaderOwner loaderOwner = this.owner;
                // The system loader is read inside run, so the read happens under the caller's
                // doPrivileged context, which both factories grant getClassLoader.
                result = ClassLoader.getSystemClassLoader();
                return new ClassLoaderHolder(loaderOwner, result);
            default:
                Object threadGroup = ClassLoaderWithGroup.threadGroup;
                result = ClassLoader.getSystemClassLoader();
                ThreadGroup group = ClassLoaderWithGroup.threadGroup;
                // The thread group and access context are static values of ClassLoaderWithGroup,
                // so every holder built by this branch shares the same pair.
                AccessControlContext accessContext = ClassLoaderWithGroup.accessContext;
                LoaderOwner owner = this.owner;
                return new ClassLoaderWithGroup(owner, result, group, accessContext);
        }
    }
}
