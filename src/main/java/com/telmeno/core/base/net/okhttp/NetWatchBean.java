/*
 * Records, for one call, the wall-clock time of each phase under a phase name, plus the number
 * taken from the call name. Each save method marks exactly one phase.
 */
package com.telmeno.core.base.net.okhttp;

import java.util.LinkedHashMap;
import java.util.Map;

/** The times (ms) at which one OkHttp call passed each phase, kept by {@link NetWatchUtil}. */
public class NetWatchBean {

    /**
     * Stays 0 until saveRequestRd is called; NetWatchUtil stores 0 when the call name holds no
     * number.
     */
    private long requestRd;
    /**
     * The map keeps insertion order, so phases iterate in the order they were first marked;
     * marking a phase again overwrites its time but keeps its place.
     */
    private final Map<String, Long> times = new LinkedHashMap<>();

    private void mark(String phase) {
        times.put(phase, System.currentTimeMillis());
    }

    public long getRequestRd() { return requestRd; }

    /**
     * Returns the live map itself rather than a copy, so callers see later marks.
     */
    public Map<String, Long> getTimes() { return times; }

    public void saveRequestRd(long rd) { requestRd = rd; }
    public void saveCallStart() { mark("callStart"); }
    public void saveCallEnd() { mark("callEnd"); }
    public void saveCallFail() { mark("callFail"); }
    public void saveDnsStart() { mark("dnsStart"); }
    public void saveDnsEnd() { mark("dnsEnd"); }
    public void saveConnectStart() { mark("connectStart"); }
    public void saveConnectEnd() { mark("connectEnd"); }
    public void saveSecureConnectStart() { mark("secureConnectStart"); }
    public void saveSecureConnectEnd() { mark("secureConnectEnd"); }
    public void saveRequestHeadersStart() { mark("requestHeadersStart"); }
    public void saveRequestHeadersEnd() { mark("requestHeadersEnd"); }
    public void saveRequestBodyStart() { mark("requestBodyStart"); }
    public void saveRequestBodyEnd() { mark("requestBodyEnd"); }
    public void saveResponseHeadersStart() { mark("responseHeadersStart"); }
    public void saveResponseHeadersEnd() { mark("responseHeadersEnd"); }
    public void saveResponseBodyStart() { mark("responseBodyStart"); }
    public void saveResponseBodyEnd() { mark("responseBodyEnd"); }
}
