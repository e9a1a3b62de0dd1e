/*
 * Checks that the app's start fills Constants and SP from the stub server. It waits until both the
 * agent id and the template are set, then asserts the SMS type, invite code, key, rate and agent.
 */
package com.obvario.quanwu.app;

import static org.junit.Assert.assertEquals;

import com.obvario.quanwu.AppTestCase;
import com.obvario.quanwu.config.Constants;
import com.obvario.quanwu.utils.SPUtils;

import org.junit.Test;

public class StartConfigTest extends AppTestCase {

    @Test
    public void startLoadsSettingsRateAndAgent() {
        waitFor(() -> "8".equals(SPUtils.get("agent_id", "")) && "1001".equals(Constants.mob_template));
        assertEquals("2", Constants.sms_type);
        assertEquals("1", Constants.invite_code);
        assertEquals("kd-2026", Constants.kuaidian_key);
        // The rate is read as an int, so the default passed to get is 0 rather than a string.
        assertEquals(50, (int) SPUtils.get("rate", 0));
        assertEquals("8", SPUtils.get("agent_id", ""));
    }
}
