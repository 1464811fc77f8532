/*
 * Rebuilds AppInfoBean objects, and arrays of them, from a Parcel for Android's Parcelable
 * mechanism.
 */
package yedemo;

import android.os.Parcel;
import android.os.Parcelable;

import com.platform.htxclient.base.bean.AppInfoBean;

/**
 * AppInfoBean's Parcelable creator.
 */
public class AppInfoBeanCreator implements Parcelable.Creator<AppInfoBean> {

    @Override
    public AppInfoBean createFromParcel(Parcel in) {
        // Delegates to AppInfoBean's Parcel constructor.
        return new AppInfoBean(in);
    }

    @Override
    public AppInfoBean[] newArray(int size) {
        return new AppInfoBean[size];
    }
}
