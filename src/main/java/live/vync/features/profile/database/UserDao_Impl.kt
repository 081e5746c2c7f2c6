/*
 * Keeps cached user profiles in the SQLite table users, where each row is matched by an owner user
 * id together with a row id. The interface methods hand their work to the Room runtime:
 * performSuspending runs one-shot reads and writes, and createFlow runs observable reads. Each one
 * passes a lambda that calls a static companion function with the connection Room supplies. Writes
 * map a UserEntity onto 35 positional parameters through one shared insert adapter, and reads map
 * a result row back by looking up every column by name. Each companion function prepares, binds,
 * steps and closes its own statement, so no statement outlives a call.
 */
package live.vync.features.profile.database

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import kotlin.reflect.KClass

/**
 * The instance keeps only two pieces of state: the database handle and the insert adapter built at
 * construction. Every other member works on a connection passed in for that call. The suppressed
 * LocalVariableName warning covers the underscore-prefixed locals used throughout.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class UserDao_Impl(
    private val __db: RoomDatabase
) : UserDao {
    /**
     * One adapter object is created per DAO instance and reused by every insertUser call. It pairs
     * the SQL text from createQuery with bind, which fills the placeholders.
     * EntityInsertAdapter.insert then prepares, binds and runs the statement on the connection it
     * is handed.
     */
    private val __insertAdapterOfUserEntity: EntityInsertAdapter<UserEntity> = object : EntityInsertAdapter<UserEntity>() {
        // The column list and the 35 question marks must stay the same length and in the same
        // order as the bind indexes below: index 1 is id, 10 is emailVerified and 35 is cachedAt.
        // OR REPLACE makes SQLite delete any existing row that would break a primary key or unique
        // constraint and then insert the new one. Saving a profile that is already cached
        // therefore overwrites it instead of failing. Every column of the old row is replaced,
        // including columns the new entity leaves null.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `users` (`id`,`ownerUserId`,`email`,`dateOfBirth`,`accountStatus`,`avatarUrl`,`coverUrl`,`bio`,`dateOfBirthAlt`,`emailVerified`,`followersCount`,`followingCount`,`fullName`,`gender`,`birthday`,`isVerified`,`location`,`isPrivate`,`language`,`phoneNumber`,`isPhoneVerified`,`timezone`,`website`,`postsCount`,`role`,`username`,`isFollowed`,`createdAt`,`updatedAt`,`verificationBadges`,`gifterLevel`,`gifterBadgeTier`,`hostLevel`,`hostBadgeTier`,`cachedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Binds one entity in the column order of createQuery, using 1-based parameter indexes.
        // Text columns use bindText and whole numbers use bindLong. A Kotlin null becomes SQL NULL
        // through bindNull, which is why every nullable property has its own if/else branch
        // instead of a single bind call.
        override fun bind(statement: SQLiteStatement, entity: UserEntity) {
            // id and ownerUserId are non-null strings and are bound without a null check. These
            // two values are the ones the lookup, update and delete statements in the companion
            // match on, so a row saved here is reachable only through that same pair.
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.ownerUserId)
            // Every nullable text property through index 30 follows this pattern. A null becomes
            // SQL NULL, and any other value is bound unchanged as text. The readers test isNull
            // before getText, so a NULL written here comes back as a Kotlin null.
            if (entity.email == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, entity.email)
            }
            if (entity.dateOfBirth == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, entity.dateOfBirth)
            }
            if (entity.accountStatus == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, entity.accountStatus)
            }
            if (entity.avatarUrl == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, entity.avatarUrl)
            }
            if (entity.coverUrl == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, entity.coverUrl)
            }
            if (entity.bio == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, entity.bio)
            }
            if (entity.dateOfBirthAlt == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, entity.dateOfBirthAlt)
            }
            // emailVerified is a non-null Boolean stored as an integer: true is written as 1 and
            // false as 0. The readers turn any non-zero value back into true, so a row written
            // here reads back with the same flag.
            val _tmp: Int = if (entity.emailVerified) 1 else 0
            statement.bindLong(10, _tmp.toLong())
            // Int counts are widened to Long for bindLong, so every Int value fits the column. For
            // example, 1500 followers binds as 1500L. The readers narrow the value back with
            // toInt.
            if (entity.followersCount == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, entity.followersCount.toLong())
            }
            if (entity.followingCount == null) {
                statement.bindNull(12)
            } else {
                statement.bindLong(12, entity.followingCount.toLong())
            }
            if (entity.fullName == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, entity.fullName)
            }
            if (entity.gender == null) {
                statement.bindNull(14)
            } else {
                statement.bindText(14, entity.gender)
            }
            if (entity.birthday == null) {
                statement.bindNull(15)
            } else {
                statement.bindText(15, entity.birthday)
            }
            // Nullable Booleans keep three states: null binds NULL, true binds 1 and false binds
            // 0. The readers map NULL back to null rather than false, so a row can record that a
            // flag is unknown and keep that distinct from a stored false.
            val _tmpIsVerified: Int? = entity.isVerified?.let { if (it) 1 else 0 }
            if (_tmpIsVerified == null) {
                statement.bindNull(16)
            } else {
                statement.bindLong(16, _tmpIsVerified.toLong())
            }
            if (entity.location == null) {
                statement.bindNull(17)
            } else {
                statement.bindText(17, entity.location)
            }
            val _tmpIsPrivate: Int? = entity.isPrivate?.let { if (it) 1 else 0 }
            if (_tmpIsPrivate == null) {
                statement.bindNull(18)
            } else {
                statement.bindLong(18, _tmpIsPrivate.toLong())
            }
            if (entity.language == null) {
                statement.bindNull(19)
            } else {
                statement.bindText(19, entity.language)
            }
            if (entity.phoneNumber == null) {
                statement.bindNull(20)
            } else {
                statement.bindText(20, entity.phoneNumber)
            }
            // This uses the same three-state encoding as isVerified. The four nullable flags sit
            // at indexes 16, 18, 21 and 27, and each has a matching nullable read in the three
            // query functions.
            val _tmpIsPhoneVerified: Int? = entity.isPhoneVerified?.let { if (it) 1 else 0 }
            if (_tmpIsPhoneVerified == null) {
                statement.bindNull(21)
            } else {
                statement.bindLong(21, _tmpIsPhoneVerified.toLong())
            }
            if (entity.timezone == null) {
                statement.bindNull(22)
            } else {
                statement.bindText(22, entity.timezone)
            }
            if (entity.website == null) {
                statement.bindNull(23)
            } else {
                statement.bindText(23, entity.website)
            }
            // postsCount follows the same widening as the follower counts. It is the column
            // runUpdatePostsCount rewrites later without touching the rest of the row.
            if (entity.postsCount == null) {
                statement.bindNull(24)
            } else {
                statement.bindLong(24, entity.postsCount.toLong())
            }
            if (entity.role == null) {
                statement.bindNull(25)
            } else {
                statement.bindText(25, entity.role)
            }
            if (entity.username == null) {
                statement.bindNull(26)
            } else {
                statement.bindText(26, entity.username)
            }
            val _tmpIsFollowed: Int? = entity.isFollowed?.let { if (it) 1 else 0 }
            if (_tmpIsFollowed == null) {
                statement.bindNull(27)
            } else {
                statement.bindLong(27, _tmpIsFollowed.toLong())
            }
            if (entity.createdAt == null) {
                statement.bindNull(28)
            } else {
                statement.bindText(28, entity.createdAt)
            }
            if (entity.updatedAt == null) {
                statement.bindNull(29)
            } else {
                statement.bindText(29, entity.updatedAt)
            }
            // verificationBadges is a single text column bound exactly as given, with no
            // conversion. This is consistent with getRequiredConverters returning an empty list.
            if (entity.verificationBadges == null) {
                statement.bindNull(30)
            } else {
                statement.bindText(30, entity.verificationBadges)
            }
            // Indexes 31 to 34 hold four nullable Int levels and tiers, each widened to Long or
            // bound as NULL in the same way as the counts.
            if (entity.gifterLevel == null) {
                statement.bindNull(31)
            } else {
                statement.bindLong(31, entity.gifterLevel.toLong())
            }
            if (entity.gifterBadgeTier == null) {
                statement.bindNull(32)
            } else {
                statement.bindLong(32, entity.gifterBadgeTier.toLong())
            }
            if (entity.hostLevel == null) {
                statement.bindNull(33)
            } else {
                statement.bindLong(33, entity.hostLevel.toLong())
            }
            if (entity.hostBadgeTier == null) {
                statement.bindNull(34)
            } else {
                statement.bindLong(34, entity.hostBadgeTier.toLong())
            }
            // cachedAt is a non-null Long bound directly, with no null branch. queryLatestUser
            // sorts on this column, so the value written here decides which row that query returns
            // for an owner. For example, with rows at 1000 and 2000 for one owner, the row at 2000
            // is returned.
            statement.bindLong(35, entity.cachedAt)
        }
    }

    /**
     * Runs the insert on a writable connection inside a transaction: false means not read-only,
     * and true means in a transaction. Passing this lets the static runInsertUser reach the
     * instance's adapter. Because the write goes through Room, flows from getCurrentUser and
     * getLatestUser that watch users are told to re-query after it.
     */
    override suspend fun insertUser(user: UserEntity) {
        performSuspending(__db, false, true) { runInsertUser(this, user, it) }
    }

    /**
     * Returns a Flow that runs queryCurrentUser when collected, and again each time Room reports a
     * change to the users table. The false argument means the query is not wrapped in a
     * transaction. Any write to users triggers a re-query, even a write to another owner's rows.
     * The flow emits null while no row matches both keys.
     */
    override fun getCurrentUser(ownerUserId: String, userId: String): Flow<UserEntity?> {
        return createFlow(__db, false, arrayOf("users")) { queryCurrentUser(ownerUserId, userId, it) }
    }

    /**
     * Observes the users table like getCurrentUser, but returns the newest cached row of one owner
     * regardless of id. After insertUser saves a row with a larger cachedAt for that owner, the
     * next emission is that row.
     */
    override fun getLatestUser(ownerUserId: String): Flow<UserEntity?> {
        return createFlow(__db, false, arrayOf("users")) { queryLatestUser(ownerUserId, it) }
    }

    /**
     * A one-shot read on a read-only connection, without a transaction. It returns null when no
     * row matches both keys. Unlike getCurrentUser, it does not follow later changes, so callers
     * that need updates must call it again.
     */
    override suspend fun getUserById(ownerUserId: String, userId: String): UserEntity? {
        return performSuspending(__db, true, false) { queryUserById(ownerUserId, userId, it) }
    }

    /**
     * The interface takes (ownerUserId, userId, count), while runUpdateFollowersCount takes
     * (ownerUserId, count, userId), and the lambda reorders them. The two ids are both strings, so
     * swapping them would still compile but would match no row unless the values happen to be
     * equal.
     */
    override suspend fun updateFollowersCount(
        ownerUserId: String,
        userId: String,
        count: Int
    ) {
        // Uses a writable connection in a transaction, like insertUser. Only followersCount of the
        // matching rows changes; the other columns, including cachedAt, keep their values. As a
        // result, this update does not change which row getLatestUser picks.
        performSuspending(__db, false, true) { runUpdateFollowersCount(ownerUserId, count, userId, it) }
    }

    override suspend fun updatePostsCount(
        ownerUserId: String,
        userId: String,
        count: Int
    ) {
        // Has the same shape as updateFollowersCount, but writes postsCount. No row is inserted
        // when none matches, so updating a profile that was never cached leaves the table
        // unchanged.
        performSuspending(__db, false, true) { runUpdatePostsCount(ownerUserId, count, userId, it) }
    }

    override suspend fun updateFollowingCount(
        ownerUserId: String,
        userId: String,
        count: Int
    ) {
        // The followingCount counterpart of the two methods above. The count is written exactly as
        // given, with no range check, so a negative value is stored as it is.
        performSuspending(__db, false, true) { runUpdateFollowingCount(ownerUserId, count, userId, it) }
    }

    /**
     * Deletes the rows that match both keys inside a write transaction. Rows with the same id
     * under a different ownerUserId stay in place, because the statement filters on both columns.
     */
    override suspend fun deleteUser(ownerUserId: String, userId: String) {
        performSuspending(__db, false, true) { runDeleteUser(ownerUserId, userId, it) }
    }

    public companion object {
        /**
         * The list is empty because every column maps to a plain SQLite text or integer value
         * handled inline by bind and the readers. Room therefore needs no type-converter classes
         * for this DAO.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Statement bodies run on a database connection by the query and transaction blocks above.
        @JvmStatic
        public fun runInsertUser(impl: UserDao_Impl, value: UserEntity, _connection: SQLiteConnection): Unit {
            // The companion has no DAO instance of its own, so it reads the adapter from the one
            // passed in. If the connection rejects the statement, insert throws, and the exception
            // propagates out of the transaction block in insertUser.
            val _tmpThis_insertAdapterOfUserEntity: EntityInsertAdapter<UserEntity> = impl.__insertAdapterOfUserEntity
            _tmpThis_insertAdapterOfUserEntity.insert(_connection, value)
        }

        /**
         * Backs the flow in getCurrentUser. userId is nullable here, and a null binds SQL NULL.
         * Since NULL = NULL is not true in SQL, id = ? then matches nothing and the function
         * returns null. The non-null path reads at most one row.
         */
        @JvmStatic
        public fun queryCurrentUser(
            ownerUserId: String,
            userId: String?,
            _connection: SQLiteConnection
        ): UserEntity? {
            // LIMIT 1 reads at most one row, even if two rows share both keys. SELECT * columns
            // are located by name below, so adding or reordering table columns does not shift
            // which value lands in which property.
            val _sql: String = "SELECT * FROM users WHERE ownerUserId = ? AND id = ? LIMIT 1"
            // prepare runs before the try block. If it throws, for example because the table is
            // missing, there is no statement to close, and the exception goes straight to the
            // caller.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Placeholder 1 takes the owner id and placeholder 2 the row id, in the order they
                // appear in the WHERE clause.
                _stmt.bindText(_argIndex, ownerUserId)
                _argIndex = 2
                if (userId == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindText(_argIndex, userId)
                }
                // getColumnIndexOrThrow looks up each name among the result columns and throws if
                // one is missing. A table without cachedAt, for example, fails here before any row
                // is read instead of returning a partial entity. The 35 indexes are resolved once
                // per call.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "dateOfBirth")
                val _columnIndexOfAccountStatus: Int = getColumnIndexOrThrow(_stmt, "accountStatus")
                val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
                val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
                val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
                val _columnIndexOfDateOfBirthAlt: Int = getColumnIndexOrThrow(_stmt, "dateOfBirthAlt")
                val _columnIndexOfEmailVerified: Int = getColumnIndexOrThrow(_stmt, "emailVerified")
                val _columnIndexOfFollowersCount: Int = getColumnIndexOrThrow(_stmt, "followersCount")
                val _columnIndexOfFollowingCount: Int = getColumnIndexOrThrow(_stmt, "followingCount")
                val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
                val _columnIndexOfIsVerified: Int = getColumnIndexOrThrow(_stmt, "isVerified")
                val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
                val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "isPrivate")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
                val _columnIndexOfIsPhoneVerified: Int = getColumnIndexOrThrow(_stmt, "isPhoneVerified")
                val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
                val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
                val _columnIndexOfPostsCount: Int = getColumnIndexOrThrow(_stmt, "postsCount")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfIsFollowed: Int = getColumnIndexOrThrow(_stmt, "isFollowed")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfVerificationBadges: Int = getColumnIndexOrThrow(_stmt, "verificationBadges")
                val _columnIndexOfGifterLevel: Int = getColumnIndexOrThrow(_stmt, "gifterLevel")
                val _columnIndexOfGifterBadgeTier: Int = getColumnIndexOrThrow(_stmt, "gifterBadgeTier")
                val _columnIndexOfHostLevel: Int = getColumnIndexOrThrow(_stmt, "hostLevel")
                val _columnIndexOfHostBadgeTier: Int = getColumnIndexOrThrow(_stmt, "hostBadgeTier")
                val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
                // The next step advances to the first result row and returns false when nothing
                // matched. That false result is the only way this function returns null.
                val _result: UserEntity?
                if (_stmt.step()) {
                    // id and ownerUserId are read with getText and no isNull check, because
                    // UserEntity takes them as non-null strings.
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOwnerUserId: String
                    _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpDateOfBirth: String?
                    if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
                        _tmpDateOfBirth = null
                    } else {
                        _tmpDateOfBirth = _stmt.getText(_columnIndexOfDateOfBirth)
                    }
                    val _tmpAccountStatus: String?
                    if (_stmt.isNull(_columnIndexOfAccountStatus)) {
                        _tmpAccountStatus = null
                    } else {
                        _tmpAccountStatus = _stmt.getText(_columnIndexOfAccountStatus)
                    }
                    val _tmpAvatarUrl: String?
                    if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null
                    } else {
                        _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                    }
                    val _tmpCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                    }
                    val _tmpBio: String?
                    if (_stmt.isNull(_columnIndexOfBio)) {
                        _tmpBio = null
                    } else {
                        _tmpBio = _stmt.getText(_columnIndexOfBio)
                    }
                    val _tmpDateOfBirthAlt: String?
                    if (_stmt.isNull(_columnIndexOfDateOfBirthAlt)) {
                        _tmpDateOfBirthAlt = null
                    } else {
                        _tmpDateOfBirthAlt = _stmt.getText(_columnIndexOfDateOfBirthAlt)
                    }
                    // emailVerified is read as a Long, narrowed to Int, then compared with zero,
                    // so 1 gives true and 0 gives false. The narrowing happens before the
                    // comparison: a stored 4294967296 narrows to 0 and reads as false.
                    val _tmpEmailVerified: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEmailVerified).toInt()
                    _tmpEmailVerified = _tmp != 0
                    val _tmpFollowersCount: Int?
                    if (_stmt.isNull(_columnIndexOfFollowersCount)) {
                        _tmpFollowersCount = null
                    } else {
                        // Counts are read as Long and narrowed with toInt, which keeps only the
                        // low 32 bits. 1500 reads back as 1500, while an out-of-range 4294967297
                        // would come back as 1. Values written through bind fit, because they
                        // started as Int.
                        _tmpFollowersCount = _stmt.getLong(_columnIndexOfFollowersCount).toInt()
                    }
                    val _tmpFollowingCount: Int?
                    if (_stmt.isNull(_columnIndexOfFollowingCount)) {
                        _tmpFollowingCount = null
                    } else {
                        _tmpFollowingCount = _stmt.getLong(_columnIndexOfFollowingCount).toInt()
                    }
                    val _tmpFullName: String?
                    if (_stmt.isNull(_columnIndexOfFullName)) {
                        _tmpFullName = null
                    } else {
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    }
                    val _tmpGender: String?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmpGender = null
                    } else {
                        _tmpGender = _stmt.getText(_columnIndexOfGender)
                    }
                    val _tmpBirthday: String?
                    if (_stmt.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null
                    } else {
                        _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
                    }
                    // A three-state read: NULL gives null, 0 gives false, and any other value
                    // gives true. This mirrors bind, so both false and unknown survive a round
                    // trip.
                    val _tmpIsVerified: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsVerified)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
                    }
                    _tmpIsVerified = _tmp_1?.let { it != 0 }
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                    }
                    val _tmpIsPrivate: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsPrivate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    }
                    _tmpIsPrivate = _tmp_2?.let { it != 0 }
                    val _tmpLanguage: String?
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpLanguage = null
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    }
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    }
                    val _tmpIsPhoneVerified: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsPhoneVerified)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneVerified).toInt()
                    }
                    _tmpIsPhoneVerified = _tmp_3?.let { it != 0 }
                    val _tmpTimezone: String?
                    if (_stmt.isNull(_columnIndexOfTimezone)) {
                        _tmpTimezone = null
                    } else {
                        _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
                    }
                    val _tmpPostsCount: Int?
                    if (_stmt.isNull(_columnIndexOfPostsCount)) {
                        _tmpPostsCount = null
                    } else {
                        _tmpPostsCount = _stmt.getLong(_columnIndexOfPostsCount).toInt()
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpUsername: String?
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    }
                    val _tmpIsFollowed: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfIsFollowed)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsFollowed).toInt()
                    }
                    _tmpIsFollowed = _tmp_4?.let { it != 0 }
                    val _tmpCreatedAt: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmpVerificationBadges: String?
                    if (_stmt.isNull(_columnIndexOfVerificationBadges)) {
                        _tmpVerificationBadges = null
                    } else {
                        _tmpVerificationBadges = _stmt.getText(_columnIndexOfVerificationBadges)
                    }
                    val _tmpGifterLevel: Int?
                    if (_stmt.isNull(_columnIndexOfGifterLevel)) {
                        _tmpGifterLevel = null
                    } else {
                        _tmpGifterLevel = _stmt.getLong(_columnIndexOfGifterLevel).toInt()
                    }
                    val _tmpGifterBadgeTier: Int?
                    if (_stmt.isNull(_columnIndexOfGifterBadgeTier)) {
                        _tmpGifterBadgeTier = null
                    } else {
                        _tmpGifterBadgeTier = _stmt.getLong(_columnIndexOfGifterBadgeTier).toInt()
                    }
                    val _tmpHostLevel: Int?
                    if (_stmt.isNull(_columnIndexOfHostLevel)) {
                        _tmpHostLevel = null
                    } else {
                        _tmpHostLevel = _stmt.getLong(_columnIndexOfHostLevel).toInt()
                    }
                    val _tmpHostBadgeTier: Int?
                    if (_stmt.isNull(_columnIndexOfHostBadgeTier)) {
                        _tmpHostBadgeTier = null
                    } else {
                        _tmpHostBadgeTier = _stmt.getLong(_columnIndexOfHostBadgeTier).toInt()
                    }
                    // cachedAt is read as a full Long with no narrowing, so the value sorted on by
                    // queryLatestUser reaches the entity unchanged.
                    val _tmpCachedAt: Long
                    _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
                    // The arguments are positional and follow the UserEntity constructor order,
                    // which also matches the column order of the insert adapter. Adding a property
                    // means editing this call, bind, createQuery and the column lookups in all
                    // three query functions together.
                    _result = UserEntity(_tmpId,_tmpOwnerUserId,_tmpEmail,_tmpDateOfBirth,_tmpAccountStatus,_tmpAvatarUrl,_tmpCoverUrl,_tmpBio,_tmpDateOfBirthAlt,_tmpEmailVerified,_tmpFollowersCount,_tmpFollowingCount,_tmpFullName,_tmpGender,_tmpBirthday,_tmpIsVerified,_tmpLocation,_tmpIsPrivate,_tmpLanguage,_tmpPhoneNumber,_tmpIsPhoneVerified,_tmpTimezone,_tmpWebsite,_tmpPostsCount,_tmpRole,_tmpUsername,_tmpIsFollowed,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerificationBadges,_tmpGifterLevel,_tmpGifterBadgeTier,_tmpHostLevel,_tmpHostBadgeTier,_tmpCachedAt)
                } else {
                    _result = null
                }
                // The return sits inside try, so finally closes the statement after the entity is
                // built and before the value reaches the caller.
                return _result
            } finally {
                // Closes the statement whether mapping succeeds or throws, for example on a
                // missing column. The connection is therefore not left holding an open statement
                // when Room takes it back.
                _stmt.close()
            }
        }

        /**
         * Backs getLatestUser and filters only on the owner. ORDER BY cachedAt DESC LIMIT 1 picks
         * the largest cachedAt: for rows at 1000, 2500 and 1800, the 2500 row is returned. When
         * two rows share the highest cachedAt, SQL does not define which one comes first.
         */
        @JvmStatic
        public fun queryLatestUser(ownerUserId: String, _connection: SQLiteConnection): UserEntity? {
            val _sql: String = "SELECT * FROM users WHERE ownerUserId = ? ORDER BY cachedAt DESC LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // This statement has a single placeholder, so only index 1 is bound, and no row id
                // takes part in the match.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, ownerUserId)
                // The name-based lookups match the ones in queryCurrentUser, so all three readers
                // tolerate the same column order and fail the same way on a missing column.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "dateOfBirth")
                val _columnIndexOfAccountStatus: Int = getColumnIndexOrThrow(_stmt, "accountStatus")
                val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
                val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
                val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
                val _columnIndexOfDateOfBirthAlt: Int = getColumnIndexOrThrow(_stmt, "dateOfBirthAlt")
                val _columnIndexOfEmailVerified: Int = getColumnIndexOrThrow(_stmt, "emailVerified")
                val _columnIndexOfFollowersCount: Int = getColumnIndexOrThrow(_stmt, "followersCount")
                val _columnIndexOfFollowingCount: Int = getColumnIndexOrThrow(_stmt, "followingCount")
                val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
                val _columnIndexOfIsVerified: Int = getColumnIndexOrThrow(_stmt, "isVerified")
                val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
                val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "isPrivate")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
                val _columnIndexOfIsPhoneVerified: Int = getColumnIndexOrThrow(_stmt, "isPhoneVerified")
                val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
                val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
                val _columnIndexOfPostsCount: Int = getColumnIndexOrThrow(_stmt, "postsCount")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfIsFollowed: Int = getColumnIndexOrThrow(_stmt, "isFollowed")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfVerificationBadges: Int = getColumnIndexOrThrow(_stmt, "verificationBadges")
                val _columnIndexOfGifterLevel: Int = getColumnIndexOrThrow(_stmt, "gifterLevel")
                val _columnIndexOfGifterBadgeTier: Int = getColumnIndexOrThrow(_stmt, "gifterBadgeTier")
                val _columnIndexOfHostLevel: Int = getColumnIndexOrThrow(_stmt, "hostLevel")
                val _columnIndexOfHostBadgeTier: Int = getColumnIndexOrThrow(_stmt, "hostBadgeTier")
                val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
                // step returns false when the owner has no cached rows at all. In that case the
                // function yields null, and getLatestUser emits null.
                val _result: UserEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOwnerUserId: String
                    _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpDateOfBirth: String?
                    if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
                        _tmpDateOfBirth = null
                    } else {
                        _tmpDateOfBirth = _stmt.getText(_columnIndexOfDateOfBirth)
                    }
                    val _tmpAccountStatus: String?
                    if (_stmt.isNull(_columnIndexOfAccountStatus)) {
                        _tmpAccountStatus = null
                    } else {
                        _tmpAccountStatus = _stmt.getText(_columnIndexOfAccountStatus)
                    }
                    val _tmpAvatarUrl: String?
                    if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null
                    } else {
                        _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                    }
                    val _tmpCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                    }
                    val _tmpBio: String?
                    if (_stmt.isNull(_columnIndexOfBio)) {
                        _tmpBio = null
                    } else {
                        _tmpBio = _stmt.getText(_columnIndexOfBio)
                    }
                    val _tmpDateOfBirthAlt: String?
                    if (_stmt.isNull(_columnIndexOfDateOfBirthAlt)) {
                        _tmpDateOfBirthAlt = null
                    } else {
                        _tmpDateOfBirthAlt = _stmt.getText(_columnIndexOfDateOfBirthAlt)
                    }
                    val _tmpEmailVerified: Boolean
                    val _tmp: Int
                    // The same narrowing-then-compare read of emailVerified as in
                    // queryCurrentUser: non-zero gives true.
                    _tmp = _stmt.getLong(_columnIndexOfEmailVerified).toInt()
                    _tmpEmailVerified = _tmp != 0
                    val _tmpFollowersCount: Int?
                    if (_stmt.isNull(_columnIndexOfFollowersCount)) {
                        _tmpFollowersCount = null
                    } else {
                        _tmpFollowersCount = _stmt.getLong(_columnIndexOfFollowersCount).toInt()
                    }
                    val _tmpFollowingCount: Int?
                    if (_stmt.isNull(_columnIndexOfFollowingCount)) {
                        _tmpFollowingCount = null
                    } else {
                        _tmpFollowingCount = _stmt.getLong(_columnIndexOfFollowingCount).toInt()
                    }
                    val _tmpFullName: String?
                    if (_stmt.isNull(_columnIndexOfFullName)) {
                        _tmpFullName = null
                    } else {
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    }
                    val _tmpGender: String?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmpGender = null
                    } else {
                        _tmpGender = _stmt.getText(_columnIndexOfGender)
                    }
                    val _tmpBirthday: String?
                    if (_stmt.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null
                    } else {
                        _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
                    }
                    val _tmpIsVerified: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsVerified)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
                    }
                    // The nullable flags use the same NULL, 0 and non-zero mapping as the other
                    // readers.
                    _tmpIsVerified = _tmp_1?.let { it != 0 }
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                    }
                    val _tmpIsPrivate: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsPrivate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    }
                    _tmpIsPrivate = _tmp_2?.let { it != 0 }
                    val _tmpLanguage: String?
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpLanguage = null
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    }
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    }
                    val _tmpIsPhoneVerified: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsPhoneVerified)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneVerified).toInt()
                    }
                    _tmpIsPhoneVerified = _tmp_3?.let { it != 0 }
                    val _tmpTimezone: String?
                    if (_stmt.isNull(_columnIndexOfTimezone)) {
                        _tmpTimezone = null
                    } else {
                        _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
                    }
                    val _tmpPostsCount: Int?
                    if (_stmt.isNull(_columnIndexOfPostsCount)) {
                        _tmpPostsCount = null
                    } else {
                        _tmpPostsCount = _stmt.getLong(_columnIndexOfPostsCount).toInt()
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpUsername: String?
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    }
                    val _tmpIsFollowed: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfIsFollowed)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsFollowed).toInt()
                    }
                    _tmpIsFollowed = _tmp_4?.let { it != 0 }
                    val _tmpCreatedAt: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmpVerificationBadges: String?
                    if (_stmt.isNull(_columnIndexOfVerificationBadges)) {
                        _tmpVerificationBadges = null
                    } else {
                        _tmpVerificationBadges = _stmt.getText(_columnIndexOfVerificationBadges)
                    }
                    val _tmpGifterLevel: Int?
                    if (_stmt.isNull(_columnIndexOfGifterLevel)) {
                        _tmpGifterLevel = null
                    } else {
                        _tmpGifterLevel = _stmt.getLong(_columnIndexOfGifterLevel).toInt()
                    }
                    val _tmpGifterBadgeTier: Int?
                    if (_stmt.isNull(_columnIndexOfGifterBadgeTier)) {
                        _tmpGifterBadgeTier = null
                    } else {
                        _tmpGifterBadgeTier = _stmt.getLong(_columnIndexOfGifterBadgeTier).toInt()
                    }
                    val _tmpHostLevel: Int?
                    if (_stmt.isNull(_columnIndexOfHostLevel)) {
                        _tmpHostLevel = null
                    } else {
                        _tmpHostLevel = _stmt.getLong(_columnIndexOfHostLevel).toInt()
                    }
                    val _tmpHostBadgeTier: Int?
                    if (_stmt.isNull(_columnIndexOfHostBadgeTier)) {
                        _tmpHostBadgeTier = null
                    } else {
                        _tmpHostBadgeTier = _stmt.getLong(_columnIndexOfHostBadgeTier).toInt()
                    }
                    val _tmpCachedAt: Long
                    _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
                    // The constructor call has the same positional order as in queryCurrentUser.
                    // Both must change together with the entity.
                    _result = UserEntity(_tmpId,_tmpOwnerUserId,_tmpEmail,_tmpDateOfBirth,_tmpAccountStatus,_tmpAvatarUrl,_tmpCoverUrl,_tmpBio,_tmpDateOfBirthAlt,_tmpEmailVerified,_tmpFollowersCount,_tmpFollowingCount,_tmpFullName,_tmpGender,_tmpBirthday,_tmpIsVerified,_tmpLocation,_tmpIsPrivate,_tmpLanguage,_tmpPhoneNumber,_tmpIsPhoneVerified,_tmpTimezone,_tmpWebsite,_tmpPostsCount,_tmpRole,_tmpUsername,_tmpIsFollowed,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerificationBadges,_tmpGifterLevel,_tmpGifterBadgeTier,_tmpHostLevel,_tmpHostBadgeTier,_tmpCachedAt)
                } else {
                    _result = null
                }
                return _result
            } finally {
                // The statement is released even when the ORDER BY query or the mapping throws.
                _stmt.close()
            }
        }

        /**
         * Runs the same SQL as queryCurrentUser, but userId is non-null, so both placeholders
         * always receive text. It is called once from getUserById inside a read-only
         * performSuspending call, not from a flow.
         */
        @JvmStatic
        public fun queryUserById(
            ownerUserId: String,
            userId: String,
            _connection: SQLiteConnection
        ): UserEntity? {
            val _sql: String = "SELECT * FROM users WHERE ownerUserId = ? AND id = ? LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, ownerUserId)
                _argIndex = 2
                // Binding the row id as text at index 2 matches the id placeholder in the WHERE
                // clause. The owner id comes first, at index 1.
                _stmt.bindText(_argIndex, userId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfOwnerUserId: Int = getColumnIndexOrThrow(_stmt, "ownerUserId")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "dateOfBirth")
                val _columnIndexOfAccountStatus: Int = getColumnIndexOrThrow(_stmt, "accountStatus")
                val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "avatarUrl")
                val _columnIndexOfCoverUrl: Int = getColumnIndexOrThrow(_stmt, "coverUrl")
                val _columnIndexOfBio: Int = getColumnIndexOrThrow(_stmt, "bio")
                val _columnIndexOfDateOfBirthAlt: Int = getColumnIndexOrThrow(_stmt, "dateOfBirthAlt")
                val _columnIndexOfEmailVerified: Int = getColumnIndexOrThrow(_stmt, "emailVerified")
                val _columnIndexOfFollowersCount: Int = getColumnIndexOrThrow(_stmt, "followersCount")
                val _columnIndexOfFollowingCount: Int = getColumnIndexOrThrow(_stmt, "followingCount")
                val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfBirthday: Int = getColumnIndexOrThrow(_stmt, "birthday")
                val _columnIndexOfIsVerified: Int = getColumnIndexOrThrow(_stmt, "isVerified")
                val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
                val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_stmt, "isPrivate")
                val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
                val _columnIndexOfIsPhoneVerified: Int = getColumnIndexOrThrow(_stmt, "isPhoneVerified")
                val _columnIndexOfTimezone: Int = getColumnIndexOrThrow(_stmt, "timezone")
                val _columnIndexOfWebsite: Int = getColumnIndexOrThrow(_stmt, "website")
                val _columnIndexOfPostsCount: Int = getColumnIndexOrThrow(_stmt, "postsCount")
                val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
                val _columnIndexOfUsername: Int = getColumnIndexOrThrow(_stmt, "username")
                val _columnIndexOfIsFollowed: Int = getColumnIndexOrThrow(_stmt, "isFollowed")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfVerificationBadges: Int = getColumnIndexOrThrow(_stmt, "verificationBadges")
                val _columnIndexOfGifterLevel: Int = getColumnIndexOrThrow(_stmt, "gifterLevel")
                val _columnIndexOfGifterBadgeTier: Int = getColumnIndexOrThrow(_stmt, "gifterBadgeTier")
                val _columnIndexOfHostLevel: Int = getColumnIndexOrThrow(_stmt, "hostLevel")
                val _columnIndexOfHostBadgeTier: Int = getColumnIndexOrThrow(_stmt, "hostBadgeTier")
                // cachedAt is the last lookup and matches index 35 of the insert column list, the
                // final constructor argument below.
                val _columnIndexOfCachedAt: Int = getColumnIndexOrThrow(_stmt, "cachedAt")
                // The result is null exactly when step finds no row for this owner and id pair.
                val _result: UserEntity?
                if (_stmt.step()) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpOwnerUserId: String
                    _tmpOwnerUserId = _stmt.getText(_columnIndexOfOwnerUserId)
                    val _tmpEmail: String?
                    if (_stmt.isNull(_columnIndexOfEmail)) {
                        _tmpEmail = null
                    } else {
                        _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    }
                    val _tmpDateOfBirth: String?
                    if (_stmt.isNull(_columnIndexOfDateOfBirth)) {
                        _tmpDateOfBirth = null
                    } else {
                        _tmpDateOfBirth = _stmt.getText(_columnIndexOfDateOfBirth)
                    }
                    val _tmpAccountStatus: String?
                    if (_stmt.isNull(_columnIndexOfAccountStatus)) {
                        _tmpAccountStatus = null
                    } else {
                        _tmpAccountStatus = _stmt.getText(_columnIndexOfAccountStatus)
                    }
                    val _tmpAvatarUrl: String?
                    if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
                        _tmpAvatarUrl = null
                    } else {
                        _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
                    }
                    val _tmpCoverUrl: String?
                    if (_stmt.isNull(_columnIndexOfCoverUrl)) {
                        _tmpCoverUrl = null
                    } else {
                        _tmpCoverUrl = _stmt.getText(_columnIndexOfCoverUrl)
                    }
                    val _tmpBio: String?
                    if (_stmt.isNull(_columnIndexOfBio)) {
                        _tmpBio = null
                    } else {
                        _tmpBio = _stmt.getText(_columnIndexOfBio)
                    }
                    val _tmpDateOfBirthAlt: String?
                    if (_stmt.isNull(_columnIndexOfDateOfBirthAlt)) {
                        _tmpDateOfBirthAlt = null
                    } else {
                        _tmpDateOfBirthAlt = _stmt.getText(_columnIndexOfDateOfBirthAlt)
                    }
                    val _tmpEmailVerified: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfEmailVerified).toInt()
                    _tmpEmailVerified = _tmp != 0
                    val _tmpFollowersCount: Int?
                    if (_stmt.isNull(_columnIndexOfFollowersCount)) {
                        _tmpFollowersCount = null
                    } else {
                        _tmpFollowersCount = _stmt.getLong(_columnIndexOfFollowersCount).toInt()
                    }
                    val _tmpFollowingCount: Int?
                    if (_stmt.isNull(_columnIndexOfFollowingCount)) {
                        _tmpFollowingCount = null
                    } else {
                        _tmpFollowingCount = _stmt.getLong(_columnIndexOfFollowingCount).toInt()
                    }
                    val _tmpFullName: String?
                    if (_stmt.isNull(_columnIndexOfFullName)) {
                        _tmpFullName = null
                    } else {
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    }
                    val _tmpGender: String?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmpGender = null
                    } else {
                        _tmpGender = _stmt.getText(_columnIndexOfGender)
                    }
                    val _tmpBirthday: String?
                    if (_stmt.isNull(_columnIndexOfBirthday)) {
                        _tmpBirthday = null
                    } else {
                        _tmpBirthday = _stmt.getText(_columnIndexOfBirthday)
                    }
                    val _tmpIsVerified: Boolean?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfIsVerified)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsVerified).toInt()
                    }
                    _tmpIsVerified = _tmp_1?.let { it != 0 }
                    val _tmpLocation: String?
                    if (_stmt.isNull(_columnIndexOfLocation)) {
                        _tmpLocation = null
                    } else {
                        _tmpLocation = _stmt.getText(_columnIndexOfLocation)
                    }
                    val _tmpIsPrivate: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfIsPrivate)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsPrivate).toInt()
                    }
                    _tmpIsPrivate = _tmp_2?.let { it != 0 }
                    val _tmpLanguage: String?
                    if (_stmt.isNull(_columnIndexOfLanguage)) {
                        _tmpLanguage = null
                    } else {
                        _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                    }
                    val _tmpPhoneNumber: String?
                    if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
                        _tmpPhoneNumber = null
                    } else {
                        _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    }
                    val _tmpIsPhoneVerified: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfIsPhoneVerified)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsPhoneVerified).toInt()
                    }
                    _tmpIsPhoneVerified = _tmp_3?.let { it != 0 }
                    val _tmpTimezone: String?
                    if (_stmt.isNull(_columnIndexOfTimezone)) {
                        _tmpTimezone = null
                    } else {
                        _tmpTimezone = _stmt.getText(_columnIndexOfTimezone)
                    }
                    val _tmpWebsite: String?
                    if (_stmt.isNull(_columnIndexOfWebsite)) {
                        _tmpWebsite = null
                    } else {
                        _tmpWebsite = _stmt.getText(_columnIndexOfWebsite)
                    }
                    val _tmpPostsCount: Int?
                    if (_stmt.isNull(_columnIndexOfPostsCount)) {
                        _tmpPostsCount = null
                    } else {
                        _tmpPostsCount = _stmt.getLong(_columnIndexOfPostsCount).toInt()
                    }
                    val _tmpRole: String?
                    if (_stmt.isNull(_columnIndexOfRole)) {
                        _tmpRole = null
                    } else {
                        _tmpRole = _stmt.getText(_columnIndexOfRole)
                    }
                    val _tmpUsername: String?
                    if (_stmt.isNull(_columnIndexOfUsername)) {
                        _tmpUsername = null
                    } else {
                        _tmpUsername = _stmt.getText(_columnIndexOfUsername)
                    }
                    val _tmpIsFollowed: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfIsFollowed)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfIsFollowed).toInt()
                    }
                    _tmpIsFollowed = _tmp_4?.let { it != 0 }
                    val _tmpCreatedAt: String?
                    if (_stmt.isNull(_columnIndexOfCreatedAt)) {
                        _tmpCreatedAt = null
                    } else {
                        _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt)
                    }
                    val _tmpUpdatedAt: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmpVerificationBadges: String?
                    if (_stmt.isNull(_columnIndexOfVerificationBadges)) {
                        _tmpVerificationBadges = null
                    } else {
                        _tmpVerificationBadges = _stmt.getText(_columnIndexOfVerificationBadges)
                    }
                    val _tmpGifterLevel: Int?
                    if (_stmt.isNull(_columnIndexOfGifterLevel)) {
                        _tmpGifterLevel = null
                    } else {
                        _tmpGifterLevel = _stmt.getLong(_columnIndexOfGifterLevel).toInt()
                    }
                    val _tmpGifterBadgeTier: Int?
                    if (_stmt.isNull(_columnIndexOfGifterBadgeTier)) {
                        _tmpGifterBadgeTier = null
                    } else {
                        _tmpGifterBadgeTier = _stmt.getLong(_columnIndexOfGifterBadgeTier).toInt()
                    }
                    val _tmpHostLevel: Int?
                    if (_stmt.isNull(_columnIndexOfHostLevel)) {
                        _tmpHostLevel = null
                    } else {
                        _tmpHostLevel = _stmt.getLong(_columnIndexOfHostLevel).toInt()
                    }
                    val _tmpHostBadgeTier: Int?
                    if (_stmt.isNull(_columnIndexOfHostBadgeTier)) {
                        _tmpHostBadgeTier = null
                    } else {
                        _tmpHostBadgeTier = _stmt.getLong(_columnIndexOfHostBadgeTier).toInt()
                    }
                    val _tmpCachedAt: Long
                    _tmpCachedAt = _stmt.getLong(_columnIndexOfCachedAt)
                    // Positional construction again: a reordered argument here would compile
                    // whenever the swapped properties share a type, and it would silently mix
                    // fields.
                    _result = UserEntity(_tmpId,_tmpOwnerUserId,_tmpEmail,_tmpDateOfBirth,_tmpAccountStatus,_tmpAvatarUrl,_tmpCoverUrl,_tmpBio,_tmpDateOfBirthAlt,_tmpEmailVerified,_tmpFollowersCount,_tmpFollowingCount,_tmpFullName,_tmpGender,_tmpBirthday,_tmpIsVerified,_tmpLocation,_tmpIsPrivate,_tmpLanguage,_tmpPhoneNumber,_tmpIsPhoneVerified,_tmpTimezone,_tmpWebsite,_tmpPostsCount,_tmpRole,_tmpUsername,_tmpIsFollowed,_tmpCreatedAt,_tmpUpdatedAt,_tmpVerificationBadges,_tmpGifterLevel,_tmpGifterBadgeTier,_tmpHostLevel,_tmpHostBadgeTier,_tmpCachedAt)
                } else {
                    _result = null
                }
                return _result
            } finally {
                // The statement is closed on every path. This matters because performSuspending
                // reuses the connection after the block returns.
                _stmt.close()
            }
        }

        /**
         * In the SQL, the SET value comes before the WHERE keys, which is why count binds at index
         * 1 and the ids at 2 and 3. This order differs from the parameter order of the function.
         */
        @JvmStatic
        public fun runUpdateFollowersCount(
            ownerUserId: String,
            count: Int,
            userId: String,
            _connection: SQLiteConnection
        ): Unit {
            val _sql: String = "UPDATE users SET followersCount = ? WHERE ownerUserId = ? AND id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // The Int count is widened to Long. For example, 42 binds as 42L, and the readers
                // narrow it back with toInt.
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, ownerUserId)
                _argIndex = 3
                _stmt.bindText(_argIndex, userId)
                // step runs the UPDATE. Its Boolean result is not used, and an update that matches
                // zero rows is not an error, so the caller cannot tell whether a cached row
                // existed.
                _stmt.step()
            } finally {
                // Closing in finally releases the statement even if the UPDATE fails, for example
                // on a locked database.
                _stmt.close()
            }
        }

        /**
         * The postsCount counterpart of runUpdateFollowersCount, with the same placeholder order:
         * value first, then owner, then id.
         */
        @JvmStatic
        public fun runUpdatePostsCount(
            ownerUserId: String,
            count: Int,
            userId: String,
            _connection: SQLiteConnection
        ): Unit {
            val _sql: String = "UPDATE users SET postsCount = ? WHERE ownerUserId = ? AND id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, ownerUserId)
                _argIndex = 3
                _stmt.bindText(_argIndex, userId)
                // When no cached row matches, this step changes nothing and the call returns
                // normally.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * The followingCount counterpart, with the same binding order and the same silent no-op
         * when nothing matches.
         */
        @JvmStatic
        public fun runUpdateFollowingCount(
            ownerUserId: String,
            count: Int,
            userId: String,
            _connection: SQLiteConnection
        ): Unit {
            val _sql: String = "UPDATE users SET followingCount = ? WHERE ownerUserId = ? AND id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, count.toLong())
                _argIndex = 2
                _stmt.bindText(_argIndex, ownerUserId)
                _argIndex = 3
                _stmt.bindText(_argIndex, userId)
                // step runs the UPDATE once; the statement has no rows to read back.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

        /**
         * Deletes by both keys with two text placeholders. Other owners' rows with the same id are
         * kept, and a missing row is not reported.
         */
        @JvmStatic
        public fun runDeleteUser(
            ownerUserId: String,
            userId: String,
            _connection: SQLiteConnection
        ): Unit {
            val _sql: String = "DELETE FROM users WHERE ownerUserId = ? AND id = ?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, ownerUserId)
                _argIndex = 2
                _stmt.bindText(_argIndex, userId)
                // step runs the DELETE. Its result is ignored, so deleting a row that is not
                // cached completes without error.
                _stmt.step()
            } finally {
                // The statement is closed here whether or not the delete succeeded.
                _stmt.close()
            }
        }
    }
}
