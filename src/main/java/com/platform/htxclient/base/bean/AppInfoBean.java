/*
 * Carries device and app details (OS name and version, device model, app version and code,
 * language, channel) and moves them between components as a Parcelable. createFromContext fills a
 * bean from the running app through ToolUtils and PackageInfoUtils. AppInfoBuilder builds one
 * field by field through chained setters. The Parcel constructor and writeToParcel must handle the
 * seven fields in the same order: the six strings first, then versionCode last.
 */
package com.platform.htxclient.base.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.platform.htxclient.R;

import yedemo.AppInfoBeanCreator;
import yedemo.PackageInfoUtils;
import yedemo.ToolUtils;

public class AppInfoBean implements Parcelable {

    public String osName;
    public String deviceModel;
    public String appVersion;
    public String osVersion;
    public String language;
    public String channel;
    public int versionCode;

    public String getAppVersion() {
        return appVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * The Parcelable framework uses this to rebuild beans from a Parcel; the rebuilding is done by
     * AppInfoBeanCreator.
     */
    public static final Creator<AppInfoBean> CREATOR = new AppInfoBeanCreator();

    /**
     * Reads fields in exactly writeToParcel's order. Adding or reordering a field on one side
     * without the other shifts every later value.
     */
    public AppInfoBean(Parcel in) {
        osName = in.readString();
        deviceModel = in.readString();
        appVersion = in.readString();
        osVersion = in.readString();
        language = in.readString();
        channel = in.readString();
        versionCode = in.readInt();
    }

    public AppInfoBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument i is unused. Null strings are allowed, because Parcel.writeString
        // accepts null and readString gives it back.
        parcel.writeString(osName);
        parcel.writeString(deviceModel);
        parcel.writeString(appVersion);
        parcel.writeString(osVersion);
        parcel.writeString(language);
        parcel.writeString(channel);
        parcel.writeInt(versionCode);
    }


    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * osName is always the literal "android". language comes from the system_lan_type string
     * resource, so it follows whichever resource locale the context resolves.
     */
    public static final AppInfoBean createFromContext(Context context) {
        AppInfoBean appInfoBean = new AppInfoBean();
        appInfoBean.setAppVersion(ToolUtils.getAppVersion(context));
        appInfoBean.setDeviceModel(ToolUtils.getDeviceModel());
        appInfoBean.setOsName("android");
        appInfoBean.setOsVersion(ToolUtils.getOsVersion());
        appInfoBean.setChannel(PackageInfoUtils.getChannel(context));
        appInfoBean.setVersionCode(PackageInfoUtils.getVersionCode(context));
        appInfoBean.setLanguage(context.getResources().getString(R.string.system_lan_type));
        return appInfoBean;
    }


    /**
     * Mutable builder whose fields mirror the bean's. Any setter left uncalled leaves null, or 0
     * for versionCode, in the built bean.
     */
    public static final class AppInfoBuilder {

        public String osName;
        public String deviceModel;
        public String appVersion;
        public String osVersion;
        public String language;
        public String channel;
        public int versionCode;

        public AppInfoBuilder() {
        }


        public AppInfoBuilder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public AppInfoBuilder setLanguage(String language) {
            this.language = language;
            return this;
        }


        public AppInfoBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public AppInfoBuilder setOsName(String osName) {
            this.osName = osName;
            return this;
        }

        public AppInfoBuilder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public AppInfoBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public AppInfoBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        /**
         * Each call makes a new bean from the builder's current fields, so one builder can produce
         * several beans.
         */
        public AppInfoBean build() {
            return new AppInfoBean(this);
        }
    }

    /**
     * Copies the builder's fields one by one. Later setter calls on the builder do not reach the
     * bean, since the strings are immutable and versionCode is a primitive.
     */
    public AppInfoBean(AppInfoBuilder appInfoBuilder) {
        osName = appInfoBuilder.osName;
        deviceModel = appInfoBuilder.deviceModel;
        appVersion = appInfoBuilder.appVersion;
        osVersion = appInfoBuilder.osVersion;
        language = appInfoBuilder.language;
        channel = appInfoBuilder.channel;
        versionCode = appInfoBuilder.versionCode;
    }
}
