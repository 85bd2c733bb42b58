// Stand-in for the vivo ad SDK: every ad load reports no ad; initialisation always succeeds, so no VivoAdError is handed out.
package com.vivo.mobilead.unified.base;

public class VivoAdError {

    public int getCode() {
        return 0;
    }

    public String getMsg() {
        return "";
    }
}
