/*
 * Provides an empty Serializable base type with only a public no-argument constructor.
 */
package com.platform.htxclient.base.bean;

import java.io.Serializable;

public class BaseMetaInfo implements Serializable {


    public BaseMetaInfo() {
    }

}
