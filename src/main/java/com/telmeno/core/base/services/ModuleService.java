/*
 * Keeps a static registry that maps each service interface's canonical name to one instance,
 * created by reflection from a fixed table of class names. init must run once before any
 * getService call: it builds every service, calls its init with the Application and caches it.
 * getService is then a plain map lookup. If the configured class cannot be instantiated, a
 * fallback class whose name is derived from the interface name is tried, and failing that, init
 * throws.
 */
package com.telmeno.core.base.services;

import android.app.Application;

import androidx.annotation.NonNull;

import com.telmeno.core.base.services.base.IModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.StringDecoder;

public class ModuleService {

    /**
     * Fixed table from interface canonical name to implementation class name, filled once in the
     * static block and only read afterwards.
     */
    private static final Map<String, String> sServiceNameMap;
    /**
     * Live instances keyed like sServiceNameMap; it stays empty until init runs and is never
     * cleared.
     */
    private static final Map<String, IModuleService> sModuleServiceMap;

    static {
        sServiceNameMap = new HashMap<>();
        // Keys use getCanonicalName, which is null for anonymous or local classes, so
        // requireNonNull fails fast at class load rather than storing a null key.
        sServiceNameMap.put(Objects.requireNonNull(IModuleSceneAdService.class.getCanonicalName()), com.telmeno.core.adcore.core.SceneAdService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ISdkConfigService.class.getCanonicalName()), ISdkConfigService.EmptyService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IUserService.class.getCanonicalName()), com.telmeno.core.base.services.user.UserService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ISupportService.class.getCanonicalName()), ISupportService.EmptyService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(ITuiaAdService.class.getCanonicalName()), ITuiaAdService.EmptyService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IWeChatService.class.getCanonicalName()), IWeChatService.EmptyService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IAliLoginService.class.getCanonicalName()), IAliLoginService.EmptyService.class.getName());
        sServiceNameMap.put(Objects.requireNonNull(IInnerBuyService.class.getCanonicalName()), com.telmeno.core.support.functions.innerbuy.InnerBuyService.class.getName());

        sModuleServiceMap = new HashMap<>();
    }

    @NonNull
    public static <T extends IModuleService> T getService(Class<T> tClass) {
        // Unchecked cast; before init, or for an interface missing from the table, this returns
        // null despite @NonNull.
        return (T) sModuleServiceMap.get(tClass.getCanonicalName());
    }

    @SuppressWarnings("all")
    public static void init(Application app) {
        // A non-empty map means init already ran, so repeated calls are no-ops and never re-create
        // services.
        if (sModuleServiceMap.size() > 0) {
            return;
        }
        for (Map.Entry<String, String> entry : sServiceNameMap.entrySet()) {
            String name = entry.getKey();
            String imple = entry.getValue();
            IModuleService service;
            try {
                // Needs a public no-argument constructor; any reflection failure drops to the
                // fallback below.
                service = (IModuleService) Class.forName(imple).newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringDecoder.decode("") + imple + StringDecoder.decode(""));
                // The fallback either returns an instance or throws IllegalStateException, so
                // service is never null on the next line.
                service = tryGenerateDefaultImplement(name);
            }
            // Each service is initialised before it is published to the map, so getService never
            // returns an uninitialised instance.
            service.init(app);

            sModuleServiceMap.put(name, service);
        }
    }

    @NonNull
    private static IModuleService tryGenerateDefaultImplement(String serviceName) {
        // Derives the fallback class name by appending a fixed suffix to the interface's canonical
        // name.
        String imple = serviceName + StringDecoder.decode("");
        IModuleService service = null;
        try {
            service = (IModuleService) Class.forName(imple).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            // Wraps the failure with the attempted class name, the interface name and the cause
            // message. This aborts init partway, leaving earlier services cached.
            throw new IllegalStateException(StringDecoder.decode("") + imple + StringDecoder.decode("") + serviceName + StringDecoder.decode("") + e.getMessage());
        }
        return service;
    }
}
