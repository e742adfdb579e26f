// Stand-in for the location request options; only "need address" is kept.
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress;

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }
}
