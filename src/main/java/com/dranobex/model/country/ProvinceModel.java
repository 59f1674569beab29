/*
 * Groups a province name with its list of CityModel entries.
 */
package com.dranobex.model.country;

import java.util.List;

public class ProvinceModel {

	private String name;
	private List<CityModel> cityList;

	public ProvinceModel() {
		super();
	}

	/**
	 * Stores the given list reference as is, so later changes to that list show through
	 * getCityList.
	 */
	public ProvinceModel(String name, List<CityModel> cityList) {
		super();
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
		// The list's own toString prints each city through CityModel.toString.
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}
}
