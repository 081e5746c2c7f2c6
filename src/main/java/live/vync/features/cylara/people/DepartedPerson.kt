/*
 * One departed participant, identified by userId; username and avatarUrl may be null.
 */
package live.vync.features.cylara.people

data class DepartedPerson(
    val userId: String,
    val name: String,
    val username: String?,
    val avatarUrl: String?,
)
