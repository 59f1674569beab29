/*
 * Carries one city with the same three fields and underscore-named accessors as BaseAddressModel,
 * but it does not implement Serializable; ProvinceModel keeps a list of these.
 */
package com.dranobex.model.country;

public class CityModel {

	String displayName;
	Integer id;
	String chinaLoc;

	public CityModel() {
	}

	/**
	 * Sets only the name; id and chinaLoc stay null until their setters run.
	 */
	public CityModel(String cityName) {
		this.displayName = cityName;
	}

	public String getDisplay_name() {
		return displayName;
	}

	public Integer getId() {
		return id;
	}
	
	public String getChina_loc() {
		return chinaLoc;
	}

	public void setDisplay_name(String display_name) {
		this.displayName = display_name;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setChina_loc(String china_loc) {
		this.chinaLoc = china_loc;
	}
	
	@Override
	public String toString() {
		return "CityModel{" +
				"display_name='" + displayName + '\'' +
				", id=" + id +
				", china_loc='" + chinaLoc + '\'' +
				'}';
	}
}
