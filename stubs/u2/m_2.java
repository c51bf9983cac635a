// Stand-in for the Google Mobile Ads SDK's load error (shrunk name u2.m).
package u2;

public class m_2 extends b_2 {
}
