// Stand-in for the Baidu location SDK interface com.baidu.location.BDLocationListener (outside service and device:
// location fix).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
