/*
 * Runs the translation path against a MockWebServer. The stored target-language choice is turned
 * into a language code, and TranslationRepository sends requests through a Retrofit client.
 * TranslationLanguages then decides whether an answer is shown. The server's URL goes into the
 * server-address property before each test and is cleared after it. Responses are queued in the
 * order the calls consume them.
 */
package live.vync.core.translation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import live.vync.core.i18n.LanguageManager
import live.vync.core.network.NetworkSuccess
import live.vync.core.network.ServerAddress
import live.vync.core.network.testRetrofit
import live.vync.core.storage.StorageManager
import live.vync.features.messaging.FakeAndroidKeyStore
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Translating a chat message as the chat screen does it: the chosen language is the target, the server's answer is
 * kept for the same text, and an answer that only echoes the message is not shown as a translation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class TranslationTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        FakeAndroidKeyStore.install()
        server.start()
        System.setProperty(ServerAddress.PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ServerAddress.PROPERTY)
        server.shutdown()
    }

    @Test
    fun aMessageIsTranslatedIntoTheChosenLanguageOnceAndAnEchoIsNotShown() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val storage = StorageManager(app)
        storage.saveString("translate_into_language", "he-IL")
        // The stored tag he-IL comes back from target() as just its language part, he.
        val target = TranslationPreference(storage, LanguageManager(app, storage)).target()
        assertEquals("he", target)

        val repository = TranslationRepository(testRetrofit().create(TranslationApi::class.java))
        server.enqueue(MockResponse().setBody("""{"translated_text":"שלום","source_language":"en"}"""))
        val first = repository.translate("hello", target) as NetworkSuccess<TranslateResponse>
        // This second call for the same text has no queued response of its own, so it is answered
        // without the server, as the request count below confirms.
        val again = repository.translate("hello", target) as NetworkSuccess<TranslateResponse>

        // takeRequest returns the one request already recorded, so this reads the body of the
        // first call.
        val request = server.takeRequest()
        assertEquals("/api/v1/translation/translate/", request.path)
        val body = Json.parseToJsonElement(request.body.readUtf8()).jsonObject
        assertEquals("he", body["target_language"]!!.jsonPrimitive.content)
        assertEquals(1, server.requestCount)
        assertEquals(first.data, again.data)
        assertEquals(
            TranslationVisibility.SHOW,
            TranslationLanguages.resolveVisibility("hello", first.data.translatedText, first.data.sourceLanguage, target),
        )

        // A failure is not kept: the next call asks again.
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse().setBody("""{"translated_text":"  SHALOM ","source_language":"he"}"""))
        // The 503 is consumed here; the next call for the same text sends a new request and gets
        // the answer queued after it.
        assertTrue(repository.translate("shalom", target) !is NetworkSuccess)
        // This answer differs from the message only in padding and case, and it names he, the
        // target, as its source language. It is expected to be marked as already in that language
        // rather than shown.
        val echo = repository.translate("shalom", target) as NetworkSuccess<TranslateResponse>
        assertEquals(
            TranslationVisibility.ALREADY_IN_LANGUAGE,
            TranslationLanguages.resolveVisibility("shalom", echo.data.translatedText, echo.data.sourceLanguage, target),
        )
    }
}
