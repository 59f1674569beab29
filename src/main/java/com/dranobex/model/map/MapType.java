/*
 * Lists three map modes, each holding a fixed display label that getDisplayName returns.
 */
package com.dranobex.model.map;

/**
 * 地图的类型
 */
public enum MapType {
	NONE("随便看看"), HAD_EAT("吃过的餐馆"), FOOD_LIST("食单");
	
	private final String displayName;
	private MapType(String displayName){
		this.displayName = displayName;
	}
	
	/**
	 * @return the displayName
	 */
	public String getDisplayName() {
		return displayName;
	}
	
}
