package com.ixtedor.strataledge.vending.billing;

/**
 * The products sold in the app's store, by their store ids (SKU).
 */
public enum StrataledgeProduct {
	PROFESSIONAL_SUBSCRIPTION("strataledge_professional_subscription");

	private final String sku;

	private StrataledgeProduct(final String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	/**
	 * The subscription that gives the professional licence now.
	 */
	public static StrataledgeProduct getCurrentProfessionalSubscription() {
		return PROFESSIONAL_SUBSCRIPTION;
	}
}
