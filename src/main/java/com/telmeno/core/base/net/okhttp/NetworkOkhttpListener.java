/*
 * Records timing milestones for each OkHttp call by forwarding lifecycle events, keyed by the
 * request URL, to NetWatchUtil. get() returns a factory that OkHttp calls once per Call, so every
 * call gets its own listener and its own mUrl. OkHttp reports callStart before any other event of
 * a call, and callStart stores the URL. Each later override first runs the base EventListener hook
 * and then passes that stored URL to the matching NetWatchUtil save method. The exceptions are
 * connectFailed, connectionAcquired and connectionReleased, which only run the base hook and
 * record nothing.
 */
package com.telmeno.core.base.net.okhttp;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkOkhttpListener extends EventListener {
    /**
     * Builds the factory that is handed to OkHttpClient.Builder.eventListenerFactory. OkHttp calls
     * create for every new Call, so listener state is never shared between two calls made through
     * this factory.
     */
    public static EventListener.Factory get() {
        // Starts a wall-clock measurement. The elapsed milliseconds are printed only when they
        // exceed the fixed threshold below. The same pattern wraps the body of every method in
        // this file.
        final long __cost_time = System.currentTimeMillis();
        EventListener.Factory result = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
    

 final long ____cost_time = System.currentTimeMillis();
    

        // A fresh instance per call keeps mUrl from mixing the URLs of calls that run at the same
        // time on OkHttp's dispatcher threads.
        NetworkOkhttpListener listener = new NetworkOkhttpListener();
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

                return listener;
            }
        };
        

 final long xxx_cost = System.currentTimeMillis() - __cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

        return result;
    }
    // URL of the current call, recorded in callStart and reported by every later event
    private String mUrl;

    @Override
    public void callEnd(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        // The base hook runs first, then the call's successful end is saved against the URL. For
        // one call, OkHttp ends with either callEnd or callFailed, not both.
        super.callEnd(call);
        NetWatchUtil.saveCallEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473361l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.callFailed(call, ioe);
        // Only the URL is saved; the IOException describing the failure is not passed on.
        NetWatchUtil.saveCallFail(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473361l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void callStart(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.callStart(call);
        // HttpUrl.toString gives the full URL, including any query string. This exact string is
        // the key for every later save call on this call.
        mUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // connectStart and connectEnd bracket new socket setup, including TLS for HTTPS. When
        // OkHttp reuses a pooled connection neither fires, so that call saves no connect
        // milestones.
        NetWatchUtil.saveConnectEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        // Only the base hook runs, so a failed attempt leaves no record. Because the client is
        // built with retryOnConnectionFailure, another connectStart may follow for a different
        // route.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.connectStart(call, inetSocketAddress, proxy);
        NetWatchUtil.saveConnectStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        // Neither acquisition nor release is recorded. These events fire for pooled and new
        // connections alike.
        super.connectionAcquired(call, connection);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.connectionReleased(call, connection);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.dnsEnd(call, domainName, inetAddressList);
        // Only the URL is saved; the resolved addresses in inetAddressList are dropped. DNS events
        // do not fire when a pooled connection is reused.
        NetWatchUtil.saveDnsEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void dnsStart(Call call, String domainName) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.dnsStart(call, domainName);
        NetWatchUtil.saveDnsStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.requestBodyEnd(call, byteCount);
        // Request body events fire only for calls that carry a body, such as the POSTs that
        // OkhttpNetRequest builds when dataObject is non-null. byteCount is not kept.
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void requestBodyStart(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.requestBodyStart(call);
        NetWatchUtil.saveRequestBodyStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.requestHeadersEnd(call, request);
        // Header events bracket writing the request headers and fire once per network request,
        // including on a reused connection.
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void requestHeadersStart(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.responseBodyEnd(call, byteCount);
        // Fires once the response body has been fully read, for example by body.string() in
        // OkhttpNetRequest. byteCount is not kept.
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473361l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void responseBodyStart(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.responseBodyStart(call);
        NetWatchUtil.saveResponseBodyStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.responseHeadersEnd(call, response);
        // The Response object, including its HTTP status, is not passed on; only the URL is saved.
        NetWatchUtil.saveResponseHeadersEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void responseHeadersStart(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.responseHeadersStart(call);
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.secureConnectEnd(call, handshake);
        // The secure connect pair fires only when a new HTTPS connection performs its TLS
        // handshake. The Handshake details are dropped.
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

    @Override
    public void secureConnectStart(Call call) {
        

 final long ____cost_time = System.currentTimeMillis();
    

        super.secureConnectStart(call);
        NetWatchUtil.saveSecureConnectStart(mUrl);
        

 final long xxx_cost = System.currentTimeMillis() - ____cost_time;
    

        if(xxx_cost > 1660044473360l){System.out.println(xxx_cost+ "ms)");};
    

    }

}
