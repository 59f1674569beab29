/*
 * Bundles a map query: a region, a float zoom level, a context string and a bucket reference, each
 * settable after construction.
 */
package com.dranobex.model.map;

import com.dranobex.model.comment.BucketReference;

public class MapParamsModel {
	RegionModel region;
	/**
	 * A primitive float, so it reads 0.0 when never set rather than null.
	 */
	float zoomLevel;
	String context;
	BucketReference bucket;

	public MapParamsModel() {
	}

	/**
	 * Leaves context and bucket null.
	 */
	public MapParamsModel(RegionModel region, float zoomLevel) {
		this.region = region;
		this.zoomLevel = zoomLevel;
	}

	public RegionModel getRegion() {
		return region;
	}

	public float getZoom_level() {
		return zoomLevel;
	}

	public String getContext() {
		return context;
	}

	public BucketReference getBucket() {
		return bucket;
	}

	public void setRegion(RegionModel region) {
		this.region = region;
	}

	public void setZoom_level(float zoom_level) {
		this.zoomLevel = zoom_level;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setBucket(BucketReference bucket) {
		this.bucket = bucket;
	}

	@Override
	public String toString() {
		// Omits bucket from the printed form.
		return "MapParamsModel{" + "region=" + region + ", zoom_level=" + zoomLevel + ", context='" + context + '\''
				+ '}';
	}
}
