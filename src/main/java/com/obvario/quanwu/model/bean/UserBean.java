/*
 * An immutable session record kept by UserModel; the constructors fix every field.
 */
package com.obvario.quanwu.model.bean;

/** The logged-in user as kept by UserModel. */
public class UserBean {
    private final String uid;
    private final String group_id;
    private final String token;
    private final String avatar;
    private final String name;
    private final String is_forever;

    /**
     * Leaves avatar, name and is_forever null, so getName and getAvatar return null for a user
     * built this way.
     */
    public UserBean(String uid, String group_id, String token) {
        this(uid, group_id, token, null, null, null);
    }

    public UserBean(String uid, String group_id, String token, String avatar, String name, String is_forever) {
        this.uid = uid;
        this.group_id = group_id;
        this.token = token;
        this.avatar = avatar;
        this.name = name;
        this.is_forever = is_forever;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }
}
