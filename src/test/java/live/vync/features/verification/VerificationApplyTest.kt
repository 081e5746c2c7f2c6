package live.vync.features.verification

import android.os.Looper
import kotlinx.coroutines.runBlocking
import live.vync.core.network.ServerAddress
import live.vync.features.explore.JsonApi
import live.vync.features.verification.api.VerificationApi
import live.vync.features.verification.repository.VerificationRepository
import live.vync.features.verification.viewmodel.VerificationViewModel
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Applying for a badge: the types of the chosen category, the chosen type and the request sent for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class VerificationApplyTest {
    private val server = MockWebServer()
    private lateinit var vm: VerificationViewModel

    @Before
    fun setUp() {
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
        vm = VerificationViewModel(VerificationRepository(JsonApi.create(VerificationApi::class.java), OkHttpClient()))
        server.enqueue(MockResponse().setBody(
            """{"results":[{"id":1,"name":"Creator","category":"individual","required_documents":["passport"]},
               {"id":2,"name":"Brand","category":"company","required_documents":["business_license","tax_certificate"]},
               {"id":3,"name":"Agency","category":"company"}]}"""
        ))
        vm.loadTypes()
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!vm.uiState.value.loading) return@repeat
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun chosenCategoryListsItsTypesAndTheChosenTypeIsApplied() {
        assertEquals("/api/v1/verification/types/", server.takeRequest().path)
        vm.selectCategory("company")
        assertEquals(listOf("Brand", "Agency"), vm.uiState.value.visibleTypes.map { it.name })

        vm.selectType(vm.uiState.value.visibleTypes.first())
        server.enqueue(MockResponse().setResponseCode(201).setBody("""{"id":"req-9"}"""))
        val id = runBlocking { vm.createRequest("Acme Ltd", "", "GB", "", "") }
        assertEquals("req-9", id)
        assertTrue(server.takeRequest().body.readUtf8().contains("\"verification_type_id\":2"))
        assertEquals("req-9", vm.uiState.value.requestId)
    }

    @Test
    fun anotherTypeDropsTheRequestTheSameTypeKeepsIt() {
        vm.selectCategory("company")
        val (brand, agency) = vm.uiState.value.visibleTypes
        vm.selectType(brand)
        server.takeRequest()
        server.enqueue(MockResponse().setResponseCode(201).setBody("""{"id":"req-1"}"""))
        runBlocking { vm.createRequest("Acme Ltd", "", "GB", "", "") }

        vm.selectType(brand.copy())
        assertEquals("req-1", vm.uiState.value.requestId)
        vm.selectType(agency)
        assertNull(vm.uiState.value.requestId)
        assertEquals(agency, vm.uiState.value.selectedType)
    }
}
