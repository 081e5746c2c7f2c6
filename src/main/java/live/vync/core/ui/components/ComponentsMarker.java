/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package live.vync.core.ui.components;

public final class ComponentsMarker {}
