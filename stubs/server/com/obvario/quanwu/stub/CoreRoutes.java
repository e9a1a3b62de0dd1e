// Part of the backend stand-in (see StubServer): settings handed out at start, the users'
// sessions, and the app update (version poll, report and APK download).
package com.obvario.quanwu.stub;

import com.google.gson.JsonElement;
import com.obvario.quanwu.app.common.CommonUtils;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CoreRoutes {

    static void register(StubServer s) {
        s.route("Config/getConfig", r -> StubServer.reply(0, "ok", s.db.get("config")));
        s.route("Config/getAccountConfig", r -> StubServer.reply(0, "ok", s.db.get("account_config")));
        s.route("User/getCommissionRate", r -> {
            JsonObject data = new JsonObject();
            data.add("commission_rate", s.db.get("commission_rate"));
            return StubServer.reply(0, "ok", data);
        });
        s.route("User/getAgent", r -> {
            JsonObject data = new JsonObject();
            data.add("agent_id", s.db.get("agent_id"));
            return StubServer.reply(0, "ok", data);
        });
        s.route("/api/tuitui/app/getUpdateAppVersion", r -> latestVersion(s, r));
        s.route("/api/tuitui/app/updateFinishReport", r -> {
            for (JsonElement v : s.db.getAsJsonArray("versions")) {
                if (v.getAsJsonObject().get("version_code").getAsString().equals(r.get("version_code"))) {
                    v.getAsJsonObject().addProperty("reported", true);
                    return StubServer.reply(200, "ok", null);
                }
            }
            return StubServer.reply(404, "没有该版本", null);
        });
        for (JsonElement v : s.db.getAsJsonArray("versions")) {
            String code = v.getAsJsonObject().get("version_code").getAsString();
            s.route("/download/quanwu-" + code + ".apk", r -> apk(code));
        }
    }

    /** The newest version; do_update tells whether it is newer than the caller's version_code. */
    private static Object latestVersion(StubServer s, StubServer.Request r) {
        JsonObject newest = null;
        for (JsonElement v : s.db.getAsJsonArray("versions")) {
            if (newest == null || CommonUtils.compareVersion(newest.get("version_code").getAsString(),
                    v.getAsJsonObject().get("version_code").getAsString()) < 0) {
                newest = v.getAsJsonObject();
            }
        }
        if (newest == null) {
            return StubServer.reply(404, "没有版本", null);
        }
        JsonObject data = newest.deepCopy();
        String code = data.get("version_code").getAsString();
        data.addProperty("do_update", CommonUtils.compareVersion(r.get("version_code"), code) < 0);
        data.addProperty("apk_url", System.getProperty("quanwu.server") + "/download/quanwu-" + code + ".apk");
        data.addProperty("app_md5", md5(apk(code)));
        data.addProperty("file_size_kb", apk(code).length / 1024);
        return StubServer.reply(200, "ok", data);
    }

    /** The package file served for a version: its bytes depend on the version only. */
    static byte[] apk(String code) {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            content.append("quanwu ").append(code).append(" part ").append(i).append('\n');
        }
        return content.toString().getBytes(StandardCharsets.UTF_8);
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }


    /** The user whose session token the request carries (form, query or header), or null. */
    public static JsonObject user(StubServer s, StubServer.Request r) {
        String token = r.get("token");
        if (token.isEmpty()) {
            token = r.get("tuitui_token");
        }
        if (token.isEmpty()) {
            token = r.headers.getOrDefault("token", "");
        }
        for (JsonElement u : s.db.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            if (!token.isEmpty() && token.equals(user.get("token").getAsString())) {
                return user;
            }
        }
        return null;
    }
}
