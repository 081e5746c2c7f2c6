package live.social

import app.api.adapters.UpdateProfileResponseAdapter
import app.config.MutationType
import app.config.ProfileUpdateInput
import app.presets.BaseTables
import app.profile.ProfileSerializer
import app.context.elements.c_2
import app.context.elements.j_2
import app.context.elements.s_2
import app.context.elements.u_2
import com.apollographql.apollo.api.json.JsonWriter

data class UpdateProfileMutation(
    val input: ProfileUpdateInput,
) : s_2 {
    override fun a() = operation

    /**
     * ${'$'} yields a literal dollar sign, so Kotlin does not read $input as a string template.
     */
    override fun b() = "mutation UpdateProfile(${'$'}input: ProfileUpdateInput!) { updateProfile(input: ${'$'}input) { success message user { id username fullName bio avatarUrl dateOfBirth birthday gender location website gifterLevel gifterBadgeTier hostLevel hostBadgeTier } } }"


    override fun id(): String = "4c1373c107ae66f97758fde9fac4c42db2c5a01ab94b6e99c75384fd4f6b4d98"


    override fun name(): String = "UpdateProfile"


    override fun c(
        writer: JsonWriter,
        context: j_2
    ) {
        // The name goes before its value and must match $input in b().
        writer.a0("input")
        c_2.a(ProfileSerializer).n(writer, context, input)
    }


    companion object {
        /**
         * JvmField exposes operation as a plain static field for Java callers.
         */
        @JvmField
        val operation: u_2 = c_2.a(UpdateProfileResponseAdapter)

        // Loads the root type and the selections together with this operation.
        init {
            MutationType.Companion
            emptyList<Any>()
            emptyList<Any>()
            emptyList<Any>()
            BaseTables.root
        }
    }
}
