// Stand-in for AgentWeb's client holder; only the OpenOtherPageWays choice is used.
package com.just.agentweb;

public final class DefaultWebClient {

    public enum OpenOtherPageWays { ASK }

    private DefaultWebClient() {
    }
}
