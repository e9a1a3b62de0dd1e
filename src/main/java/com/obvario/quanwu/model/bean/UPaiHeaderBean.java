/*
 * Serializable holder of a greeting and a nickname, set and read through plain setters and getters
 * with no checks, so either can be null.
 */
package com.obvario.quanwu.model.bean;

import java.io.Serializable;

public class UPaiHeaderBean implements Serializable {

    private String greeting;
    private String nickname;

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGreeting() {
        return greeting;
    }

    public String getNickname() {
        return nickname;
    }
}
