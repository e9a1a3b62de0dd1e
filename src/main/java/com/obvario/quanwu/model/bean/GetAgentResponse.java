/*
 * Response whose data payload is an Agent that holds one agent_id String.
 */
package com.obvario.quanwu.model.bean;

import com.obvario.quanwu.base.ResponseWithData;

public class GetAgentResponse extends ResponseWithData<GetAgentResponse.Agent>{


    public static class Agent {
        public String agent_id;
    }
}
