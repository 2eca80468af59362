// Stand-in for the ad service's initialisation status (the service is not served by any registry).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
