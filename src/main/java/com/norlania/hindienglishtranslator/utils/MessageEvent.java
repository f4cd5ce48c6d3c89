/*
 * Mutable carrier for a message, a key and a status flag, with plain getters and setters; fields
 * that were never set read as null or false.
 */
package com.norlania.hindienglishtranslator.utils;

public class MessageEvent {

    private String messsage;
    private String key;
    private boolean statusChanged;

    public boolean isStatusChanged() {
        return statusChanged;
    }

    public void setStatusChanged(boolean statusChanged) {
        this.statusChanged = statusChanged;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMesssage() {
        return messsage;
    }

    public void setMesssage(String messsage) {
        this.messsage = messsage;
    }
}
