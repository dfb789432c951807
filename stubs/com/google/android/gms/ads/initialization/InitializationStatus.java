// Stand-in for the Google Mobile Ads SDK: the status handed over when initialization completes.
// It carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
