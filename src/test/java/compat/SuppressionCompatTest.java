package compat;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformSupport;

// Under Robolectric, as in the app: SDK_INT is read from android.os.Build
@RunWith(RobolectricTestRunner.class)
public class SuppressionCompatTest {

    @Test
    public void recordSuppressedAddsItToTheOriginal() {
        Throwable original = new RuntimeException("original");
        Throwable suppressed = new IllegalStateException("suppressed");
        // The array holds exactly the one suppressed throwable, whichever path SuppressionCompat
        // picks at this SDK level.
        new SuppressionCompat().recordSuppressed(original, suppressed);
        assertArrayEquals(new Throwable[]{suppressed}, original.getSuppressed());

        // The platform's own way, taken below SDK 19
        Throwable other = new RuntimeException("other");
        // Called directly so the below-19 path is covered whatever SDK the test runs at.
        new PlatformSupport().recordSuppressed(other, suppressed);
        assertArrayEquals(new Throwable[]{suppressed}, other.getSuppressed());
    }
}
