// Stand-in for the AppLovin SDK: the configuration that the SDK initialised with (nothing is read from it).
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
