/*
 * One entry of the followed or notification event lists. Its screen reads no field of it; the
 * list adapter that shows it is not in the tree.
 */
package com.dranobex.model.cherry_model;

public class EventModel {
}
