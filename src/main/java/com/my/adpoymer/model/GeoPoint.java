/*
 * Holds a latitude and longitude whose toString joins them with a comma and no space, so 31.2 and
 * 121.5 give "31.2,121.5".
 */
package com.my.adpoymer.model;

public class GeoPoint {
    public double latitude;
    public double longitude;

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
