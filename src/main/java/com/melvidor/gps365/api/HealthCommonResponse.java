package com.melvidor.gps365.api;

/**
 * Common reply of the health, fence and account calls: {"result":"Y"} on success, otherwise the
 * result holds the server's message.
 */
public class HealthCommonResponse {

    private String result;

    public boolean isOK() {
        return "Y".equals(result);
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "HealthCommonResponse{" +
                "result='" + result + '\'' +
                '}';
    }
}
