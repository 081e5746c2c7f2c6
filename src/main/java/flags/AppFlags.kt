package flags

/**
 * Whether the post whose menu is opening has sharing switched off. The feed list records it as
 * the menu opens; the menu then offers other people's posts no copy-link row.
 */
object AppFlags {
    @Volatile
    private var sharesOff = false

    @JvmStatic
    fun consume(sharesOff: Boolean) {
        this.sharesOff = sharesOff
    }

    @JvmStatic
    fun isActive(): Boolean = sharesOff
}
