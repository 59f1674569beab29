/*
 * One component of a user's score, listed on the person score page. Its screen reads no field
 * of it; the list adapter that shows it is not in the tree.
 */
package com.dranobex.model.cherry_model;

public class ScoreRecordModel {
}
