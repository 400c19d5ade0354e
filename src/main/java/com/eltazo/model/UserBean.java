package com.eltazo.model;

public final class UserBean extends BaseBean {

    private String account;
    private String password;

    public UserBean() {
    }

    /**
     * Sets the base fields directly, with the same effect as super(id, name). account and
     * password have no setter and stay null.
     */
    public UserBean(String id, String name) {
        itemId = id;
        this.name = name;
    }

    public final String getAccount() {
        return account;
    }

    public final String getPassword() {
        return password;
    }
}
