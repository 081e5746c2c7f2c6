/*
 * Creates a plain holder for an owner by running PrivilegedLoaderAction kind 0 under a context
 * built once, at class load, from the getClassLoader permission.
 */
package security;

import java.security.AccessControlContext;
import java.security.AccessController;

public final class SimpleLoaderFactory implements LoaderFactory {
    public static final AccessControlContext loaderContext;

    static {
        RuntimePermission getLoaderPerm = new RuntimePermission("getClassLoader");
        loaderContext = LoaderOwner.createContext(getLoaderPerm);
    }

    @Override
    public final ClassLoaderHolder createLoader(LoaderOwner owner) {
        // Unlike the permissioned factory, this context grants no thread group or context class
        // loader permissions.
        Object objDoPrivileged = AccessController.doPrivileged(new PrivilegedLoaderAction(owner, 0), loaderContext);
        return (ClassLoaderHolder) objDoPrivileged;
    }
}
