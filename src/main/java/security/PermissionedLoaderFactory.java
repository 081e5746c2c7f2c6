/*
 * Creates a holder bound to a thread group by running PrivilegedLoaderAction kind 1 under an
 * access context. That context is built once at class load from a fixed set of permissions.
 */
package security;

import java.security.AccessControlContext;
import java.security.AccessController;

public final class PermissionedLoaderFactory implements LoaderFactory {
    public static final AccessControlContext permissionContext;

    static {
        RuntimePermission enableOverridePerm = new RuntimePermission("enableContextClassLoaderOverride");
        RuntimePermission modifyThreadGroupPerm = new RuntimePermission("modifyThreadGroup");
        RuntimePermission getLoaderPerm = new RuntimePermission("getClassLoader");
        RuntimePermission setLoaderPerm = new RuntimePermission("setContextClassLoader");
        // Combines LoaderOwner.basePermission with four runtime permissions: overriding and
        // setting the context class loader, changing thread groups and getting a class loader.
        // doPrivileged then limits the action to this context.
        permissionContext = LoaderOwner.createContext(LoaderOwner.basePermission, enableOverridePerm, modifyThreadGroupPerm, getLoaderPerm, setLoaderPerm);
    }

    @Override
    public final ClassLoaderHolder createLoader(LoaderOwner owner) {
        Object objDoPrivileged = AccessController.doPrivileged(new PrivilegedLoaderAction(owner, 1), permissionContext);
        // doPrivileged returns whatever run() built, which is cast back to the holder type.
        return (ClassLoaderHolder) objDoPrivileged;
    }
}
