package app.context.elements

/**
 * A node of the compiled selection tables: its two leading lists and its children.
 */
class ComponentSpec(val first: List<*>, val second: List<*>, val children: List<*>)
