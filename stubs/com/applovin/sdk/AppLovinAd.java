// Stand-in for AppLovin's AppLovinAd (the ad service is not rebuilt): one served ad.
package com.applovin.sdk;

public interface AppLovinAd {
}
