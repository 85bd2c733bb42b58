/*
 * Holds the device's identifier strings, each one null until its setter runs. Nothing is checked
 * or derived here. SceneAdService reads the device id, OAID and CDID of the instance that
 * SceneAdSdk keeps.
 */
package com.telmeno.core.adcore.core;

/** The device's ids: OAID/VAID/AAID (MSA), the device id, the shumeng cdid and the udid. */
public class MdidInfo {
    private String oaid;
    private String vaid;
    private String aaid;
    private String deviceid;
    private String cdid;
    private String udid;

    public String getOaid() { return oaid; }
    public void setOaid(String oaid) { this.oaid = oaid; }
    public String getVaid() { return vaid; }
    public void setVaid(String vaid) { this.vaid = vaid; }
    public String getAaid() { return aaid; }
    public void setAaid(String aaid) { this.aaid = aaid; }
    public String getDeviceid() { return deviceid; }
    public void setDeviceid(String deviceid) { this.deviceid = deviceid; }
    public String getCdid() { return cdid; }
    public void setCdid(String cdid) { this.cdid = cdid; }
    public String getUdid() { return udid; }
    public void setUdid(String udid) { this.udid = udid; }
}
