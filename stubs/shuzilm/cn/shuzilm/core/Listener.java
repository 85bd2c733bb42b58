// Stand-in for the Shuzilm (shumeng) device-id SDK: the callback that gets the query id.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
