package live.vync.features.messaging.send;

import java.util.List;

public interface SendDescriptor {
  public String getName();

  public String getMimeType();

  public String getUrl();

  /**
   * Raw List, so the element type is not checked by the compiler.
   */
  public List getEntries();
}
