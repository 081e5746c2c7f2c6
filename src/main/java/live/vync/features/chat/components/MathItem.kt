/*
 * Chat component that holds a formula and its inline flag, printed as Math(...).
 */
package live.vync.features.chat.components

data class MathItem(
        val formula: String,
        val isInline: Boolean,
) : ChatComponentBase() {
    override fun toString(): String = "Math(formula=$formula, isInline=$isInline)"
}
