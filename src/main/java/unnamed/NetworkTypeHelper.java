package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * 网络类型辅助类
 */
public class NetworkTypeHelper {
    
    /**
     * 获取网络类型名称
     */
    public static String getNetworkTypeName(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_ETHERNET: return StringDecoder.decode("");
            case NETWORK_WIFI: return StringDecoder.decode("");
            case NETWORK_4G: return StringDecoder.decode("");
            case NETWORK_3G: return StringDecoder.decode("");
            case NETWORK_2G: return StringDecoder.decode("");
            case NETWORK_UNKNOWN: return StringDecoder.decode("");
            case NETWORK_NO: return StringDecoder.decode("");
            default: return StringDecoder.decode("");
        }
    }
}
