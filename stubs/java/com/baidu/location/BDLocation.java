// Stand-in for a location fix; only the city is carried.
package com.baidu.location;

public class BDLocation {

    private String city;

    public BDLocation() {
    }

    public BDLocation(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
