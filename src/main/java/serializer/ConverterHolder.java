/*
 * Singleton that exposes the combined module from ParcelSerializers with a fixed version of 2. The
 * module is read during construction, so ParcelSerializers is initialized first.
 */
package serializer;

import com.android.billingclient.api.f0_2;

/**
 * Holds the combined parcel serializers.
 */
public final class ConverterHolder {

   public static final ConverterHolder instance = new ConverterHolder();
   public final f0_2 converter;
   public final int version;

   public ConverterHolder() {
      f0_2 combined = ParcelSerializers.serializers;
      this.converter = combined;
      this.version = 2;
   }
}
