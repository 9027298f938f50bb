/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): an order to pay.
 */
package com.mivaria.operate.api;

public class TheeOrder {
    private final float price;
    private final String orderId;
    private final String productName;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;

    public TheeOrder(float price, String orderId, String productName) {
        this.price = price;
        this.orderId = orderId;
        this.productName = productName;
    }

    public TheeOrder serverId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public TheeOrder serverName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public TheeOrder roleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public TheeOrder roleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public TheeOrder roleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    @Override
    public String toString() {
        return "price=" + price + " orderId=" + orderId + " productName=" + productName
                + " serverId=" + serverId + " serverName=" + serverName + " roleId=" + roleId
                + " roleName=" + roleName + " roleLevel=" + roleLevel;
    }
}
