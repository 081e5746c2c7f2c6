/*
 * Holds a value, which may be null, as an Optional subtype.
 */
package app.context.elements

import optional.Optional

data class Present(val value: Any?) : Optional(0) {
}
