/*
 * Keeps one NetWatchBean per call name in a synchronized map, so timing points reported from
 * network callbacks are collected per call. createWatch must run first for a name: it parses a
 * number out of the name and stores a fresh bean. Each save method then looks the bean up and
 * marks its phase, doing nothing when the name has no watch.
 */
package com.telmeno.core.base.net.okhttp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import unnamed.StringDecoder;

public class NetWatchUtil {

    /**
     * Keyed by the full call name; a second createWatch for the same name replaces the earlier
     * bean and its times.
     */
    private static Map<String, NetWatchBean> sMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * 创建监测的记录实例
     *
     * @param callName
     */
    public static void createWatch(String callName) {
        NetWatchBean bean = new NetWatchBean();
        long rd = 0;
        // Splits the name on each of the delimiter characters; the delimiters themselves are not
        // returned as tokens.
        StringTokenizer st = new StringTokenizer(callName, StringDecoder.decode("BhM="), false);
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // Only the first token that starts with the prefix is used; the loop breaks after it
            // whether or not it parses.
            if (token != null && token.startsWith(StringDecoder.decode("S1EM"))) {
                try {
                    // replace strips every occurrence of the prefix, and the rest must parse as a
                    // long. A token made of the prefix followed by 42 gives 42, while the prefix
                    // alone, or the prefix followed by letters, throws and gives 0.
                    String tokenId = token.replace(StringDecoder.decode("S1EM"), "");
                    rd = Long.parseLong(tokenId);
                    break;
                } catch (Exception e) {
                    rd = 0;
                    break;
                }
            }
        }
        // rd is 0 when no token has the prefix.
        bean.saveRequestRd(rd);
        sMap.put(callName, bean);
    }

    /**
     * Returns null when no watch was created for the name.
     */
    public static NetWatchBean getWatchBean(String callName) {
        return sMap.get(callName);
    }

    /**
     * Unlike createWatch, each save method ignores a name that has no watch instead of creating
     * one.
     */
    public static void saveCallEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveCallEnd();
        }
    }

    public static void saveCallFail(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveCallFail();
        }
    }

    /**
     * Only the time is recorded; the order in which phases are reported is not checked here.
     */
    public static void saveCallStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveCallStart();
        }
    }

    public static void saveConnectEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveConnectEnd();
        }
    }

    public static void saveConnectStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveConnectStart();
        }
    }

    public static void saveDnsEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveDnsEnd();
        }
    }

    public static void saveDnsStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveDnsStart();
        }
    }

    public static void saveRequestBodyEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveRequestBodyEnd();
        }
    }

    public static void saveRequestBodyStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveRequestBodyStart();
        }
    }

    public static void saveRequestHeadersEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveRequestHeadersEnd();
        }
    }

    public static void saveRequestHeadersStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveRequestHeadersStart();
        }
    }

    public static void saveResponseBodyEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveResponseBodyEnd();
        }
    }

    public static void saveResponseBodyStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveResponseBodyStart();
        }
    }

    public static void saveResponseHeadersEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveResponseHeadersEnd();
        }
    }

    public static void saveResponseHeadersStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveResponseHeadersStart();
        }
    }

    public static void saveSecureConnectEnd(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveSecureConnectEnd();
        }
    }

    public static void saveSecureConnectStart(String callName) {
        NetWatchBean bean = sMap.get(callName);
        if (bean != null) {
            bean.saveSecureConnectStart();
        }
    }
}
