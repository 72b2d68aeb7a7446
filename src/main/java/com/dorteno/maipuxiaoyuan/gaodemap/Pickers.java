/*
 * Serializable value pairing display text with an id, both set by the two-argument constructor.
 */
package com.dorteno.maipuxiaoyuan.gaodemap;

import java.io.Serializable;

public class Pickers implements Serializable {
	private static final long serialVersionUID = 1L;
	private String showConetnt;
	private String showId;
	private String id;

	public String getShowConetnt() {
		return showConetnt;
	}
	/**
	 * Returns the value stored from the constructor's second argument.
	 */
	public String getShowId() {
		return id;
	}

	
	public Pickers(String showConetnt,String showid) {
		this.showConetnt = showConetnt;
		this.id = showid;
	}
	public Pickers() {
	}
}
