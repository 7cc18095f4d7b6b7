/*
 * Declares an empty interface with no methods.
 */
package com.market.liwanjia.view.activity.address;

public interface AddressView {
}
