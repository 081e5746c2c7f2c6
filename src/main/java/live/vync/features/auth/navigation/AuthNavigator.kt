package live.vync.features.auth.navigation

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import java.net.URLDecoder
import java.net.URLEncoder
import androidx.navigation.NavHostController
import live.vync.features.auth.AuthViewModel
import live.vync.features.auth.OtpChannel
import live.vync.features.auth.OtpPurpose
import live.vync.features.auth.screens.ForgotPasswordScreen
import live.vync.features.auth.screens.LoginScreen
import live.vync.features.auth.screens.OtpVerifyScreen
import live.vync.features.auth.screens.RegisterScreen
import live.vync.features.auth.screens.ResetPasswordScreen
import live.vync.features.auth.screens.ResetSuccessScreen
import live.vync.features.auth.screens.TwoFactorChallengeScreen
import live.vync.features.auth.screens.AddEmailScreen
import live.vync.features.auth.screens.AddPhoneScreen
import live.vync.features.auth.screens.WelcomeScreen
import motion.AuthTransitions

/**
 * Composable — Entry point. Obtains the [AuthViewModel] via Hilt and shows the auth flow.
 *
 * @param onDismiss  Called when the user finishes auth and the sheet has been dismissed.
 * @param onBack     Invoked when the user backs out of the flow; may be null.
 * @param startInLogin  When true, show the login form directly instead of the
 *                      Welcome landing screen.
 */
@Composable
fun AuthNavigator(
    onDismiss: () -> Unit,
    onBack: (() -> Unit)? = null,
    startInLogin: Boolean = false
) {
    // This single instance is handed down the tree. Of the screens shown, only
    // TwoFactorChallengeScreen receives it explicitly.
    val authViewModel: AuthViewModel = hiltViewModel()
    // A true startInLogin becomes the "login" route, so the Welcome landing is never composed for
    // this flow.
    AuthNavigatorContent(
        authViewModel = authViewModel,
        onDismiss = onDismiss,
        onBack = onBack,
        startRoute = if (startInLogin) "login" else null
    )
}

/**
 * Inner content of the auth flow.
 *
 * The Welcome landing is shown first; once the user chooses Sign In / Create
 * Account, the selected form (and the rest of the auth flow) is presented in a
 * modal bottom sheet via [AuthSheetGraph].
 *
 * @param startRoute When non-null the sheet starts directly on this form route
 *   (e.g. "login"). When null the flow starts on the Welcome landing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AuthNavigatorContent(
    authViewModel: AuthViewModel,
    onDismiss: () -> Unit,
    onBack: (() -> Unit)? = null,
    startRoute: String? = null
) {
    // Which auth sub-screen is active. Null = no form sheet is showing.
    var currentRoute by rememberSaveable { mutableStateOf(startRoute) }
    // One sheet state serves every route. dismissThen hides it before the route is cleared.
    // skipPartiallyExpanded opens the sheet straight to full height.
    val welcomeSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Back on the Welcome landing is forwarded to [onBack]. Once a form is
    // showing, the sheet's graph handles Back itself.
    BackHandler(enabled = onBack != null && currentRoute == null) { onBack?.invoke() }

    // Animate the sheet out before clearing the route and running [onDone].
    fun dismissThen(onDone: () -> Unit) {
        // hide() can be cancelled, for example by a new drag, and invokeOnCompletion still runs
        // then. The isVisible check clears the route and calls onDone only once the sheet has
        // actually left the screen.
        scope.launch { welcomeSheetState.hide() }.invokeOnCompletion {
            if (!welcomeSheetState.isVisible) {
                currentRoute = null
                onDone()
            }
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The Welcome landing only renders when the flow starts there. When
        // opened directly on a form, the form sheet is shown immediately instead.
        if (startRoute == null) {
            // These set currentRoute, which is saved, so an open form survives recreation.
            WelcomeScreen(
                onPrimary = { currentRoute = "register" },
                onSecondary = { currentRoute = "login" }
            )
        }

        // The form sheet, shown while a route is selected.
        val route = currentRoute
        // The sheet is in composition only while a route is set. Clearing the route removes it
        // along with its inner NavHost and back stack.
        if (route != null) {
            ModalBottomSheet(
                onDismissRequest = { currentRoute = null; onBack?.invoke() },
                sheetState = welcomeSheetState,
                shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
                containerColor = MaterialTheme.colorScheme.surface,
                dragHandle = {}
            ) {
                // Keyed on the route so a different start route gets a fresh graph.
                key(route) {
                    AuthSheetGraph(
                        startRoute = route,
                        authViewModel = authViewModel,
                        onDismiss = { dismissThen(onDismiss) },
                        onBack = onBack
                    )
                }
            }
        }
    }
}

/**
 * The auth flow graph rendered inside the modal bottom sheet.
 *
 * Hosts its own NavHost with the form + follow-on screens (forgot password,
 * OTP, 2FA, reset). [startRoute] is the route chosen from the Welcome landing.
 * On successful auth the screens call [onDismiss].
 */
