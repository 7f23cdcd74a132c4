// Stand-in for the Fabric SDK's Kit base type: no crash-reporting service here.
package io.fabric.sdk.android;

public abstract class Kit {
}
