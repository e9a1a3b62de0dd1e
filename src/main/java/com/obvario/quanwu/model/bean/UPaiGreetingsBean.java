/*
 * Response whose data is a plain string array rather than a list.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class UPaiGreetingsBean extends ResponseWithData<String[]> {

}
