package com.ixtedor.strataledge.vending.billing.play.util;

/**
 * STAND-IN for a purchase of the in-app billing service (the store can't be had here; see
 * README). The app only hands purchases back to IabHelper.validateSubscription; the stand-in's
 * store makes none.
 */
public class Purchase {
}
