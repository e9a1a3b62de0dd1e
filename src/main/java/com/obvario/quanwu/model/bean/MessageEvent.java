/*
 * An immutable EventBus payload whose only content is the String given to its constructor.
 */
package com.obvario.quanwu.model.bean;

/** EventBus event carrying a message such as "change_status". */
public class MessageEvent {
    private final String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
