package platform;

import java.lang.reflect.Method;

public class PlatformSupport {

  // Records suppressed on original where Throwable.addSuppressed exists; subclasses may do it directly.
  public void recordSuppressed(Throwable original, Throwable suppressed) {
    try {
      Method addSuppressed = Throwable.class.getMethod("addSuppressed", Throwable.class);
      addSuppressed.invoke(original, suppressed);
    } catch (Exception ignored) {
      // No addSuppressed on this platform: nowhere to record it
    }
  }
}
