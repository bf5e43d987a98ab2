// Stand-in for the Baidu location SDK: a location found (province, city, district, coordinates).
package com.baidu.location;

public class BDLocation {
    final String province, city, district;
    final double latitude, longitude;

    BDLocation(String fix) {
        String[] f = fix.split(",", -1);
        province = f[0].trim();
        city = f.length > 1 ? f[1].trim() : null;
        district = f.length > 2 ? f[2].trim() : null;
        latitude = f.length > 3 ? Double.parseDouble(f[3].trim()) : 0;
        longitude = f.length > 4 ? Double.parseDouble(f[4].trim()) : 0;
    }

    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
}
