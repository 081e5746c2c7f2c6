/*
 * Builds the QR scan screen: a camera preview under a dark mask with a square window, a
 * photo-picker fallback, a back button and a torch toggle. QrScanScreen owns every piece of state
 * in remembered holders and passes them down. CameraLayer creates a lifecycle-bound CameraScanner
 * and feeds each decoded string into handleScannedCode, which QrScanReadPhoto also calls for
 * picked photos. handleScannedCode rate-limits rejections of unknown codes and bumps noCodeCount,
 * which drives the timed hint in ScanOverlay. An AtomicBoolean lets one accepted link reach
 * onResult at a time and is cleared when onResult returns false.
 */
package live.vync.features.qr

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.util.Size
import android.view.HapticFeedbackConstants
import android.view.SurfaceView
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import camera.CameraSession
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.social.R
import live.vync.core.links.ShareLinkTarget
import live.vync.core.media.MediaPickerConfig
import live.vync.features.home.components.mediapicker.MediaPickerBottomSheet

private val pagePadding = 24.dp
/**
 * Lifts the scan window above vertical center; the hint column moves with it, since its top
 * padding is derived from windowTop.
 */
private val scanTopOffset = 40.dp

/**
 * Hosts the SurfaceView preview and its CameraScanner. onCameraError becomes the scanner's
 * onError, and onTorchState receives (available, on) from the session's torch observer.
 */
@Composable
private fun CameraLayer(
  onScanner: (CameraScanner) -> Unit,
  onCode: (String) -> Unit,
  onCameraError: () -> Unit,
  onTorchState: (Boolean, Boolean) -> Unit
) {
  val lifecycleOwner = LocalLifecycleOwner.current
  val context = LocalView.current.context

  // Remembered so the scanner built below and the AndroidView factory share one instance across
  // recompositions.
  val view = remember { SurfaceView(context) }

  // Both are written from scanner callbacks; because they are state, a known preview size or a new
  // session recomposes this layer.
  val previewSize = remember { mutableStateOf<Size?>(null) }
  val camera = remember { mutableStateOf<CameraSession?>(null) }

  // Keyed on view and lifecycle owner, so a scanner is rebuilt only when one of them changes, and
  // onDispose releases the old scanner first.
  DisposableEffect(view, lifecycleOwner) {
    val scanner =
      CameraScanner(
        view,
        lifecycleOwner,
        onCode = onCode,
        onError = onCameraError,
        onPreviewSize = { previewSize.value = it },
        onCamera = { camera.value = it }
      )
    // The screen keeps this scanner to switch the torch, including turning it off when a link is
    // accepted.
    onScanner(scanner)
    onDispose { scanner.release() }
  }

  // Reports whether the bound camera has a torch and whether it is on.
  DisposableEffect(camera.value) {
    // Captured in a local so onDispose removes the observers from the session that was observed,
    // even after camera.value has moved on.
    val current = camera.value
    current?.observeTorch(lifecycleOwner, onTorchState)
    onDispose { current?.removeTorchObservers(lifecycleOwner) }
  }

  BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
    cameraLayerContent(
      view = view,
      previewSize = previewSize.value,
      boxMaxWidth = maxWidth,
      boxMaxHeight = maxHeight
    )
  }
}

/**
 * Sizes the preview from the box size and the reported preview size; alignment and cropping are
 * left to the AndroidView below.
 */
