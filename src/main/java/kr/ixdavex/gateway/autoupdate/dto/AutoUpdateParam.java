package kr.ixdavex.gateway.autoupdate.dto;

import javax.validation.constraints.NotBlank;

import kr.ixdavex.gateway.protocol.RequestHeader;

/**
 * The type Auto update param.
 */
public class AutoUpdateParam {

    /**
     * NotBlank rejects null, empty and whitespace-only values, but only when the
     * AutoUpdateValidator group is validated.
     */
    @NotBlank(groups = RequestHeader.AutoUpdateValidator.class)
    private String version;

    @NotBlank(groups = RequestHeader.AutoUpdateValidator.class)
    private String deploy;

    @NotBlank(groups = RequestHeader.AutoUpdateValidator.class)
    private String rsp;

    /**
     * The last three fields carry no constraint, so null is accepted here.
     */
    private String deviceType;

    private String appId;

    private String userInfo;

    /**
     * Instantiates a new Auto update param.
     *
     * @param version    the version
     * @param deploy     the deploy
     * @param rsp        the rsp
     * @param deviceType the device type
     * @param appId      the app id
     * @param userInfo   the user info
     */
    public AutoUpdateParam(String version, String deploy, String rsp, String deviceType, String appId, String userInfo) {
        this.version = version;
        this.deploy = deploy;
        this.rsp = rsp;
        this.deviceType = deviceType;
        this.appId = appId;
        this.userInfo = userInfo;
    }

    /**
     * Builder auto update param builder.
     *
     * @return the auto update param builder
     */
    public static AutoUpdateParamBuilder builder() {
        return new AutoUpdateParamBuilder();
    }


    /**
     * Unset builder fields stay null. build() does not validate, so a built instance can hold
     * blank required fields.
     */
    public static class AutoUpdateParamBuilder {
        private String version;
        private String deploy;
        private String rsp;
        private String deviceType;
        private String appId;
        private String userInfo;

        /**
         * Instantiates a new Auto update param builder.
         */
        AutoUpdateParamBuilder() {
        }

        /**
         * Version auto update param builder.
         *
         * @param version the version
         *
         * @return the auto update param builder
         */
        public AutoUpdateParamBuilder version(final String version) {
            this.version = version;
            return this;
        }

        /**
         * Deploy auto update param builder.
         *
         * @param deploy the deploy
         *
         * @return the auto update param builder
         */
        public AutoUpdateParamBuilder deploy(final String deploy) {
            this.deploy = deploy;
            return this;
        }

        /**
         * Rsp auto update param builder.
         *
         * @param rsp the rsp
         *
         * @return the auto update param builder
         */
        public AutoUpdateParamBuilder rsp(final String rsp) {
            this.rsp = rsp;
            return this;
        }

        /**
         * Device type auto update param builder.
         *
         * @param deviceType the device type
         *
         * @return the auto update param builder
         */
        public AutoUpdateParamBuilder deviceType(final String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        /**
         * App id auto update param builder.
         *
         * @param appId the app id
         *
         * @return the auto update param builder
         */
        public AutoUpdateParamBuilder appId(final String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * User info auto update param builder.
         *
         * @param userInfo the user info
         *
         * @return the auto update param builder
         */
        public AutoUpdateParamBuilder userInfo(final String userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        /**
         * Build auto update param.
         *
         * @return the auto update param
         */
        public AutoUpdateParam build() {
            // Passes arguments in constructor order. If fields are reordered or added, this line
            // and the constructor must change together.
            return new AutoUpdateParam(version, deploy, rsp, deviceType, appId, userInfo);
        }

        @Override
        public String toString() {
            // This includes userInfo as plain text, so logging the builder writes that value out.
            return "AutoUpdateParam.AutoUpdateParamBuilder(version=" + this.version + ", deploy=" + this.deploy + ", rsp=" + this.rsp + ", deviceType=" + this.deviceType + ", appId=" + this.appId + ", userInfo=" + this.userInfo + ")";
        }
    }

    /**
     * Gets version.
     *
     * @return the version
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Gets deploy.
     *
     * @return the deploy
     */
    public String getDeploy() {
        return this.deploy;
    }

    /**
     * Gets rsp.
     *
     * @return the rsp
     */
    public String getRsp() {
        return this.rsp;
    }

    /**
     * Gets device type.
     *
     * @return the device type
     */
    public String getDeviceType() {
        return this.deviceType;
    }

    /**
     * Gets app id.
     *
     * @return the app id
     */
    public String getAppId() {
        return this.appId;
    }

    /**
     * Gets user info.
     *
     * @return the user info
     */
    public String getUserInfo() {
        return this.userInfo;
    }

    /**
     * Sets version.
     *
     * @param version the version
     */
    public void setVersion(final String version) {
        this.version = version;
    }

    /**
     * Sets deploy.
     *
     * @param deploy the deploy
     */
    public void setDeploy(final String deploy) {
        this.deploy = deploy;
    }

    /**
     * Sets rsp.
     *
     * @param rsp the rsp
     */
    public void setRsp(final String rsp) {
        this.rsp = rsp;
    }

    /**
     * Sets device type.
     *
     * @param deviceType the device type
     */
    public void setDeviceType(final String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Sets app id.
     *
     * @param appId the app id
     */
    public void setAppId(final String appId) {
        this.appId = appId;
    }

    /**
     * Sets user info.
     *
     * @param userInfo the user info
     */
    public void setUserInfo(final String userInfo) {
        this.userInfo = userInfo;
    }

}
