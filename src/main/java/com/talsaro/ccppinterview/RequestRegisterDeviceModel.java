/*
 * Gson writes the field under its own name, so the JSON key sent is device_token.
 */
package com.talsaro.ccppinterview;

/**
 * Body of the register_device task: the device's push token.
 */
public class RequestRegisterDeviceModel {
    private String device_token;

    public RequestRegisterDeviceModel(String device_token) {
        this.device_token = device_token;
    }
}
