/*
 * Consumer that starts a producer pipeline for one request and hands its result out as
 * CloseableReference objects. The constructor does all the wiring at once. It takes extras from
 * the context, calls k on the producer with the context, and only then calls a on the source with
 * an m0_2 built around this consumer, so work begins before create returns. close calls c on the
 * producer and e on the context only after the base close succeeds and the consumer has not
 * finished.
 */
package imagepipeline.consumer;

import com.facebook.imagepipeline.producers.m0_2;
import com.facebook.imagepipeline.producers.p0_2;
import com.facebook.imagepipeline.producers.t0_2;
import com.facebook.imagepipeline.producers.z_2;

import datasource.BaseConsumer;
import references.CloseableReference;
import tracing.Optional;

public final class ProducerConsumer extends BaseConsumer
{
    public final z_2 producer;
    public final t0_2 producerContext;

    public ProducerConsumer(p0_2 source, t0_2 producerContext, z_2 producer)
    {
        super();
        this.producerContext = producerContext;
        this.producer = producer;
        Optional.isTracing();
        this.extras = producerContext.f;
        Optional.isTracing();
        producer.k(producerContext);
        Optional.isTracing();
        source.a(new m0_2(this, 1), producerContext);
    }

    public static ProducerConsumer create(p0_2 source, t0_2 producerContext, z_2 producer)
    {
        Optional.isTracing();
        ProducerConsumer consumer = new ProducerConsumer(source, producerContext, producer);
        Optional.isTracing();
        return consumer;
    }

    @Override
    public final boolean close()
    {
        // When the base close returns false, this method returns false at once without touching
        // the producer or the context.
        if (!super.close()) {
            return false;
        }
        if (!isFinished()) {
            this.producer.c(this.producerContext);
            this.producerContext.e();
        }
        return true;
    }

    @Override
    public final void closeResult(Object reference)
    {
        // Stored references are released through closeSafely rather than a direct close.
        CloseableReference.closeSafely((CloseableReference) reference);
    }

    @Override
    public final Object getResult()
    {
        // Callers get the output of cloneOrNull rather than the stored reference itself.
        return CloseableReference.cloneOrNull((CloseableReference) super.getResult());
    }
}
