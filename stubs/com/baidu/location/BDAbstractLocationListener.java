// Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location; plain stand-in).
package com.baidu.location;

/** Receives the fixes of a {@link LocationClient}. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
