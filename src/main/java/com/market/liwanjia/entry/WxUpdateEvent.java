/*
 * Empty class whose type alone carries meaning; instances hold no data.
 */
package com.market.liwanjia.entry;

public class WxUpdateEvent {
}
