/*
 * Wraps one text value as a Resource.
 */
package live.vync.features.settings.viewmodel

data class TextState(val text: String) : Resource {
    override fun toString(): String = "Text(text=$text)"
}
