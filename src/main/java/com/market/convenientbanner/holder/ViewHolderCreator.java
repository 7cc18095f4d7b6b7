/*
 * Single-method factory whose type variable Holder shadows the Holder interface.
 */
package com.market.convenientbanner.holder;

public interface ViewHolderCreator<Holder> {
    Holder createHolder();
}
