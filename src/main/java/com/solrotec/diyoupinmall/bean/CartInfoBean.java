package com.solrotec.diyoupinmall.bean;

import java.util.List;

/**
 * The cart response; cartList is null or empty when the cart is empty.
 */
public class CartInfoBean {
    private List<CartBean> cartList;

    public List<CartBean> getCartList() {
        return cartList;
    }

    public void setCartList(List<CartBean> cartList) {
        this.cartList = cartList;
    }
}
