/*
 * Hands out DevThreadPool instances from one process-wide cache, created lazily either by size or
 * by a named configuration. The static initializer builds a CPU-sized defaultPool, which
 * getPoolByKey returns whenever a key has no usable configuration. putConfig and putConfigs only
 * store configuration; a pool is built from it on the first getPoolByKey call for that key and is
 * cached in poolsByKey from then on. getPoolByCount and getPoolByKey share the same cache, so
 * their keys can meet.
 */
package unnamed;

import dev.utils.common.thread.DevThreadPool;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * detail: DevThreadPool 统一管理类
 */
public final class DevThreadPools {

    // 默认线程池
    private static final DevThreadPool defaultPool;
    // 线程池缓存
    private static final Map<String, DevThreadPool> poolsByKey = new LinkedHashMap<>();
    // 配置缓存
    private static final Map<String, Object> configs = new HashMap<>();

    static {
        defaultPool = new DevThreadPool(DevThreadPool.DevThreadPoolType.CALC_CPU);
    }

    /**
     * detail: 私有构造函数，避免工具类被意外实例化
     */
    private DevThreadPools() {
    }

    /**
     * 获取线程池通过 count
     *
     * @param count 线程池大小
     * @return DevThreadPool
     */
    public static synchronized DevThreadPool getPoolByCount(final int count) {
        // Count pools live in the same map as keyed pools under "n_" plus the count, so
        // getPoolByCount(4) and getPoolByKey("n_4") return the same instance.
        String key = "n_" + count;
        DevThreadPool pool = poolsByKey.get(key);
        if (pool != null) return pool;
        pool = new DevThreadPool(count);
        poolsByKey.put(key, pool);
        return pool;
    }

    /**
     * 获取线程池通过 key
     *
     * @param key 线程池 key
     * @return DevThreadPool
     */
    public static synchronized DevThreadPool getPoolByKey(final String key) {
        // A cached pool wins over the configuration, so changing or removing the config for a key
        // that was already used has no effect on later calls.
        DevThreadPool pool = poolsByKey.get(key);
        if (pool != null) return pool;
        Object config = configs.get(key);
        if (config != null) {
            try {
                DevThreadPool tempPool;
                // The config may be a pool type, an Integer size, or otherwise is treated as a
                // String holding a size.
                if (config instanceof DevThreadPool.DevThreadPoolType) {
                    tempPool = new DevThreadPool((DevThreadPool.DevThreadPoolType) config);
                } else if (config instanceof Integer) {
                    tempPool = new DevThreadPool(((Integer) config).intValue());
                } else {
                    // Any other object fails the String cast, and a string such as "abc" fails
                    // parsing; both land in the catch below.
                    tempPool = new DevThreadPool(Integer.parseInt((String) config));
                }
                poolsByKey.put(key, tempPool);
                return tempPool;
            } catch (Exception e) {
                return defaultPool;
            }
        } else {
            return defaultPool;
        }
    }

    /**
     * 移除线程池配置
     *
     * @param key 线程池 key
     */
    public static void removeConfig(final String key) {
        configs.remove(key);
    }

    /**
     * 存入对应 Key 线程池配置
     *
     * @param config 线程池配置
     */
    public static void putConfigs(final Map<String, Object> config) {
        // Entries with keys already present are overwritten; a null map is ignored.
        if (config != null) configs.putAll(config);
    }

    /**
     * 存入对应 Key 线程池配置
     *
     * @param key    线程池 key
     * @param config 线程池配置
     */
    public static void putConfig(final String key, final Object config) {
        configs.put(key, config);
    }
}
