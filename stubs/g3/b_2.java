// Stand-in for the Google Mobile Ads SDK's interstitial load callback (shrunk name g3.b).
package g3;

import u2.m_2;

public interface b_2 {
    /** Loading failed. */
    void a(m_2 loadAdError);

    /** The ad, an a_2, is loaded. */
    void b(Object ad);
}
