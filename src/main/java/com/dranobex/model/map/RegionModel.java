/*
 * Describes a map region by two strings, a center and a span, used by MapParamsModel and
 * MapResultModel; neither value is parsed or checked here.
 */
package com.dranobex.model.map;

public class RegionModel{
	String center;
	String span;

	public RegionModel() {
	}

	public RegionModel(String center, String span) {
		this.center = center;
		this.span = span;
	}

	public String getCenter() {
		return center;
	}

	public String getSpan() {
		return span;
	}

	public void setCenter(String center) {
		this.center = center;
	}

	public void setSpan(String span) {
		this.span = span;
	}

	@Override
	public String toString() {
		return "RegionModel{" +
				"center='" + center + '\'' +
				", span='" + span + '\'' +
				'}';
	}
}
