/*
 * Creates, at class load, serial descriptors for CharSequence, Parcelable, Serializable and
 * IBinder, plus descriptors for containers of them. Polymorphic descriptors come from a
 * PolymorphicSerializer built for each Kotlin class. CollectionDescriptor, always with 0, and
 * ContainerDescriptor wrap either a fixed element descriptor (from CardCounts or
 * AudioAttachmentScopeUpdate) or a polymorphic one. AppTheme.Companion.serializer supplies three
 * more. All fifteen fields are assigned in this one static block.
 */
package serializer;

import android.os.IBinder;
import android.os.Parcelable;

import descriptor.AIMessageActionsKt;

import app.serialization.PolymorphicSerializer;

import app.serialization.sparse.AppTheme;
import app.serialization.sparse.AudioAttachmentScopeUpdate;
import app.serialization.sparse.CardCounts;

import builtins.NullableSerializers;

import java.io.Serializable;

import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.descriptors.SerialDescriptor;

import wrappers.CollectionDescriptor;
import wrappers.ContainerDescriptor;

/**
 * Serial descriptors for Android types such as Parcelable, CharSequence and IBinder.
 */
public abstract class SerializerDescriptors {

   public static final CollectionDescriptor bundleSerializer;
   public static final CollectionDescriptor charSequenceDescriptorSerializer;
   public static final CollectionDescriptor charSequenceSerializer;
   public static final CollectionDescriptor parcelableSerializer;
   public static final SerialDescriptor bundleSerializerDescriptor;
   public static final SerialDescriptor charSequenceDescriptor;
   public static final SerialDescriptor binderDescriptor;
   public static final SerialDescriptor serializableDescriptor;
   public static final SerialDescriptor parcelableSerializerDescriptor;
   public static final SerialDescriptor parcelableDescriptor;
   public static final ContainerDescriptor nullableBundleSerializer;
   public static final ContainerDescriptor nullableCharSequenceDescriptorSerializer;
   public static final SerialDescriptor nullableParcelableSerializerDescriptor;
   public static final ContainerDescriptor nullableCharSequenceSerializer;
   public static final ContainerDescriptor nullableParcelableSerializer;
   static {
      // Each PolymorphicSerializer is created only to read its descriptor, so every polymorphic
      // descriptor here comes from its own new instance.
      charSequenceDescriptor = (new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(CharSequence.class))).getDescriptor();
      parcelableDescriptor = (new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Parcelable.class))).getDescriptor();
      serializableDescriptor = (new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Serializable.class))).getDescriptor();
      binderDescriptor = (new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(IBinder.class))).getDescriptor();
      // CardCounts.instance supplies the fixed element for bundleSerializer and
      // nullableBundleSerializer, and its serializer is the element for
      // bundleSerializerDescriptor.
      CardCounts bundleElement = CardCounts.instance;
      Reflection.getOrCreateKotlinClass(Parcelable.class);
      // Each collection descriptor takes 0 as its second argument, while each nullable variant
      // uses ContainerDescriptor with only the element descriptor.
      bundleSerializer = new CollectionDescriptor(bundleElement.descriptor, 0);
      SerialDescriptor parcelableElement = (new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Parcelable.class))).getDescriptor();
      Reflection.getOrCreateKotlinClass(Parcelable.class);
      parcelableSerializer = new CollectionDescriptor(parcelableElement, 0);
      nullableBundleSerializer = new ContainerDescriptor(bundleElement.descriptor);
      nullableParcelableSerializer = new ContainerDescriptor((new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Parcelable.class))).getDescriptor());
      // AudioAttachmentScopeUpdate.descriptor, typed as AIMessageActionsKt, is the fixed element
      // for two CharSequence containers; the other two wrap a polymorphic CharSequence descriptor.
      AIMessageActionsKt charSequenceElement = AudioAttachmentScopeUpdate.descriptor;
      Reflection.getOrCreateKotlinClass(CharSequence.class);
      charSequenceSerializer = new CollectionDescriptor(charSequenceElement, 0);
      SerialDescriptor charSequencePolymorphic = (new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(CharSequence.class))).getDescriptor();
      Reflection.getOrCreateKotlinClass(CharSequence.class);
      charSequenceDescriptorSerializer = new CollectionDescriptor(charSequencePolymorphic, 0);
      nullableCharSequenceSerializer = new ContainerDescriptor(charSequenceElement);
      nullableCharSequenceDescriptorSerializer = new ContainerDescriptor((new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(CharSequence.class))).getDescriptor());
      // The three AppTheme-based descriptors differ only in the element serializer: CardCounts,
      // polymorphic Parcelable, and polymorphic Parcelable wrapped by
      // NullableSerializers.nullable.
      bundleSerializerDescriptor = AppTheme.Companion.serializer(bundleElement).getDescriptor();
      parcelableSerializerDescriptor = AppTheme.Companion.serializer(new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Parcelable.class))).getDescriptor();
      nullableParcelableSerializerDescriptor = AppTheme.Companion.serializer(NullableSerializers.nullable(new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(Parcelable.class)))).getDescriptor();
   }
}
