/*
 * Validates the chat arguments from the launching intent, then renders the chat navigation inside
 * theme, language and app-lock layers. Two collectors started in onCreate finish the activity when
 * the active account id becomes null or when the user is removed from this conversation.
 * Composition runs from ThemeHost to RootContent to ChatNavHost. The privacy shield and then the
 * lock gate are stacked above the chat. The lifecycle callbacks report foreground state to the
 * shared AppLockStore and ask it to prompt on resume.
 */
package live.vync.features.messaging.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import live.vync.core.device.LocalDeviceTier
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import kotlinx.coroutines.launch
import live.vync.core.account.AccountRosterStore
import live.vync.core.device.DeviceCapabilities
import live.vync.core.di.LanguageManagerEntryPoint
import live.vync.core.di.ThemeManagerEntryPoint
import live.vync.core.security.AppLockGateView
import live.vync.core.security.AppLockStore
import live.vync.core.theme.ThemeMode
import live.vync.core.theme.VyncTheme
import live.social.features.messaging.websocket.VyncGalvatoClient
import realtime.RealtimeGate

/**
 * Hosts the chat destination in its own Compose root.
 */
@AndroidEntryPoint
class ChatActivity : Hilt_ChatActivity() {

    /**
     * Hilt sets these during super.onCreate, so they are read only from onCreate onward and in
     * later lifecycle callbacks.
     */
    @Inject lateinit var accountRosterStore: AccountRosterStore
    @Inject lateinit var appLockStore: AppLockStore
    @Inject lateinit var galvatoClient: VyncGalvatoClient
    @Inject lateinit var deviceCapabilities: DeviceCapabilities

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before field injection, so the language manager comes from the
        // application entry point, and the wrapped context is what resources resolve against.
        val entry = EntryPointAccessors.fromApplication(
            newBase.applicationContext,
            LanguageManagerEntryPoint::class.java,
        )
        super.attachBaseContext(entry.languageManager().wrapContext(newBase))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Uses the same application entry point as attachBaseContext, so locale handling stays in
        // one language manager across configuration changes.
        val entry = EntryPointAccessors.fromApplication(
            applicationContext,
            LanguageManagerEntryPoint::class.java,
        )
        entry.languageManager().updateConfiguration(this, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing or unreadable args bundle gives null, and the activity finishes and returns
        // before any collector or UI is set up.
        val args = ChatArgs.fromBundle(intent.extras?.getBundle("live.vync.chat.ARGS"))
            ?: run {
                finish()
                return
            }

        // Content draws behind the system bars, which is why ThemeHost sets the bar icon contrast
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Any null active account id finishes the chat, and the collector lives as long as
        // lifecycleScope.
        lifecycleScope.launch {
            accountRosterStore.activeId.collect { id ->
                if (id == null) finish()
            }
        }

        // Leave the chat once the user is removed from this conversation.
        lifecycleScope.launch {
            // Only the id matching this chat's conversationId finishes it, and removals from other
            // conversations are ignored.
            galvatoClient.removedFromConversation
                .collect { conversationId ->
                    if (conversationId == args.conversationId) finish()
                }
        }

        setContent {
            // Makes the device tier available to every composable below through LocalDeviceTier.
            CompositionLocalProvider(LocalDeviceTier provides deviceCapabilities.tier.value) {
                ThemeHost(this@ChatActivity, args)
            }
        }
    }

    @Composable
    private fun ThemeHost(activity: ChatActivity, args: ChatArgs) {
        val context = LocalContext.current
        // remember keeps the entry point lookup from repeating on each recomposition.
        val themeManager = remember {
            EntryPointAccessors.fromApplication(
                context.applicationContext,
                ThemeManagerEntryPoint::class.java,
            ).themeManager()
        }
        // Starting from getThemeMode means the first frame already uses the saved theme instead of
        // waiting for the flow.
        val themeMode by themeManager.savedTheme
            .collectAsState(initial = themeManager.getThemeMode())

        VyncTheme(themeMode) {
            // For example, SYSTEM with the system in dark mode gives isDark true, so both bar icon
            // flags below become false, giving light icons on dark bars.
            val isDark = when (themeMode) {
                ThemeMode.SYSTEM -> isSystemInDarkTheme()
                ThemeMode.LIGHT -> false
                ThemeMode.DARK -> true
            }
            // Status and navigation bar icons follow the chosen theme, not the system one.
            SideEffect {
                // SideEffect reapplies the flags after every successful recomposition, so a theme
                // switch updates the bars right away.
                val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                controller.isAppearanceLightStatusBars = !isDark
                controller.isAppearanceLightNavigationBars = !isDark
            }
            val languageManager = remember {
                EntryPointAccessors.fromApplication(
                    context.applicationContext,
                    LanguageManagerEntryPoint::class.java,
                ).languageManager()
            }
            val selectedLanguage by languageManager.selectedLanguageFlow
                .collectAsState(initial = languageManager.currentLanguage())
            val configuration = LocalConfiguration.current
            // This is a copy of the resources configuration held in state, and its replacement
            // republishes layout direction and locale to everything below.
            var rtlConfiguration by remember { mutableStateOf(Configuration(context.resources.configuration)) }
            // Re-apply the locale and republish the configuration whenever the language changes.
            LaunchedEffect(selectedLanguage, configuration) {
                languageManager.applyLocale(context, selectedLanguage)
                // A fresh Configuration object makes the state change visible even when the
                // resources return the same instance.
                rtlConfiguration = Configuration(context.resources.configuration)
            }
            CompositionLocalProvider(LocalConfiguration provides rtlConfiguration) {
                RootContent(activity, args)
            }
        }
    }

    @Composable
    private fun RootContent(activity: ChatActivity, args: ChatArgs) {
        // The four app-lock flows are collected as state, so any change recomposes the overlays
        // below.
        val lockGate by activity.appLockStore.lockGateFlow.collectAsState()
        val privacyShield by activity.appLockStore.privacyShieldFlow.collectAsState()
        val prompting by activity.appLockStore.promptingFlow.collectAsState()
        val lockError by activity.appLockStore.errorMessageFlow.collectAsState()
        val scope = rememberCoroutineScope()
        Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
            // Both callbacks end the activity, and the first ignores its String argument.
            ChatNavigationKt.ChatNavHost(
                args,
                { _: String -> activity.finish() },
                { activity.finish() },
                currentComposer,
                0,
            )
            // Drawn after the nav host, the shield covers the chat with the plain background
            // colour.
            if (privacyShield) {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                )
            }
            // Drawn last, the gate sits above the shield, and unlock runs in the composition
            // scope, so it is cancelled if RootContent leaves composition.
            if (lockGate) {
                AppLockGateView(
                    isPrompting = prompting,
                    errorMessage = lockError,
                    onUnlock = { scope.launch { activity.appLockStore.forcePromptToUnlock(activity) } },
                )
            }
        }
    }

    override fun onPause() {
        // A configuration change, such as rotation, is not counted as leaving the foreground.
        if (!isChangingConfigurations) {
            appLockStore.setForeground(false)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Foreground is set before the prompt runs, so promptOnResumeIfArmed sees the activity as
        // visible.
        appLockStore.setForeground(true)
        lifecycleScope.launch { appLockStore.promptOnResumeIfArmed(this@ChatActivity) }
    }

    override fun onStop() {
        // The signed-in state is refreshed only on a real stop, not a configuration change, and
        // only while RealtimeGate is not active for this context.
        if (!isChangingConfigurations && !RealtimeGate.isActive(this)) {
            appLockStore.refreshSignedInState()
        }
        super.onStop()
    }
}
