/*
 * Singleton decoder whose converter is the shared AchievementRewardItem module. It reports no
 * element index for any descriptor, and its superclass is built with argument 0.
 */
package serializer;

import com.android.billingclient.api.f0_2;

import app.serialization3.AchievementRewardItem;

import kotlinx.serialization.descriptors.SerialDescriptor;

import decoder.Optional;

/**
 * Decoder that reports no element index for any descriptor.
 */
public final class ObjectSerializer extends Optional {

   public static final ObjectSerializer instance;
   public static final f0_2 typeAdapter;

   static {
      instance = new ObjectSerializer();
      typeAdapter = AchievementRewardItem.module;
   }

   @Override
   public final f0_2 getConverter() {
      return typeAdapter;
   }

   @Override
   public final int getElementIndex(SerialDescriptor descriptor) {
      // In kotlinx.serialization, -1 is the DECODE_DONE value, returned here without looking at
      // the descriptor.
      return -1;
   }

   public ObjectSerializer() {
      super(0);
   }
}
