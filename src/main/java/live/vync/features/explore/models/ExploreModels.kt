/*
 * Builds a title-cased label for an explore topic from its name.
 */
package live.vync.features.explore.models

/**
 * Repeated spaces collapse, so "  hot  news" becomes "Hot News".
 */
val ExploreTopic.displayName: String
    get() = name.split(' ').filter { it.isNotEmpty() }.joinToString(" ") { word ->
        word.replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
    }
