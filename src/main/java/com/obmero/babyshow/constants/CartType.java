/*
 * Enum for the kind of cart, with a single constant whose getCartType string is identical to its
 * name.
 */
package com.obmero.babyshow.constants;

public enum CartType {
    single_photo("single_photo");

    private String cartType;

    CartType(String cartType) {
        this.cartType = cartType;
    }

    public String getCartType() {
        return cartType;
    }
}
