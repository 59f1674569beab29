/*
 * Wraps a single city name, set by constructor or setter, with a toString of the form CityModel
 * [name=...].
 */
package com.dranobex.model.region;

public class CityModel {

	private String name;

    public CityModel() {
    }

    public CityModel(String name) {
        this.name = name;
    }

    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + "]";
	}
}