@Composable
private fun BoxScope.cameraLayerContent(
  view: SurfaceView,
  previewSize: Size?,
  boxMaxWidth: Dp,
  boxMaxHeight: Dp
) {
  val density = LocalDensity.current
  // The preview is scaled to cover the whole box and centered, so its overflow is cropped.
  val (widthDp, heightDp) =
    if (previewSize == null) {
      // Until the scanner reports a preview size, the view simply fills the box.
      boxMaxWidth to boxMaxHeight
    } else {
      val containerWidthPx = with(density) { boxMaxWidth.toPx() }
      val containerHeightPx = with(density) { boxMaxHeight.toPx() }

      // Example: a 1080×2400 px box and a 1920×1080 preview give max(0.5625, 2.222) = 2.222, so
      // the preview becomes about 4267×2400 px and its sides fall outside.
      val scale = maxOf(containerWidthPx / previewSize.width, containerHeightPx / previewSize.height)

      val scaledWidthPx = previewSize.width * scale
      val scaledHeightPx = previewSize.height * scale

      with(density) { scaledWidthPx.toDp() to scaledHeightPx.toDp() }
    }

  // requiredSize lets the view exceed the box's constraints; centered, the overflow is split
  // evenly between both edges.
  AndroidView(
    factory = { view },
    modifier = Modifier
      .align(Alignment.Center)
      .requiredSize(widthDp, heightDp)
  )
}

@Composable
private fun CameraOffMessage(showButton: Boolean, onClick: () -> Unit) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(horizontal = 32.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.qr_scan_camera_off),
      color = Color.White,
      fontSize = 15.sp,
      textAlign = TextAlign.Center
    )
    if (showButton) {
      Spacer(modifier = Modifier.height(20.dp))
      Button(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White
          )
      ) {}
    }
  }
}

