/*
 * Event payload about buckets: a type string, the single bucket involved, a related RepoModel and
 * a list of buckets. All fields start null and are filled through setters, and nothing here
 * requires any particular combination to be set.
 */
package com.dranobex.model.bucket;

import com.dranobex.model.repo.RepoModel;

import java.util.List;

public class BucketEvent {

    BucketModel bucketModel;
    String type;
    RepoModel repoModel;

    /**
     * The list is stored by reference, so later changes the caller makes to it show through
     * getBuckets.
     */
    List<BucketModel> buckets;

    public BucketModel getBucketModel() {
        return bucketModel;
    }

    public String getType() {
        return type;
    }

    public RepoModel getRepoModel() {
        return repoModel;
    }

    public List<BucketModel> getBuckets() {
        return buckets;
    }

    public void setBucketModel(BucketModel bucketModel) {
        this.bucketModel = bucketModel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRepoModel(RepoModel repoModel) {
        this.repoModel = repoModel;
    }

    public void setBuckets(List<BucketModel> buckets) {
        this.buckets = buckets;
    }
}
