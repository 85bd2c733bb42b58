/*
 * Holds the values a priority layer is built from: the worker it serves, its priority, the
 * position id and type, the listener, the context, the worker params, the strategy id and the
 * session id. It is plain get/set fields with no checks or defaults, so unset objects stay null
 * and unset ints stay 0. A caller fills every field it needs before handing the object to the
 * layer.
 */
package com.telmeno.core.adcore.ad.loader;

import android.content.Context;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;

/** What a priority layer is built with. */
public class ParameterAdLoaderStratifyGroup {
    /**
     * The AdWorker whose request this layer takes part in.
     */
    private AdWorker targetWorker;
    private int priorityS;
    private String adPositionID;
    private IAdListener2 listener;
    private Context context;
    private AdWorkerParams adWorkerParams;
    private String stgId;
    /**
     * Position type as an int; 0 unless set.
     */
    private int adPositionType;
    private String sessionId;

    public AdWorker getTargetWorker() { return targetWorker; }
    public void setTargetWorker(AdWorker targetWorker) { this.targetWorker = targetWorker; }
    public int getPriorityS() { return priorityS; }
    public void setPriorityS(int priorityS) { this.priorityS = priorityS; }
    public String getAdPositionID() { return adPositionID; }
    public void setAdPositionID(String adPositionID) { this.adPositionID = adPositionID; }
    public IAdListener2 getListener() { return listener; }
    public void setListener(IAdListener2 listener) { this.listener = listener; }
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    public AdWorkerParams getAdWorkerParams() { return adWorkerParams; }
    public void setAdWorkerParams(AdWorkerParams adWorkerParams) { this.adWorkerParams = adWorkerParams; }
    public String getStgId() { return stgId; }
    public void setStgId(String stgId) { this.stgId = stgId; }
    public int getAdPositionType() { return adPositionType; }
    public void setAdPositionType(int adPositionType) { this.adPositionType = adPositionType; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
