// Stand-in for the Google Mobile Ads SDK's ad error (shrunk name u2.b).
package u2;

public class b_2 {
}
