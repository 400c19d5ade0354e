package com.eltazo.model;

public final class UserBean extends BaseBean {

    private String account;

    public UserBean() {
    }

    /**
     * Sets the base fields directly, with the same effect as super(id, name). account has no
     * setter and stays null.
     */
    public UserBean(String id, String name) {
        itemId = id;
        this.name = name;
    }

    public final String getAccount() {
        return account;
    }
}
