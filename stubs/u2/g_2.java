// Stand-in for the Google Mobile Ads SDK's ad request and its builder (shrunk names u2.g, u2.g.a).
package u2;

public class g_2 {

    public static class a_2 {
        /** Builds the request. */
        public g_2 g() {
            return new g_2();
        }
    }
}
