// Stand-in for the Flurry analytics SDK's session listener: the app only names the type.
package com.flurry.android;

public interface FlurryAgentListener {
}
