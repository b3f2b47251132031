package com.melvidor.gps365.activity.health.model;

/**
 * One record of api_health_hist.php; health is the hex payload read by HealthHelper.parseHealth.
 */
public class HealthHistoryReponse {

    private String health;

    public String getHealth() {
        return health;
    }
}
