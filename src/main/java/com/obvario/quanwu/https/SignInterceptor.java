/*
 * Rewrites each request on the signed client. Every request gets version, platform and token
 * headers. A GET also gets android_v=1.0 plus sign, time_stamp and monce_str query parameters, and
 * a form POST has its body rebuilt with the same four fields. The sign is the lowercase hex
 * SHA-256 of stamp, SECRET, the name-sorted non-empty name/value pairs, SECRET and the nonce, in
 * that order. The server must rebuild exactly this string, so the order and sort rules must stay
 * in step with it. Other methods, and POSTs whose body is not a FormBody, get the headers only.
 */
package com.obvario.quanwu.https;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.obvario.quanwu.utils.SPUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class SignInterceptor implements Interceptor {
    /**
     * These strings are the parameter names the server reads. Changing one changes the wire
     * format.
     */
    private final static String SECRET = "YOUR_SIGN_SECRET";
    private final static String KEY_STAMP = "time_stamp";
    private final static String KEY_ANDROID_VERSION = "android_v";
    private final static String KEY_SIGN = "sign";
    private final static String KEY_MONCE_STR = "monce_str";

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {

        // The token is empty when no one is logged in, and the header is then sent with an empty
        // value.
        String token = SPUtils.get("token", "");

        Request request = chain.request().newBuilder()
                .addHeader("version", Build.VERSION.RELEASE)
                .addHeader("platform", "Android")
                .addHeader("token", token)
                .build();

        if (request.method().equalsIgnoreCase("GET")) {
            request = addGetParams(request);
        } else if (request.method().equalsIgnoreCase("POST")) {
            // POSTs also get an explicit form Content-Type header before their body is re-signed.
            request = request.newBuilder().addHeader("Content-Type", "application/x-www-form-urlencoded").build();
            request = addPostParams(request);
        }

        return chain.proceed(request);
    }


    private Request addGetParams(@NotNull Request request) throws UnsupportedEncodingException {
        // The stamp is whole seconds, and the same value is both signed and sent as time_stamp.
        long stamp = System.currentTimeMillis() / 1000;
        // A non-negative random number of 165 bits, written in decimal, has at most 50 digits.
        // toUpperCase leaves digits unchanged.
        String nonceString = new BigInteger(165, new Random()).toString(10).toUpperCase();
        StringBuilder builder = new StringBuilder(stamp + SECRET);
        // android_v is added before the names are collected, so it is part of the signed pairs.
        HttpUrl url = request.url().newBuilder().
                addQueryParameter(KEY_ANDROID_VERSION, "1.0")
                .build();

        // 按参数名排序后拼接非空的参数名与首个值
        Set<String> nameList = url.queryParameterNames();
        List<String> list = new ArrayList<>(nameList);
        // For ?q=shoe&page_no=1, the sorted names give "android_v1.0page_no1qshoe". Only the first
        // value of a repeated name is signed. Empty values are skipped but still stay in the URL.
        Collections.sort(list);
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i);
            List<String> value = url.queryParameterValues(key);
            if (!TextUtils.isEmpty(key) && value.size() > 0) {
                String v = value.get(0);
                if (!TextUtils.isEmpty(v)) {
                    builder.append(key).append(v);
                }
            }
        }
        // Hex digits are not changed by URLEncoder, so the sign goes out exactly as hashed.
        String sign = URLEncoder.encode(shaEncrypt(builder.append(SECRET).append(nonceString).toString()), "UTF-8");
        // These three parameters are appended after the hash is computed, so they are not part of
        // the signed pairs.
        url = url.newBuilder()
                .addQueryParameter(KEY_SIGN, sign)
                .addQueryParameter(KEY_STAMP, String.valueOf(stamp))
                .addQueryParameter(KEY_MONCE_STR, nonceString)
                .build();

        return request.newBuilder().url(url).build();
    }

    private Request addPostParams(@NotNull Request request) throws UnsupportedEncodingException {
        // Multipart, raw and empty bodies fail this check and are passed on unchanged.
        if (request.body() instanceof FormBody) {
            long stamp = System.currentTimeMillis() / 1000;
            String nonceString = new BigInteger(165, new Random()).toString(10).toUpperCase();

            StringBuilder builder = new StringBuilder(stamp + SECRET);
            List<String> list = new ArrayList<>();
            Map<String, String> kVMap = new HashMap<>();
            FormBody.Builder formBuilder = new FormBody.Builder(StandardCharsets.UTF_8);
            FormBody body = (FormBody) request.body();
            // Fields are copied in their encoded form so the rebuilt body matches the original.
            // Decoded values go into the map for signing. A repeated name is listed twice, but the
            // map keeps only its last value, so that value is signed twice.
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                String encodedValue = body.encodedValue(i);
                list.add(key);
                formBuilder.addEncoded(key, encodedValue);
                String value = URLDecoder.decode(encodedValue, "UTF-8");
                kVMap.put(key, value);
            }


            // android_v joins the field list before sorting, as on the GET path.
            list.add(KEY_ANDROID_VERSION);
            formBuilder.addEncoded(KEY_ANDROID_VERSION, URLEncoder.encode("1.0", "UTF-8"));
            kVMap.put(KEY_ANDROID_VERSION, "1.0");

            Collections.sort(list);
            for (int i = 0; i < list.size(); i++) {
                String key = list.get(i);
                String value = kVMap.get(key);
                // Names or values that are null or empty add nothing to the signed text.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    builder.append(key).append(value);
                }
            }
            // sign, time_stamp and monce_str go after all original fields. Stamp and nonce are
            // plain digits, so they need no encoding.
            body = formBuilder.addEncoded(KEY_SIGN, URLEncoder.encode(shaEncrypt(builder.append(SECRET).append(nonceString).toString()), "UTF-8"))
                    .addEncoded(KEY_STAMP, String.valueOf(stamp))
                    .addEncoded(KEY_MONCE_STR, nonceString)
                    .build();
            return request.newBuilder().post(body).build();
        }
        return request;
    }


    /**
     * getBytes() uses the platform default charset, which is UTF-8 on Android. The method returns
     * null only if SHA-256 is unavailable.
     */
    private static String shaEncrypt(String source) {
        String encrypt;
        byte[] bytes = source.getBytes();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(bytes);
            encrypt = bytes2Hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        Log.d("SignInterceptor", "encrypt:" + encrypt);
        return encrypt;
    }

    /**
     * A 32-byte digest becomes 64 lowercase hex characters. The & 0xFF turns a negative byte such
     * as -1 into 255, giving "ff". A single-digit result such as "a" is padded to "0a".
     */
    private static String bytes2Hex(byte[] byteArray) {
        StringBuilder sb = new StringBuilder();
        String temp;
        for (byte aByte : byteArray) {
            temp = Integer.toHexString(aByte & 0xFF);
            if (temp.length() == 1) {
                sb.append("0");
            }
            sb.append(temp);
        }
        return sb.toString();
    }
}
