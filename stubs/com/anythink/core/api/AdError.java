// Stand-in for the TopOn SDK's AdError: why a load or a show failed.
package com.anythink.core.api;

public class AdError {
    private final String reason;

    public AdError(String reason) {
        this.reason = reason;
    }

    public String printStackTrace() {
        return reason;
    }
}
