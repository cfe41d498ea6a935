package com.ixtedor.strataledge.vending.billing.play.util;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the in-app billing service's inventory (the store can't be had here; see README):
 * the purchases the store holds for the user.
 */
public class Inventory {

	private final List<Purchase> purchases = new ArrayList<Purchase>();

	public List<Purchase> getAllPurchases() {
		return new ArrayList<Purchase>(purchases);
	}
}
