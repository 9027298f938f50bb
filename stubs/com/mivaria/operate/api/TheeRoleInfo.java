/*
 * Stand-in for the channel sign-in and billing SDK (see TheeOperate): a role report.
 */
package com.mivaria.operate.api;

public class TheeRoleInfo {
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleCE;
    private String roleStage;
    private String roleRechargeAmount;
    private String roleGuild;

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCE(String roleCE) {
        this.roleCE = roleCE;
    }

    public void setRoleStage(String roleStage) {
        this.roleStage = roleStage;
    }

    public void setRoleRechargeAmount(String roleRechargeAmount) {
        this.roleRechargeAmount = roleRechargeAmount;
    }

    public void setRoleGuild(String roleGuild) {
        this.roleGuild = roleGuild;
    }

    @Override
    public String toString() {
        return "serverId=" + serverId + " serverName=" + serverName + " roleId=" + roleId
                + " roleName=" + roleName + " roleLevel=" + roleLevel + " roleCE=" + roleCE
                + " roleStage=" + roleStage + " roleRechargeAmount=" + roleRechargeAmount
                + " roleGuild=" + roleGuild;
    }
}
