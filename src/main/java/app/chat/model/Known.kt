/*
 * A Resolution case that wraps a single non-null string value.
 */
package app.chat.model

internal data class Known(val value: String) : Resolution
