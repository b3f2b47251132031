/* Stand-ins for the outside hosts the app calls besides the platform, reached through the gps365.host
   setting: the icon host (upicon.php; the icons are served back as /icon/<name>), Google's geocoder (its
   key check) and the SIM card host (smsApi.do, from the card data of the seed). */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import static com.melvidor.gps365.server.StubServer.ERROR;
import static com.melvidor.gps365.server.StubServer.Y;
import static com.melvidor.gps365.server.StubServer.q;
import static com.melvidor.gps365.server.Store.str;

class HostsApi {

    static void register(final StubServer s) {
        final Store st = s.store();

        // multipart field "file": the picture, kept under its own name (<imei>.png) with the FTP icons
        s.on("upicon.php", q -> {
            File up = new File(q(q, "file"));
            if (q(q, "file").isEmpty() || !up.isFile()) return ERROR;
            try {
                File icon = new File(s.getFtpRoot(), "icon/" + up.getName());
                icon.getParentFile().mkdirs();
                Files.move(up.toPath(), icon.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (java.io.IOException e) {
                return ERROR;
            }
            return Y;
        });

        // reverse geocoding: a key of Google's form (AIza + 35 characters) and a position give one result
        s.on("maps/api/geocode/json", q -> {
            JsonObject r = new JsonObject();
            r.add("results", new JsonArray());
            if (!q(q, "key").matches("AIza[0-9A-Za-z_-]{35}")) {
                r.addProperty("error_message", "The provided API key is invalid.");
                r.addProperty("status", "REQUEST_DENIED");
                return r.toString();
            }
            String[] ll = q(q, "latlng").split(",");
            try {
                double lat = Double.parseDouble(ll[0]);
                double lng = Double.parseDouble(ll[1]);
                if (ll.length != 2 || Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new NumberFormatException();
                JsonObject place = new JsonObject();
                place.addProperty("formatted_address", String.format("%.6f,%.6f", lat, lng));
                JsonObject location = new JsonObject();
                location.addProperty("lat", lat);
                location.addProperty("lng", lng);
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                place.add("geometry", geometry);
                r.getAsJsonArray("results").add(place);
                r.addProperty("status", "OK");
            } catch (RuntimeException e) {
                r.addProperty("status", "INVALID_REQUEST");
            }
            return r.toString();
        });

        // a card of the seed's "cards" (by ICCID): resultcode 0 with its state and data packages, 1 when unknown
        s.on("smsApi.do", q -> {
            JsonObject r = new JsonObject();
            JsonObject card = st.cards.has(q(q, "cardno")) ? st.cards.getAsJsonObject(q(q, "cardno")) : null;
            if (card == null) {
                r.addProperty("resultcode", "1");
                r.addProperty("resultmsg", "no such card");
                return r.toString();
            }
            r.addProperty("resultcode", "0");
            r.addProperty("resultmsg", "success");
            r.addProperty("balanceamount", card.get("balance").getAsDouble());
            JsonObject msg = new JsonObject();
            msg.addProperty("cardno", q(q, "cardno"));
            msg.addProperty("iccid", q(q, "cardno"));
            msg.addProperty("status", str(card, "status"));
            r.add("cardmsg", msg);
            JsonArray packages = new JsonArray();
            for (JsonElement e : card.getAsJsonArray("packages")) {
                JsonObject p = e.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("ptype", str(p, "ptype"));
                out.addProperty("total", p.get("total").getAsInt());
                out.addProperty("used", p.get("used").getAsInt());
                out.addProperty("allowance", p.get("total").getAsInt() - p.get("used").getAsInt());
                out.addProperty("enabletime", str(p, "enabletime"));
                out.addProperty("failuretime", str(p, "failuretime"));
                packages.add(out);
            }
            r.add("packagemsg", packages);
            return r.toString();
        });
    }
}
