/*
 * Logs a seeded phone number in with a direct HTTP POST to the server's login endpoint, reads the
 * resultData object from the JSON reply and stores its token and id in the application, so
 * requests the app makes afterwards carry that session. Any exception, including one from a
 * missing field, is rethrown as an AssertionError so the calling test fails at that point.
 */
package com.pelrivo.administration.affairs.meeting;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.pelrivo.administration.affairs.app.HelpApplication;

/** Logs a seeded user in at the server and keeps the session as the app does (Token and userId). */
final class Login {
    static void as(String serverUrl, String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(serverUrl + "api/user/login").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // The body must be written and the stream closed before getInputStream reads the
            // reply.
            try (OutputStream os = c.getOutputStream()) {
                // The phone is put into the JSON without escaping, so it must contain no quote;
                // each seeded user is expected to have this password.
                os.write(("{\"phone\":\"" + phone + "\",\"password\":\"123456\"}").getBytes(StandardCharsets.UTF_8));
            }
            JsonObject user;
            try (InputStream in = c.getInputStream()) {
                user = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("resultData");
            }
            HelpApplication.instance.putString("Token", user.get("token").getAsString());
            HelpApplication.instance.setUserId(user.get("id").getAsInt());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
