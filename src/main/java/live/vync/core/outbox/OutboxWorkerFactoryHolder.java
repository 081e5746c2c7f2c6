package live.vync.core.outbox;

/**
 * Holds the shared OutboxWorker_Factory instance.
 */
public abstract class OutboxWorkerFactoryHolder {
    /**
     * Made once when the class loads and returned by OutboxWorker_Factory.create().
     */
    public static final OutboxWorker_Factory INSTANCE = new OutboxWorker_Factory();
}
