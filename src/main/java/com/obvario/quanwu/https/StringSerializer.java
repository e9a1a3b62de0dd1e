package com.obvario.quanwu.https;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads any JSON value into a String: "[]" becomes "", other arrays keep their JSON text, e.g.
 * [1,2] -> "[1,2]", objects keep their JSON text too, and primitives keep their text, e.g. 12 -> "12".
 */
public class StringSerializer implements JsonDeserializer<String> {

    @Override
    public String deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
        String temp;
        if (jsonElement.isJsonArray()) {
            temp = jsonElement.getAsJsonArray().toString();
            // 空数组按空字符串处理
            if (TextUtils.isEmpty(temp)) {
                temp = "";
            } else if (temp.startsWith("[") && temp.startsWith("]", 1)) {
                temp = "";
            }
        } else if (jsonElement.isJsonObject()) {
            temp = jsonElement.toString();
        } else {
            temp = jsonElement.getAsString();
            if (TextUtils.isEmpty(temp)) {
                temp = "";
            }
        }
        return temp;
    }

}
