/*
 * Builds a ClassLoaderHolder for a LoaderOwner; each implementation picks its own permission
 * context.
 */
package security;

public interface LoaderFactory {
    ClassLoaderHolder createLoader(LoaderOwner owner);
}
