/*
 * Forwards a Tuia launch to the ITuiaAdService implementation that ModuleService returns, passing
 * every argument through unchanged.
 */
package com.telmeno.core.adcore.utils.common;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ITuiaAdService;
import com.telmeno.core.base.services.ModuleService;

/**
 * 关于页面跳转
 * 
 */
public class JumpUtils {

	
	public static void launchTuia(Context context, String adPrdid, int efficiency, SceneAdPath path){
		ModuleService.getService(ITuiaAdService.class).launchTuia(context, adPrdid, efficiency, path);
	}

}
