#!/usr/bin/env bash
# Re-resolves the Android (AAR) closures and rewrites the dependency lists of the two helper poms.
# Run by a developer after changing a root version below; the build itself never runs this.
set -euo pipefail
cd "$(dirname "$0")/.."
python3 build-tools/aarlock.py \
  --main androidx.compose.material3:material3-android:1.4.0 \
         androidx.compose.ui:ui-android:1.9.4 \
         androidx.compose.runtime:runtime-android:1.9.4 \
         androidx.compose.foundation:foundation-android:1.9.4 \
         androidx.compose.animation:animation-android:1.9.4 \
         androidx.compose.material:material-icons-extended-android:1.7.8 \
         androidx.activity:activity-compose:1.10.1 \
         androidx.lifecycle:lifecycle-runtime-compose-android:2.9.4 \
         androidx.lifecycle:lifecycle-viewmodel-compose-android:2.9.4 \
         androidx.lifecycle:lifecycle-process:2.9.4 \
         androidx.lifecycle:lifecycle-service:2.9.4 \
         androidx.navigation:navigation-compose-android:2.9.4 \
         androidx.hilt:hilt-navigation-compose:1.2.0 \
         androidx.hilt:hilt-work:1.3.0 \
         com.google.dagger:hilt-android:2.57.2 \
         androidx.room:room-runtime-android:2.7.0 \
         androidx.work:work-runtime:2.10.0 \
         androidx.datastore:datastore-preferences-android:1.1.7 \
         androidx.media3:media3-exoplayer:1.11.1 \
         androidx.media3:media3-transformer:1.11.1 \
         androidx.media3:media3-effect:1.11.1 \
         androidx.media3:media3-ui:1.11.1 \
         androidx.media3:media3-muxer:1.11.1 \
         androidx.media:media:1.7.0 \
         androidx.camera:camera-camera2:1.5.3 \
         androidx.camera:camera-lifecycle:1.5.3 \
         androidx.camera:camera-view:1.5.3 \
         androidx.glance:glance-appwidget:1.1.1 \
         androidx.credentials:credentials:1.3.0 \
         androidx.credentials:credentials-play-services-auth:1.3.0 \
         com.google.android.libraries.identity.googleid:googleid:1.1.1 \
         androidx.security:security-crypto:1.1.0 \
         androidx.browser:browser:1.8.0 \
         androidx.biometric:biometric:1.1.0 \
         androidx.window:window:1.3.0 \
         androidx.emoji2:emoji2-emojipicker:1.4.0 \
         androidx.appcompat:appcompat:1.7.0 \
         androidx.recyclerview:recyclerview:1.3.2 \
         androidx.viewpager2:viewpager2:1.1.0 \
         androidx.constraintlayout:constraintlayout:2.2.0 \
         androidx.coordinatorlayout:coordinatorlayout:1.2.0 \
         androidx.cardview:cardview:1.0.0 \
         androidx.concurrent:concurrent-futures-ktx:1.2.0 \
         androidx.profileinstaller:profileinstaller:1.4.1 \
         androidx.tracing:tracing:1.2.0 \
         com.google.android.material:material:1.12.0 \
         com.google.accompanist:accompanist-drawablepainter:0.37.3 \
         com.google.firebase:firebase-messaging:24.0.1 \
         com.google.android.play:review:2.0.2 \
         com.google.android.gms:play-services-location:21.3.0 \
         com.google.android.play:app-update:2.1.0 \
         com.google.mlkit:barcode-scanning:17.3.0 \
         com.android.installreferrer:installreferrer:2.2 \
         io.sentry:sentry-android-core:8.64.0 \
         io.sentry:sentry-android-ndk:8.64.0 \
         io.coil-kt:coil-compose:2.7.0 \
         io.coil-kt:coil-video:2.7.0 \
         com.airbnb.android:lottie-compose:6.6.7 \
         com.facebook.fresco:fresco:3.6.0 \
         com.pierfrancescosoffritti.androidyoutubeplayer:core:12.1.2 \
         com.jakewharton.timber:timber:5.0.1 \
         org.commonmark:commonmark:0.24.0 \
         org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.2 \
         org.jetbrains.kotlinx:kotlinx-coroutines-play-services:1.10.2 \
         org.jetbrains.kotlinx:kotlinx-serialization-json-jvm:1.9.0 \
  --pin com.squareup.okio:okio-jvm:3.9.0 \
  --test androidx.test:monitor:1.8.0 \
         androidx.test.espresso:espresso-idling-resource:3.7.0 \
         androidx.compose.ui:ui-test-junit4-android:1.9.3 \
         androidx.work:work-testing:2.10.0 \
         androidx.test:core:1.7.0 \
         org.jetbrains.kotlinx:kotlinx-coroutines-test-jvm:1.10.2 \
  --write android-libs/pom.xml android-test-libs/pom.xml
