/*
 * Fieldless type whose instances carry no data beyond their class.
 */
package com.obvario.quanwu.model.bean;

public class UserChangeEvent {
}
