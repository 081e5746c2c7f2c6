/*
 * kotlinx serializer that stores a SparseArray of Parcelables directly in an Android Bundle. It
 * works only with BundleEncoder and BundleDecoder, which expose a bundle and a current key. Any
 * other encoder or decoder is passed to the AppFlags fallback, whose result goes to a_2.p.
 * Decoding treats a missing array as missing saved state rather than returning an empty one.
 */
package app.serialization.sparse;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;

import app.compat.BundleCompat;
import app.common.util.CommonUtils;
import app.flags.AppFlags;

import com.google.crypto.tink.shaded.protobuf.r1;

import descriptor.SerializedDescriptor;

import io.sentry.android.core.cache.a_2;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import serializer.BundleDecoder;
import serializer.BundleEncoder;

public final class SparseArraySerializer implements KSerializer {
  public static final SparseArraySerializer INSTANCE = new SparseArraySerializer();
  public static final SerializedDescriptor descriptor;

  static {
    // Built once, with the SparseArray serial name and no element descriptors. That name is also
    // what both fallbacks receive.
    descriptor = r1.d("android.util.SparseArray<android.os.Parcelable>", new SerialDescriptor[0]);
  }

  @Override
  public final void serialize(Encoder encoder, Object obje) {
    serialize(encoder, (SparseArray) obje);
  }

  public final void serialize(Encoder encoder, SparseArray obj) {
    if(encoder instanceof BundleEncoder) {

    BundleEncoder bundleEncoder = (BundleEncoder)encoder;
    // The whole array goes into the bundle under the encoder's current key; no per-element
    // encoding takes place.
    bundleEncoder.bundle.putSparseParcelableArray(bundleEncoder.key, obj);
        return;
    }

    a_2.p(AppFlags.encodeFallback(encoder, SparseArraySerializer.descriptor.serialName));
  }

  @Override  // kotlinx.serialization.DeserializationStrategy
  public final SparseArray deserialize(Decoder decoder) {
    SparseArray array;
    if(decoder instanceof BundleDecoder) {

    BundleDecoder bundleDecoder = (BundleDecoder)decoder;

    Bundle bundle = bundleDecoder.bundle;
    String key = bundleDecoder.key;
    Class javaClass = JvmClassMappingKt.getJavaClass(Reflection.getOrCreateKotlinClass(Parcelable.class));

      // From API 34 the typed lookup is used, with Parcelable as the expected element class; older
      // versions use the untyped call.
      if(Build.VERSION.SDK_INT >= 34) {
          array = BundleCompat.getSparseParcelableArray(bundle, key, javaClass);
      }
      else {
          array = bundle.getSparseParcelableArray(key);
      }

    if(array == null) {

      // If that call ever returns, throw null raises a NullPointerException, so a null array never
      // reaches the caller.
      CommonUtils.throwMissingSavedState(key);
      throw null;
    }

        return array;
    }

    a_2.p(AppFlags.decodeFallback(SparseArraySerializer.descriptor.serialName, decoder));
    // Reached only for a non-bundle decoder, and only if a_2.p returns normally.
    return null;
  }

  @Override  // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
  public final SerialDescriptor getDescriptor() {
    return SparseArraySerializer.descriptor;
  }
}
