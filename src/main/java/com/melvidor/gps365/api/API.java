/*
 * Defines the API base URL: the configured server URL plus api/.
 */
package com.melvidor.gps365.api;

import com.melvidor.gps365.util.Config;

public interface API {
    String BASE_URL = Config.SERVER_URL + "api/";
}
