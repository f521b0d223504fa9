// Stand-in for Vungle's VungleInitListener (the ad service is not rebuilt).
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();
    void onFailure(Throwable error);
}
