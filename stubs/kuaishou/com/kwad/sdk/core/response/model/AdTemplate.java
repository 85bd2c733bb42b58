// Stand-in for the Kuaishou ad SDK: every ad load reports no ad, so no AdTemplate is ever filled in.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
