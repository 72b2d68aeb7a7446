/*
 * Event carrying a string type and an int message value.
 */
package com.dorteno.maipuxiaoyuan.eventbus;

public class MessageEvent {
	public String type;
	public int message;
	
	public MessageEvent(String type,int message) {
		this.message=message;
		this.type=type;
	}
}
