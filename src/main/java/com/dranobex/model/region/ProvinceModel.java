/*
 * Holds a province name and its list of CityModel entries. The list reference is stored and
 * returned as given, so changes made through either side are shared.
 */
package com.dranobex.model.region;

import java.util.List;

public class ProvinceModel {

	private String name;

	private List<CityModel> cityList;

    public ProvinceModel() {
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<CityModel> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityModel> cityList) {
		this.cityList = cityList;
	}

	@Override
	public String toString() {
		// The city list is rendered through the list's own text form, which calls each CityModel's
		// toString.
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}
