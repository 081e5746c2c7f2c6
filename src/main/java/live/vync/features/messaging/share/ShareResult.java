/*
 * Immutable pair of sent and failed counts, compared by value: two results are equal only when
 * both counts match.
 */
package live.vync.features.messaging.share;

public final class ShareResult {
  public final int sent;

  public final int failed;

  public ShareResult(final int sent, final int failed) {
    this.sent = sent;
    this.failed = failed;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShareResult)) {
      return false;
    }
    ShareResult typedOther = (ShareResult) other;
    if (sent != typedOther.sent) {
      return false;
    }
    if (failed != typedOther.failed) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = Integer.hashCode(sent);
    // For example, sent 2 and failed 1 hash to 31 * 2 + 1 = 63.
    result = 31 * result + Integer.hashCode(failed);
    return result;
  }

  @Override
  public final String toString() {
    // Gives, for example, ShareResult(sent=2, failed=1).
    return (("ShareResult(" + "sent=") + sent + ", " + "failed=") + failed + ")";
  }
}
