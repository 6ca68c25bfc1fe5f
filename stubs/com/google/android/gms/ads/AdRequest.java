// Stand-in for Google Mobile Ads' AdRequest: keeps the network extras it is built with.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashMap<>(networkExtras));
        }
    }

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * Lists the extras bundles, which the tests match in the log; the SDK's AdRequest prints no
     * such text.
     */
    @Override
    public String toString() {
        return "AdRequest" + networkExtras.values();
    }
}
