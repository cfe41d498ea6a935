package com.ixtedor.strataledge.vending.billing.play.util;

/**
 * STAND-IN for the in-app billing service's result (the store can't be had here; see README).
 * A response code of the store and its message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(final int response, final String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