@Composable
fun AuthSheetGraph(
    startRoute: String,
    authViewModel: AuthViewModel,
    onDismiss: () -> Unit,
    onBack: (() -> Unit)? = null
) {
    // This controller lives inside key(route), so a new route discards it along with its back
    // stack.
    val navController = rememberNavController()

    // Back handling for the in-sheet graph:
    //  • canPop      → pop the inner stack.
    //  • canPop false → we're on the sheet's first destination; forward Back to [onBack].
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Reading backStackEntry as state makes this recompose on every push or pop. Without it,
    // canPop would be computed once and never change. A previous entry exists only above the
    // sheet's start destination.
    val canPop = backStackEntry != null && navController.previousBackStackEntry != null
    // When neither condition holds, this handler is disabled and Back goes to the enclosing
    // handlers. The Welcome handler is also off while a route is set.
    BackHandler(enabled = canPop || onBack != null) {
        if (canPop) navController.popBackStack() else onBack?.invoke()
    }

    // Fill the sheet's width and 90% of its available height.
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.9f)
    ) {
        // startDestination takes the route string directly. A value with no composable below would
        // leave the graph with no start screen.
        NavHost(
            navController = navController,
            startDestination = startRoute,
            // Fill the Box so the screens get a bounded height.
            modifier = Modifier.fillMaxSize(),
            // Use the SheetGraph transition family for the in-sheet transitions.
            enterTransition = AuthTransitions.SheetGraph.EnterTransition,
            exitTransition = AuthTransitions.SheetGraph.ExitTransition,
            popEnterTransition = AuthTransitions.SheetGraph.PopEnterTransition,
            popExitTransition = AuthTransitions.SheetGraph.PopExitTransition
        ) {

            // Route strings here must match those set in AuthNavigatorContent, because the chosen
            // route becomes startDestination. "login" and "register" are the only ones set there.
            composable("login") {
                LoginScreen(
                    onCreateAccount = {
                        // Login → Register: pop LOGIN off the stack and push REGISTER.
                        navController.navigate("register") {
                            // Removing Login before pushing Register, and the reverse in Register,
                            // keeps switching between the two forms from growing the stack. It
                            // stays one entry deep.
                            popUpTo("login") { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    // Forgot password stays INSIDE the auth sheet.
                    onForgotPassword = { navController.navigate("forgot_password") },
                    onRequestOtp = { destination, channel, purpose ->
                        navigateToOtp(navController, destination, channel, purpose)
                    },
                    onTwoFactorRequired = { flowToken, method ->
                        navController.navigate(
                            "twofa_challenge?token=" + Uri.encode(flowToken) + "&method=" + Uri.encode(method)
                        )
                    },
                    onAuthSuccess = onDismiss
                )
            }

            // Register → Login: pop REGISTER off the stack and push LOGIN.
            composable("register") {
                RegisterScreen(
                    onLoginClick = {
                        navController.navigate("login") {
                            popUpTo("register") { inclusive = true }
                            launchSingleTop = true
                        }
                    },
                    onOtpSent = { channel ->
                        navController.navigate(
                            "otp_verify/" + URLEncoder.encode(channel, "UTF-8") + "/PHONE/REGISTER"
                        )
                    },
                    onRegisterSuccess = onDismiss,
                    // The email is passed as a path argument, so it is URL-encoded.
                    onEmailNotVerified = { email ->
                        navController.navigate(
                            "otp_verify/" + URLEncoder.encode(email, "UTF-8") + "/EMAIL/REGISTER"
                        )
                    }
                )
            }

            composable(
                route = "twofa_challenge?token={token}&method={method}",
                arguments = listOf(
                    androidx.navigation.navArgument("token") {
                        type = androidx.navigation.NavType.StringType
                    },
                    androidx.navigation.navArgument("method") {
                        type = androidx.navigation.NavType.StringType
                        defaultValue = "totp"
                    }
                )
            ) { backStackEntry ->
                val flowToken = backStackEntry.arguments?.getString("token") ?: ""
                // Same fallback as the declared defaultValue, so a missing method always means
                // "totp".
                val method = backStackEntry.arguments?.getString("method") ?: "totp"
                TwoFactorChallengeScreen(
                    flowToken = flowToken,
                    method = method,
                    onSuccess = onDismiss,
                    onBack = { navController.popBackStack() },
                    viewModel = authViewModel
                )
            }

            // Adding an email or phone to the signed-in account (the account center opens the sheet here):
            // the code goes through the same OTP step, whose purpose names what it adds.
            composable("add_email") {
                AddEmailScreen(
                    onBack = { onBack?.invoke() ?: onDismiss() },
                    onOtpSent = { navigateToOtp(navController, it, OtpChannel.EMAIL, OtpPurpose.ADD_EMAIL) },
                )
            }

            composable("add_phone") {
                AddPhoneScreen(
                    onBack = { onBack?.invoke() ?: onDismiss() },
                    onOtpSent = { navigateToOtp(navController, it, OtpChannel.PHONE, OtpPurpose.ADD_PHONE) },
                )
            }

            composable("forgot_password") {
                ForgotPasswordScreen(
                    onBack = { navController.popBackStack() },
                    onEmailChanged = { email ->
                        navController.navigate(
                            "otp_verify/" + URLEncoder.encode(email, "UTF-8") + "/EMAIL/RESET"
                        )
                    }
                )
            }

            // OTP verification takes three args (destination, channel, purpose); the
            // decoded values are also stored in the entry's SavedStateHandle.
            composable(
                route = "otp_verify/{destination}/{channel}/{purpose}",
                arguments = listOf(
                    androidx.navigation.navArgument("destination") {
                        type = androidx.navigation.NavType.StringType
                    },
                    androidx.navigation.navArgument("channel") {
                        type = androidx.navigation.NavType.StringType
                    },
                    androidx.navigation.navArgument("purpose") {
                        type = androidx.navigation.NavType.StringType
                    }
                )
            ) { backStackEntry ->
                val destination = backStackEntry.arguments?.getString("destination") ?: ""
                // OtpVerifyScreen is given none of destination, channel or purpose as parameters.
                // This entry's SavedStateHandle is the only place this code puts them.
                backStackEntry.savedStateHandle["destination"] = destination

                // If the argument is absent, the entry falls back to EMAIL and REGISTER.
                val channelName = backStackEntry.arguments?.getString("channel") ?: "EMAIL"
                backStackEntry.savedStateHandle["channel"] = channelName

                val purposeName = backStackEntry.arguments?.getString("purpose") ?: "REGISTER"
                backStackEntry.savedStateHandle["purpose"] = purposeName

                // onSuccess is the outer onDismiss, so a verified code closes the whole sheet
                // through dismissThen.
                OtpVerifyScreen(
                    onVerified = onDismiss,
                    onEmailVerified = onDismiss,
                    onDismiss = { navController.popBackStack() },
                    onTwoFactorRequired = { ft, meth ->
                        navController.navigate(
                            "twofa_challenge?token=" + Uri.encode(ft) + "&method=" + Uri.encode(meth)
                        )
                    },
                    onResetSubmit = { email, token ->
                        navController.navigate(
                            "reset_password/" + URLEncoder.encode(email, "UTF-8") + "/" + token
                        )
                    }
                )
            }

            composable(
                route = "reset_password/{email}/{code}",
                arguments = listOf(
                    androidx.navigation.navArgument("email") {
                        type = androidx.navigation.NavType.StringType
                    },
                    androidx.navigation.navArgument("code") {
                        type = androidx.navigation.NavType.StringType
                    }
                )
            ) { backStackEntry ->
                val email = backStackEntry.arguments?.getString("email") ?: ""
                val token = backStackEntry.arguments?.getString("code") ?: ""

                ResetPasswordScreen(
                    email = email,
                    token = token,
                    // Push the success screen as a single-top destination.
                    onResetSuccess = {
                        navController.navigate("reset_success") {
                            // launchSingleTop stops a repeated success callback from stacking two
                            // copies of the success screen.
                            launchSingleTop = true
                        }
                    },
                    // "Back to sign in" returns to Login as a single-top destination.
                    onBack = {
                        navController.navigate("login") {
                            // Login is pushed single-top with popUpTo(0). That target is a
                            // destination id, not a route.
                            launchSingleTop = true
                            popUpTo(0)
                        }
                    }
                )
            }

            // RESET SUCCESS — terminal screen; "Back to sign in" returns to Login.
            composable("reset_success") {
                ResetSuccessScreen(
                    onBackToLogin = {
                        navController.navigate("login") {
                            // Same navigation as the reset screen's onSuccessPopToLogin. Both
                            // exits from the reset flow land on Login.
                            launchSingleTop = true
                            popUpTo(0)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Login's OTP request: opens the in-sheet OTP screen for [destination] (URL-encoded into the path)
 * with the channel and purpose names. Returns Unit as a value, for the compiled lambda that calls it.
 */
fun navigateToOtp(navController: NavHostController, destination: String, channel: OtpChannel, purpose: OtpPurpose): Any {
    navController.navigate(
        "otp_verify/${URLEncoder.encode(destination, "UTF-8")}/${channel.name}/${purpose.name}"
    )
    return Unit
}
