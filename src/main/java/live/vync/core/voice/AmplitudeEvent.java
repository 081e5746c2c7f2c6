/*
 * Immutable voice event that carries one float amplitude. Equality and hashing go through
 * Float.compare and Float.hashCode, so two NaN values count as equal while 0.0f and -0.0f count as
 * different.
 */
package live.vync.core.voice;

public final class AmplitudeEvent implements VoiceEvent {
    public final float value;

    public AmplitudeEvent(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AmplitudeEvent)) return false;
        AmplitudeEvent that = (AmplitudeEvent) o;
        return Float.compare(value, that.value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return "Amplitude(value=" + value + ")";
    }
}
