/*
 * Both fields are read-only and are set by Gson from the reply's status and message keys.
 */
package com.talsaro.ccppinterview;

/**
 * The server's answer to register_device.
 */
public class RegisterDeviceModel {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
