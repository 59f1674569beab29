package com.dranobex.model.delicacy;

/**
 * The activities shown at the top of the feed (TopActivityController); it reads no member yet.
 */
public class Activities {
}
