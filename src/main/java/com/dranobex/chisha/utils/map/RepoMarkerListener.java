/*
 * Callbacks MapController invokes to load markers, open a marker's restaurants and report locating
 * progress.
 */
package com.dranobex.chisha.utils.map;

import com.dranobex.model.map.MapResultModel;

public interface RepoMarkerListener {
    public void loadRepoMarkers();
    public void fetchRepos(MapResultModel repoMapModel);
    public void locateStart();
    public void locateFinish();
}
