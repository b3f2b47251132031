/* Stand-ins for the outside hosts the app calls besides the platform, reached through the gps365.host
   setting: the icon host (upicon.php; the icons are served back as /icon/<name>), the reverse geocoders of
   Google, Baidu, AMap and HERE (told apart by path; the keys the app sends as its own are in keys.json
   beside the seed) and the SIM card host (smsApi.do, from the card data of the seed). */
package com.melvidor.gps365.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

        // reverse geocoding: the app's shared key or a key of Google's form (AIza + 35 characters) and a
        // position give its address, and each larger area around it, as one result each (finest first)
        s.on("maps/api/geocode/json", q -> {
            JsonObject r = new JsonObject();
            r.add("results", new JsonArray());
            if (!st.appKey("google", q(q, "key")) && !q(q, "key").matches("AIza[0-9A-Za-z_-]{35}")) {
                r.addProperty("error_message", "The provided API key is invalid.");
                r.addProperty("status", "REQUEST_DENIED");
                return r.toString();
            }
            List<String> address = address(q(q, "latlng"), false);
            if (address == null) {
                r.addProperty("status", "INVALID_REQUEST");
                return r.toString();
            }
            String[] ll = q(q, "latlng").split(",");
            for (int i = 0; i < address.size(); i++) {
                JsonObject place = new JsonObject();
                place.addProperty("formatted_address", String.join(", ", address.subList(i, address.size())));
                JsonObject location = new JsonObject();
                location.addProperty("lat", Double.parseDouble(ll[0]));
                location.addProperty("lng", Double.parseDouble(ll[1]));
                JsonObject geometry = new JsonObject();
                geometry.add("location", location);
                place.add("geometry", geometry);
                r.getAsJsonArray("results").add(place);
            }
            r.addProperty("status", "OK");
            return r.toString();
        });

        // Baidu's geocoder (location=lat,lng, ak): status 0 and the address, 200 for a key it doesn't know,
        // 2 for a position it can't read
        s.on("geocoder/v2/", q -> {
            JsonObject r = new JsonObject();
            List<String> address = address(q(q, "location"), false);
            if (!st.appKey("baidu", q(q, "ak"))) {
                r.addProperty("status", 200);
                r.addProperty("message", "APP不存在，AK有误请检查再重试");
            } else if (address == null) {
                r.addProperty("status", 2);
                r.addProperty("message", "Parameter Invalid");
            } else {
                JsonObject result = new JsonObject();
                result.addProperty("formatted_address", String.join(", ", address));
                result.addProperty("sematic_description", "");
                r.addProperty("status", 0);
                r.add("result", result);
            }
            return r.toString();
        });

        // AMap's (location=lng,lat, key; output=xml): info OK and the address, else the error's info
        s.on("v3/geocode/regeo", q -> {
            List<String> address = address(q(q, "location"), true);
            String[] error = !st.appKey("amap", q(q, "key")) ? new String[]{"INVALID_USER_KEY", "10001"}
                    : address == null ? new String[]{"INVALID_PARAMS", "20000"} : null;
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>";
            if (error != null) {
                return xml + "<status>0</status><info>" + error[0] + "</info><infocode>" + error[1] + "</infocode></response>";
            }
            return xml + "<status>1</status><info>OK</info><infocode>10000</infocode><regeocode><formatted_address>"
                    + String.join(", ", address) + "</formatted_address></regeocode></response>";
        });

        // HERE's (at=lat,lng, apikey): one item titled with the address, Unauthorized for a key it doesn't know
        s.on("v1/revgeocode", q -> {
            JsonObject r = new JsonObject();
            List<String> address = address(q(q, "at"), false);
            if (!st.appKey("here", q(q, "apikey"))) {
                r.addProperty("error", "Unauthorized");
                r.addProperty("error_description", "apiKey invalid. apiKey not found.");
            } else if (address == null) {
                r.addProperty("status", 400);
                r.addProperty("title", "Illegal input for parameter 'at'");
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("title", String.join(", ", address));
                item.addProperty("resultType", "houseNumber");
                JsonObject label = new JsonObject();
                label.addProperty("label", String.join(", ", address));
                item.add("address", label);
                JsonArray items = new JsonArray();
                items.add(item);
                r.add("items", items);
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

    /**
     * The address the four geocoders give for a position ("lat,lng", or "lng,lat" when lngFirst), finest
     * part first: the point, ever larger cells around it, its hemispheres and Earth; null when it is no position.
     */
    static List<String> address(String position, boolean lngFirst) {
        String[] p = position.split(",");
        try {
            double lat = Double.parseDouble(p[lngFirst ? 1 : 0]);
            double lng = Double.parseDouble(p[lngFirst ? 0 : 1]);
            if (p.length != 2 || !(Math.abs(lat) <= 90) || !(Math.abs(lng) <= 180)) return null;
            String ns = lat < 0 ? "S" : "N";
            String ew = lng < 0 ? "W" : "E";
            List<String> parts = new ArrayList<>();
            String[] cells = {"%.6f%s %.6f%s", "Block %.2f%s %.2f%s", "Zone %.1f%s %.1f%s", "Sector %.0f%s %.0f%s"};
            for (String cell : cells) {
                parts.add(String.format(Locale.US, cell, Math.abs(lat), ns, Math.abs(lng), ew));
            }
            parts.add(lat < 0 ? "South" : "North");
            parts.add(lng < 0 ? "West" : "East");
            parts.add("Earth");
            return parts;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
