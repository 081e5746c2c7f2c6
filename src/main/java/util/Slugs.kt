package util

/**
 * The handle a community name gets: lower case, each run of characters other than letters and
 * digits turned into one dash, no dash at either end ("My Book Club!" gives "my-book-club").
 */
fun String.toSlug(): String =
    lowercase().replace(Regex("[^\\p{L}\\p{Nd}]+"), "-").trim('-')
