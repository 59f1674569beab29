/*
 * Holds a single agree counter for a dish review, starting at zero; ReviewModel creates one by
 * default.
 */
package com.dranobex.model.newsfeed;

import java.io.Serializable;

public class DishCountModel implements Serializable {
	int agree = 0;

	public DishCountModel() {
	}

	public DishCountModel(int agree) {
		this.agree = agree;
	}

	public int getAgree() {
		return agree;
	}

	public void setAgree(int agree) {
		this.agree = agree;
	}
}
