/*
 * Wraps a map so that equality, hashing and string form all come from the map's contents.
 */
package app.action

internal class AttributeMap(val map: Map<*, *>) {
    override fun equals(other: Any?): Boolean {
        return other is AttributeMap && map == other.map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return map.toString()
    }
}
