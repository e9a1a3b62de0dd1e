/*
 * Response whose payload carries only version_code, a String, so it must be parsed before versions
 * are compared numerically.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetLastedVersionResponse extends ResponseWithData<GetLastedVersionResponse.LastedVersion> {
    public static class LastedVersion {
        public String version_code;
    }
}
