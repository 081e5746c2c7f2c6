/*
 * Tests CreateCommunityViewModel directly, without UI, using the repositories of the app started
 * on AppServer. Tests change formState and then call createCommunity with a callback. Each test
 * waits on the model's flows for the slug, the created community or the error message. The first
 * test reads the community back from the server, where trimming and URL normalisation can be
 * checked. normalizeUrl is tested as a pure function.
 */
package live.vync.features.communities

import live.social.R
import live.vync.core.AppServer
import live.vync.core.waitUntil
import live.vync.features.communities.viewmodel.CreateCommunityViewModel
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Creating a community on the server replacement: the form's checks and the community it makes (details, description;
 * its photo is CreateCommunityRouteTest's); a taken name is refused with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
class CreateCommunityTest {
    /**
     * Every test gets a new model, so no form state carries over between tests.
     */
    private fun viewModel(): CreateCommunityViewModel {
        val app = AppServer.app
        return CreateCommunityViewModel(app.communitiesRepositoryProvider.get(), app.profileRepositoryProvider.get(), app.mediaRepositoryProvider.get())
    }

    @Test
    fun theStepsFillTheFormAndCreatingMakesIt() {
        val ann = AppServer.register("ann.cc@example.com", "Ann Carr")
        AppServer.signIn("ann.cc@example.com")
        val model = viewModel()
        var opened = 0
        // An empty form sets the required-field error synchronously; the callback isn't run, as
        // the later check for opened == 1 confirms.
        model.createCommunity { opened++ }
        assertEquals(R.string.create_error_required, model.formStateFlow.value.errorMessageRes)

        // The surrounding spaces are trimmed before saving, but the "!" is kept in the name ("Book
        // Club!").
        model.formState.value = model.formState.value.copy(name = " Book Club! ", description = " Readers ")
        // The slug is derived asynchronously: "Book Club!" becomes "book-club" once punctuation is
        // dropped and spaces become hyphens.
        waitUntil { model.slugFlow.value == "book-club" }
        model.formState.value = model.formState.value.copy(website = "club.example", email = "a@club.example", purpose = " Leeds ")
        model.createCommunity { opened++ }
        waitUntil { opened == 1 }
        // createdCommunityFlow holds the server's community, and its id is used to fetch it back.
        val id = model.createdCommunityFlow.value!!.id
        val made = ann.get("community/communities/$id/")
        assertEquals(listOf("Book Club!", "Readers", "https://club.example", "Leeds", "owner"),
            listOf(made["name"], made["description"], made["website"], made["location_url"], made["my_role"]))
    }

    @Test
    fun aTakenNameIsRefusedWithTheServersMessageAndStaysOnTheStep() {
        val bo = AppServer.register("bo.cc@example.com", "Bo Carr")
        // Bo first makes "Tea" through the server, so the model's identical name conflicts.
        bo.post("community/communities/", mapOf("name" to "Tea", "description" to "Leaves"))
        AppServer.signIn("bo.cc@example.com")
        val model = viewModel()
        model.formState.value = model.formState.value.copy(name = "Tea", description = "Leaves")
        var opened = false
        model.createCommunity { opened = true }
        // The refusal arrives asynchronously as the server's text, not as a string resource.
        waitUntil { model.errorMessageFlow.value != null }
        assertTrue(model.errorMessageFlow.value!!.contains("already exists"))
        assertFalse(opened)
        // A refused create leaves no created community and never runs the callback.
        assertEquals(null, model.createdCommunityFlow.value)
    }

    @Test
    fun aWebsiteGetsHttpsOnlyWhenItHasNoScheme() {
        assertEquals("https://a.example", CreateCommunityViewModel.normalizeUrl(" a.example "))
        assertEquals("http://a.example", CreateCommunityViewModel.normalizeUrl("http://a.example"))
        assertEquals("", CreateCommunityViewModel.normalizeUrl("  "))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }
        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }
}
