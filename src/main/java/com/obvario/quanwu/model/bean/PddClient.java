/*
 * Builds request signatures from a parameter map and holds the data_type and version values that
 * such requests send. getSign depends only on the map and the fixed secret.
 */
package com.obvario.quanwu.model.bean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the app.php requests that carry data_type, version and timestamp: SHA-256 over the
 * secret, the name-value pairs sorted by name, and the secret again, as SignInterceptor signs.
 */
public class PddClient {
    public static String data_type = "JSON";
    public static String version = "V1";
    private static final String SECRET = "YOUR_PDD_CLIENT_SECRET";

    public static String getSign(Map<String, String> params) {
        StringBuilder builder = new StringBuilder(SECRET);
        // The TreeMap sorts names by String order, so the result does not depend on the caller's
        // map order; a null name throws here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // Null or empty values are skipped. For example, {version=V1, data_type=JSON,
            // timestamp=5} hashes secret + data_typeJSON + timestamp5 + versionV1 + secret.
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                builder.append(entry.getKey()).append(entry.getValue());
            }
        }
        builder.append(SECRET);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte turn the 32-byte digest into 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
