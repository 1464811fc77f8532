package com.platform.htxclient.bean;

/**
 * One message category and whether all of its messages are read.
 */
public class MessageTypeItemBean {

    public String typeId;
    public String typeName;
    public boolean read;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
