/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix, read from the text
 * "latitude,longitude,province,city,street,streetNumber" (see LocationClient). Missing address
 * parts read as "".
 */
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String province;
	private final String city;
	private final String street;
	private final String streetNumber;

	BDLocation(String fix) {
		String[] parts = (fix + ",,,,,").split(",", -1);
		latitude = Double.parseDouble(parts[0].trim());
		longitude = Double.parseDouble(parts[1].trim());
		province = parts[2];
		city = parts[3];
		street = parts[4];
		streetNumber = parts[5];
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}
}
