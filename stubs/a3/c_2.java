// Stand-in for the Google Mobile Ads SDK's initialisation listener (shrunk name a3.c).
package a3;

public interface c_2 {
    void a(b_2 initializationStatus);
}
