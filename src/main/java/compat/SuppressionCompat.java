/*
 * Records one exception as suppressed by another, using Throwable.addSuppressed from SDK level 19
 * and falling back to the PlatformSupport behaviour below it.
 */
package compat;

import java.lang.reflect.Field;

import platform.PlatformSupport;

public class SuppressionCompat extends PlatformSupport {

  private final boolean isSdkAtLeast(int level) {
    Integer sdkInt = SdkVersion.sdkInt;
    // An unknown level, when not on Android or when reflection failed, counts as new enough.
    return sdkInt == null || sdkInt >= level;
  }

  public static final class SdkVersion {
    public static final SdkVersion instance = new SdkVersion();
    public static final Integer sdkInt;

    static {
      Integer version;
      try {
        Class buildVersionClass = Class.forName("android.os.Build$VERSION");
        Field sdkIntField = buildVersionClass.getField("SDK_INT");
        Object sdkIntValue = sdkIntField.get(null);
        // Build.VERSION.SDK_INT is read by reflection; a non-Integer or non-positive value leaves
        // sdkInt null.
        version = sdkIntValue instanceof Integer ? (Integer) sdkIntValue : null;
      } catch (Throwable ignored) {
        // Reflection failed (e.g., not running on Android), default to null
        version = null;
      }
      // Validate version is positive if present
      sdkInt = (version != null && version > 0) ? version : null;
    }
  }

  @Override
  public void recordSuppressed(Throwable original, Throwable suppressed) {
    if (isSdkAtLeast(19)) {
      original.addSuppressed(suppressed);
    } else {
      super.recordSuppressed(original, suppressed);
    }
  }
}
