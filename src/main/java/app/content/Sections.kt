/*
 * Groups hero, rest and upcoming lists; isEmpty is passed in, not computed from them.
 */
package app.content

data class Sections<H, U>(
    val hero: List<H>,
    val rest: List<H>,
    val upcoming: List<U>,
    val isEmpty: Boolean,
)
