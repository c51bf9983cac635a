// Stand-in for the Google Mobile Ads SDK's full-screen content callback (shrunk name u2.l).
package u2;

public interface l_2 {
    /** The ad was dismissed. */
    void b();

    /** The ad failed to show. */
    void c(b_2 adError);

    /** The ad was shown. */
    void e();
}
