// Stand-in for the location request options: the stand-in client always looks the address up.
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean needAddress) {
    }
}
