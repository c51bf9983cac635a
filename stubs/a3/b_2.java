// Stand-in for the Google Mobile Ads SDK's initialisation status (shrunk name a3.b).
package a3;

public class b_2 {
}
