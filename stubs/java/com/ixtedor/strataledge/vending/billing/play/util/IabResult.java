package com.ixtedor.strataledge.vending.billing.play.util;

/**
 * STAND-IN for the in-app billing service's result (the store can't be had here; see README).
 * The app only receives it in its listeners' callbacks and reads nothing of it.
 */
public class IabResult {
}
