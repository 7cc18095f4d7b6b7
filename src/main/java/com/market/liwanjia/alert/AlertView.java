/*
 * An empty class, with no fields, methods or behaviour of its own.
 */
package com.market.liwanjia.alert;

public class AlertView {
}