@Composable
fun QrScanScreen(onBack: () -> Unit, onResult: (ShareLinkTarget) -> Boolean) {
  // Checked at first composition and again on every resume.
  fun isCameraAlreadyGranted(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
        PackageManager.PERMISSION_GRANTED
  }

  val context = LocalView.current.context
  val view = LocalView.current

  // The permission is checked synchronously, so the first composition already knows it.
  val permissionState = remember {
    mutableStateOf(
      if (isCameraAlreadyGranted(context)) PermissionState.Granted else PermissionState.Asking
    )
  }
  val cameraUnavailable = remember { mutableStateOf(false) }
  val torchOn = remember { mutableStateOf(false) }
  val hasTorch = remember { mutableStateOf(false) }
  val scanner = remember { mutableStateOf<CameraScanner?>(null) }
  val noCodeCount = remember { mutableIntStateOf(0) }
  val showNoCode = remember { mutableStateOf(false) }
  // Long.MIN_VALUE means no rejection yet, so the first unknown code always gets haptic feedback.
  val lastDetectionTime = remember { TimestampHolder().also { it.timestamp = Long.MIN_VALUE } }
  // True while an accepted link is being handled; every later code, from camera or photo, is
  // dropped until it is cleared.
  val handled = remember { AtomicBoolean(false) }

  // A denial moves to Denied, which shows the settings button; a grant moves to Granted, which
  // composes the camera.
  val permissionLauncher =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
      permissionState.value = if (granted) PermissionState.Granted else PermissionState.Denied
    }

  // Ask for the camera permission once, only when it is not granted yet.
  LaunchedEffect(Unit) {
    if (permissionState.value == PermissionState.Asking) {
      permissionLauncher.launch(Manifest.permission.CAMERA)
    }
  }

  // The permission may have been granted in the system settings meanwhile.
  LifecycleResumeEffect(Unit) {
    // This only ever moves the state to Granted; it never sets Asking or Denied.
    if (isCameraAlreadyGranted(context)) {
      permissionState.value = PermissionState.Granted
    }
    onPauseOrDispose {}
  }

  // Every time noCodeCount changes (and is not 0), show the "no code" hint for a moment.
  LaunchedEffect(noCodeCount.intValue) {
    if (noCodeCount.intValue != 0) {
      showNoCode.value = true
      // The effect is keyed on the count, so another rejection within these 2.5 s cancels the
      // pending hide and restarts it, keeping the hint up for a further full 2.5 s.
      delay(2500)
      showNoCode.value = false
    }
  }

  // Nothing here resets cameraUnavailable, so after a camera error the preview stays off while
  // this screen is shown.
  val cameraReady = permissionState.value == PermissionState.Granted && !cameraUnavailable.value

  val showMediaPicker = remember { mutableStateOf(false) }

  // True while a picked photo is being read; the photo button is disabled meanwhile.
  val readingPhoto = remember { mutableStateOf(false) }

  val scope = rememberCoroutineScope()

  // readingPhoto is set before launching so the button disables at once; QrScanReadPhoto clears it
  // when done. The coroutine lives in this composition's scope, so leaving the screen cancels it.
  fun readPhoto(uri: Uri) {
    readingPhoto.value = true
    scope.launch {
      QrScanReadPhoto(
        context,
        uri,
        readingPhoto,
        handled,
        lastDetectionTime,
        view,
        onResult,
        noCodeCount,
        scanner
      )()
    }
  }

  Box(modifier = Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.TopStart) {
    if (cameraReady) {
      CameraLayer(
        onScanner = { scanner.value = it },
        onCode = { code ->
          handleScannedCode(view, noCodeCount, scanner, code, handled, onResult, lastDetectionTime)
        },
        onCameraError = { cameraUnavailable.value = true },
        onTorchState = { available, on ->
          hasTorch.value = available
          torchOn.value = on
        }
      )
      // Drawn only over a running camera; the other branches show no window.
      ScanOverlay(showNoCode = showNoCode.value)
    } else if (permissionState.value == PermissionState.Asking && !cameraUnavailable.value) {
      // The permission request is still pending: nothing is shown under the system dialog.
    } else {
      // No camera: a short message, and a button to the app settings unless the camera itself failed.
      CameraOffMessage(showButton = !cameraUnavailable.value) {
        // Opens this app's page in system settings, where the permission can be granted; the
        // resume effect picks up the change on return.
        context.startActivity(
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
          )
        )
      }
    }

    // The button is always shown; it is disabled while a picked photo is being read.
    val selectFromPhotoEnabled = !readingPhoto.value
    Button(
      onClick = { showMediaPicker.value = true },
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .navigationBarsPadding()
        .padding(bottom = 32.dp),
      enabled = selectFromPhotoEnabled,
      shape = RoundedCornerShape(50),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = Color.White.copy(alpha = 0.16f),
          contentColor = Color.White,
          disabledContainerColor = Color.White.copy(alpha = 0.10f),
          disabledContentColor = Color.White.copy(alpha = 0.60f)
        )
    ) {}

    if (showMediaPicker.value) {
      // The sheet hides itself before the read starts; dismissing without picking only hides it.
      MediaPickerBottomSheet(
        MediaPickerConfig(false, 1, true, false, false),
        onDismiss = { showMediaPicker.value = false },
        onMediaSelected = { picked ->
          showMediaPicker.value = false
          // Only the first picked photo is read.
          picked.firstOrNull()?.let { readPhoto(it.uri) }
        }
      )
    }

    IconButton(onClick = onBack,
      modifier = Modifier
        .align(Alignment.TopStart)
        .statusBarsPadding()
        .padding(start = 8.dp, top = 8.dp)
        .size(44.dp)
    ) {}

    // The torch button is shown only while the camera runs and has a torch.
    if (cameraReady && hasTorch.value) {
      // Flips relative to the last observed state; torchOn itself changes only when the session's
      // observer reports back.
      IconButton(
        onClick = { scanner.value?.setTorch(!torchOn.value) },
        modifier = Modifier
          .align(Alignment.TopEnd)
          .statusBarsPadding()
          .padding(top = 8.dp, end = 8.dp)
          .size(44.dp))
      {
        Icon(
          painter =
            painterResource(
              if (torchOn.value) R.drawable.ic_flash_on else R.drawable.ic_flash_off
            ),
          contentDescription = stringResource(R.string.qr_scan_torch),
          tint = Color.White
        )
      }
    }
  }
}

/**
 * Dark mask with a square scan window and a white frame, the hint text under the window
 * and, below it, a "no code" message that fades in and out with [showNoCode].
 */
@Composable private fun ScanOverlay(showNoCode: Boolean) {
  BoxWithConstraints(modifier = Modifier.fillMaxSize()) { scanOverlayContent(showNoCode) }
}

/**
 * Draws the mask with its window, then lays the hint and the no-code message out below the window.
 */
