/*
 * Stand-in for Google Mobile Ads' AdError: why an ad could not be shown.
 */
package com.google.android.gms.ads;

/**
 * Empty here; Google's AdError gives a code, message and domain.
 */
public class AdError {
}
