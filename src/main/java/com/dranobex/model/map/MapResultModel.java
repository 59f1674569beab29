/*
 * Carries the answer to a map query: a count, the region it covers, the list of repos found and a
 * fetch flag.
 */
package com.dranobex.model.map;

import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class MapResultModel {
	Integer count;
	RegionModel region;
	List<RepoModel> repos;
	/**
	 * Starts false; its setter is named setIsFetch while the getter is isFetch.
	 */
	boolean fetch=false;
	
	public MapResultModel(){}
	
	public Integer getCount() {
		return count;
	}
	public RegionModel getRegion() {
		return region;
	}
	public List<RepoModel> getRepos() {
		return repos;
	}
	public boolean isFetch(){
		return fetch;
	}
	
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setRegion(RegionModel region) {
		this.region = region;
	}
	public void setRepos(List<RepoModel> repos) {
		this.repos = repos;
	}
	
	public void setIsFetch(boolean fetch){
		this.fetch = fetch;
	}
}
