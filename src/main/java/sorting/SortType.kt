package sorting

/**
 * The order asked for when the community topic feed is loaded; DEFAULT leaves it to the server.
 */
enum class SortType {
    DEFAULT,
}
