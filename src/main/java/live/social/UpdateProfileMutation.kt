/*
 * Describes the UpdateProfile GraphQL mutation for an Apollo client. It carries one
 * ProfileUpdateInput, writes it as the input variable, and decodes the response through a shared
 * ObjectAdapter. The document text, hash id and name identify the operation to the server, while
 * rootField ties the response to MutationType and UpdateProfileSelections. The companion's
 * operation adapter is built once when the class loads, and adapter() returns it.
 */
package live.social

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType


import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.ObjectAdapter
import com.apollographql.apollo.api.json.JsonWriter

import app.api.adapters.UpdateProfileResponseAdapter
import type.MutationType
import app.config.ProfileUpdateInput
import selections.UpdateProfileSelections
import app.profile.ProfileSerializer

data class UpdateProfileMutation(
    @JvmField val input: ProfileUpdateInput,
) : Mutation<UpdateProfileData> {
    override fun adapter(): Adapter<UpdateProfileData> = operation

    override fun document() = "mutation UpdateProfile(${'$'}input: ProfileUpdateInput!) { updateProfile(input: ${'$'}input) { success message user { id username fullName bio avatarUrl dateOfBirth birthday gender location website gifterLevel gifterBadgeTier hostLevel hostBadgeTier } } }"


    override fun id(): String = "4c1373c107ae66f97758fde9fac4c42db2c5a01ab94b6e99c75384fd4f6b4d98"


    override fun name(): String = "UpdateProfile"
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(UpdateProfileSelections.root).build()


    override fun serializeVariables(
        writer: JsonWriter,
        context: CustomScalarAdapters, withDefaultValues: Boolean
    ) {
        writer.name("input")
        // Each call builds a new ObjectAdapter over ProfileSerializer, so input is written as a
        // nested JSON object under the input name.
        ObjectAdapter(ProfileSerializer.INSTANCE, false).toJson(writer, context, input)
    }


    companion object {
        @JvmField
        val operation: ObjectAdapter<UpdateProfileData> = ObjectAdapter(UpdateProfileResponseAdapter.INSTANCE as Adapter<UpdateProfileData>, false)

        // Loads the root type and the selections together with this operation.
        init {
            MutationType.Companion
            emptyList<Any>()
            emptyList<Any>()
            emptyList<Any>()
            UpdateProfileSelections.root
        }
    }
}
