// Stand-in for the Google Mobile Ads SDK's ad error.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, this carries no code, message or domain.
 */
public class AdError {
}
