/*
 * Holds one address entry as a display name, a numeric id and a china_loc string. Its accessors
 * use underscores, so bean-style property names come out as display_name and china_loc, and
 * toString uses the same labels.
 */
package com.dranobex.model.country;

import java.io.Serializable;

public class BaseAddressModel implements Serializable{
	
	String displayName;
	Integer id;
	String chinaLoc;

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
		return "BaseAddressModel{" +
				"display_name='" + displayName + '\'' +
				", id=" + id +
				", china_loc='" + chinaLoc + '\'' +
				'}';
	}
}
