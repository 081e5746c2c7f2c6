/*
 * An empty final class with no fields, constructors or methods declared.
 */
package live.vync.features.home.edit;

public final class EmptyPlaceholder {}
