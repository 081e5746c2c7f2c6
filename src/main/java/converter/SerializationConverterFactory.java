/*
 * Retrofit converter factory that turns a Java Type into a KSerializer, using the serializers
 * module of the Json held in ErrorReporter.serialFormat, and wraps that serializer for request or
 * response bodies. Both methods ignore their annotation and Retrofit arguments and never return
 * null, so Retrofit takes this factory's converter for every type it asks about here.
 */
package converter;

import requestbody.KotlinxRequestBodyConverter;

import androidx.fragment.app.m0_2;

import kotlinx.serialization.json.Json;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import reporting.ErrorReporter;

import jsonwriter.JsonElementWriter;

import kotlinx.serialization.KSerializer;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class SerializationConverterFactory extends Converter.Factory {
    public final MediaType mediaType;
    public final ErrorReporter ErrorReporter;
    public SerializationConverterFactory(MediaType mediaType, ErrorReporter ErrorReporter) {
        this.mediaType = mediaType;
        this.ErrorReporter = ErrorReporter;
    }
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        ErrorReporter format = this.ErrorReporter;
        // The cast requires format.serialFormat to be a Json; any other format fails here with
        // ClassCastException.
        KSerializer serializer = JsonElementWriter.serializerFor(((Json)format.serialFormat).getSerializersModule(), type);
        KSerializer kSer = serializer;
        return new m0_2(kSer, format, false);
    }
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The lookup matches the response side, so a type maps to the same KSerializer in both
        // directions; only request converters receive mediaType.
        ErrorReporter format = this.ErrorReporter;
        KSerializer serializer = JsonElementWriter.serializerFor(((Json)format.serialFormat).getSerializersModule(), type);
        return new KotlinxRequestBodyConverter(this.mediaType, serializer, format, 2);
    }
}