@Composable private fun BoxWithConstraintsScope.scanOverlayContent(showNoCode: Boolean) {
  // The window keeps 32.dp to each side edge and is at most 280.dp wide; it sits slightly above center.
  val windowSize = minOf(maxWidth - 64.dp, 280.dp)
  // Example on a 360×800 dp box: windowSize = min(296, 280) = 280 dp, windowTop = (800 − 280) / 2
  // − 40 = 220 dp, and the hint column starts at 220 + 280 + 24 = 524 dp.
  val windowTop = (maxHeight - windowSize) / 2 - scanTopOffset

  // The window is cut out of the mask, so an offscreen layer is needed for the clear blend.
  Canvas(
    modifier = Modifier.fillMaxSize().graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
  ) {
    val windowPx = windowSize.toPx()
    val topLeft = Offset((size.width - windowPx) / 2, windowTop.toPx())
    val frameSize = androidx.compose.ui.geometry.Size(windowPx, windowPx)
    val corner = CornerRadius(16.dp.toPx())
    // Order matters: the Clear draw erases the window from the mask, and the white frame comes
    // after so it is not erased with it.
    drawRect(Color.Black.copy(alpha = 0.6f))
    drawRoundRect(Color.Transparent, topLeft, frameSize, corner, blendMode = BlendMode.Clear)
    drawRoundRect(Color.White, topLeft, frameSize, corner, style = Stroke(width = 2.dp.toPx()))
  }

  Column(
    modifier =
      Modifier.fillMaxWidth()
        .padding(start = 32.dp, top = windowTop + windowSize + 24.dp, end = 32.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.qr_scan_hint),
      color = Color.White,
      fontSize = 15.sp,
      fontWeight = FontWeight.Medium,
      textAlign = TextAlign.Center,
      maxLines = 2
    )

    Spacer(modifier = Modifier.height(12.dp))

    AnimatedVisibility(visible = showNoCode, enter = fadeIn(), exit = fadeOut()) {
      Text(
        text = stringResource(R.string.qr_scan_no_code),
        color = Color.White.copy(alpha = 0.75f),
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(top = 16.dp)
      )
    }
  }
}

/**
 * Called from the camera callback and from photo reads. Codes that LinkUtils.parseLink rejects
 * only give rate-limited feedback; a parsed link claims the handled flag, turns the torch off,
 * confirms with haptics and goes to onResult.
 */
internal fun handleScannedCode(
  view: View,
  noCodeCount: MutableIntState,
  scanner: MutableState<CameraScanner?>,
  code: String,
  handled: AtomicBoolean,
  onResult: (ShareLinkTarget) -> Boolean,
  lastDetectionTime: TimestampHolder
) {
  // A quick early exit; the compare-and-set below is what decides which caller wins.
  if (handled.get()) return

  val link = LinkUtils.parseLink(code)

  if (link == null) {
    // Unknown codes get a rejecting haptic at most once every 2 seconds.
    val now = SystemClock.elapsedRealtime()
    val last = lastDetectionTime.timestamp

    // Example: with last at 10 000 ms, a code at 11 500 ms stays silent (1 500 < 2 000), while one
    // at 12 000 ms fires and stores 12 000. Silent rejections leave noCodeCount unchanged, so the
    // hint is not restarted.
    if (last == Long.MIN_VALUE || (now - last) >= 2000L) {
      lastDetectionTime.timestamp = now
      view.performHapticFeedback(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          HapticFeedbackConstants.REJECT
        } else {
          HapticFeedbackConstants.LONG_PRESS
        }
      )
      // Each increment restarts the hint effect in QrScanScreen.
      noCodeCount.intValue += 1
    }
  } else if (handled.compareAndSet(false, true)) {
    // The compare-and-set keeps two quick callbacks from both handling a code.
    scanner.value?.setTorch(false)
    view.performHapticFeedback(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        HapticFeedbackConstants.CONFIRM
      } else {
        HapticFeedbackConstants.VIRTUAL_KEY
      }
    )

    // Scanning goes on if the host did not accept the link.
    if (!onResult(link)) handled.set(false)
  }
}
