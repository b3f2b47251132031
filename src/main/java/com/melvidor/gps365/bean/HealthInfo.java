package com.melvidor.gps365.bean;

/**
 * One record of api_health.php; health is the hex payload read by HealthHelper.parseHealth.
 */
public class HealthInfo {

    private String health;

    public String getHealth() {
        return health;
    }
}
