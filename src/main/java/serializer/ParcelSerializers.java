/*
 * Builds one serializer module at class load from two AspectRatioRowPolicy builders. The first
 * registers a serializer for Bundle and a provider for LookFetchSlot. The second registers
 * serializers for Size and SizeF and a provider for SparseArray. Each built module is passed to q
 * with a third builder, whose build result becomes serializers.
 */
package serializer;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import common.AspectRatioRowPolicy;

import com.android.billingclient.api.f0_2;

import app.serialization.sparse.AlertDismissLambda;
import app.serialization.sparse.AuthResult;
import app.serialization.sparse.BubbleEffect;

import app.serialization3.AchievementRewardItem;

import kotlin.jvm.internal.Reflection;

import lookup.LookFetchSlot;

/**
 * Serializers for Bundle, Size, SizeF and SparseArray, combined into a single module.
 */
public abstract class ParcelSerializers {

   public static final f0_2 serializers;
   static {
      AspectRatioRowPolicy bundleBuilder = new AspectRatioRowPolicy();
      bundleBuilder.register(Reflection.getOrCreateKotlinClass(Bundle.class), AlertDismissLambda.instance);
      // Providers are registered as f_2 objects created with codes 13 and 14, unlike the fixed
      // serializer instances used by register.
      bundleBuilder.registerProvider(Reflection.getOrCreateKotlinClass(LookFetchSlot.class), new androidx.work.impl.model.f_2(13));
      f0_2 bundleModule = bundleBuilder.build();
      AspectRatioRowPolicy sizeBuilder = new AspectRatioRowPolicy();
      sizeBuilder.register(Reflection.getOrCreateKotlinClass(Size.class), BubbleEffect.instance);
      sizeBuilder.register(Reflection.getOrCreateKotlinClass(SizeF.class), AuthResult.instance);
      sizeBuilder.registerProvider(Reflection.getOrCreateKotlinClass(SparseArray.class), new androidx.work.impl.model.f_2(14));
      f0_2 sizeModule = sizeBuilder.build();
      f0_2 sharedModule = AchievementRewardItem.module;
      AspectRatioRowPolicy combinedBuilder = new AspectRatioRowPolicy();
      // Both modules feed the same combinedBuilder through q, the bundle module first and then the
      // size module, and build is called only after both.
      bundleModule.q(combinedBuilder);
      sizeModule.q(combinedBuilder);
      serializers = combinedBuilder.build();
   }
}
