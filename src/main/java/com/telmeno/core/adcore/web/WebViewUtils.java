/*
 * Static helpers for the app's WebViews: one-call setup of settings, checking whether a page
 * defines a JavaScript function, routing URLs to other apps, posting JSON bodies, running scripts,
 * posting notify events and building callback scripts with inserted arguments. Setup registers the
 * WebView in a shared, lock-guarded list of weak references, and setWebViewBlockNetworkImage later
 * toggles image loading on every view still alive in that list. Every method also times itself and
 * prints the elapsed milliseconds only when they pass a fixed threshold.
 */
package com.telmeno.core.adcore.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telmeno.core.adcore.web.event.WebNotifyEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.StringDecoder;

import wendu.dsbridge.DWebView;

public class WebViewUtils {
	
	@SuppressLint("SetJavaScriptEnabled")
	@TargetApi(19)
	public static void setFullFunctionForWebView(Context context, WebView webView, boolean debuggable) {
		long startTime = System.currentTimeMillis();
		if (webView == null || context == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return;
		}
		
		// The application context serves the getDir call below, so the database path does not
		// depend on an Activity.
		context = context.getApplicationContext();
		if (Build.VERSION.SDK_INT >= 19) {
			WebView.setWebContentsDebuggingEnabled(debuggable);
		}
		
		webView.setWebChromeClient(new WebChromeClient());
		WebSettings webSettings = webView.getSettings();
		
		if (webSettings == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return;
		}
		
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		
		//支持缓存，如想禁用缓存，设置为false（LOAD_NO_CACHE）
		webSettings.setAppCacheEnabled(true);

		webSettings.setDomStorageEnabled(true);

		webSettings.setUseWideViewPort(true);
		
		//启用自适应屏幕大小
		webSettings.setLoadWithOverviewMode(true);
		
		//设置是否支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);

		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		
		//不支持多窗口
		webSettings.setSupportMultipleWindows(false);
		
		//开启数据库存储功能
		webSettings.setDatabaseEnabled(true);
		// A private app directory holds the WebView database; getDir creates it if it is absent.
		File appCacheDir = context.getDir(StringDecoder.decode(""), Context.MODE_PRIVATE);
		String cacheDirPath = appCacheDir.getPath();
		//设置数据库缓存路径
		webSettings.setDatabasePath(cacheDirPath);
		
		webSettings.setGeolocationEnabled(true);
		
		webSettings.setTextZoom(100);
		// File access stays on for the view, but scripts in file URLs may not reach other files or
		// other origins.
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		// Registering here is what lets setWebViewBlockNetworkImage reach this view later.
		addWebViewToCanBlockNetworkImageReferences(webView);
		if (Build.VERSION.SDK_INT >= 21) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		// Runs last; it acts only below API 17, so on newer devices it changes nothing.
		removeWebViewUnsafeJavaScriptInterface(webView);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
	}
	
	
	/**
	 * Removes three named JavaScript interfaces only on API levels below 17; on later levels, or
	 * for a null view, the call does nothing.
	 */
	public static void removeWebViewUnsafeJavaScriptInterface(WebView webView) {
		long startTime = System.currentTimeMillis();
		if(webView != null && Build.VERSION.SDK_INT < 17) {
			webView.removeJavascriptInterface(StringDecoder.decode(""));
			webView.removeJavascriptInterface(StringDecoder.decode(""));
			webView.removeJavascriptInterface(StringDecoder.decode(""));
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
	}


	/**
	 * 检查网页是否有定义该js函数
	 */
	public static void asyncCheckJsFunction(WebView webView, final String jsFunction, final ValueCallback<Boolean> valueCallback) {
		long startTime = System.currentTimeMillis();
		if (TextUtils.isEmpty(jsFunction)) {
			if (valueCallback != null) {
				valueCallback.onReceiveValue((Boolean)false);
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return;
		}
		
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				// Two patterns are stripped from the name, and the cleaned name fills both slots
				// of the check script.
				String realValueToCheck = jsFunction.replaceAll(StringDecoder.decode(""), "").replaceAll(StringDecoder.decode(""), "");
				webView.evaluateJavascript(String.format(StringDecoder.decode(""), realValueToCheck, realValueToCheck), new ValueCallback<String>() {
					@Override
					public void onReceiveValue(String result) {
						long callbackStartTime = System.currentTimeMillis();
						if (valueCallback != null) {
							// Only a result string equal to the decoded expected value counts as
							// defined; any other result, null included, gives false.
							valueCallback.onReceiveValue((Boolean)TextUtils.equals(StringDecoder.decode(""), result));
						}
						long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
						if (callbackElapsed > 1660044473146L) {
							System.out.println(callbackElapsed + "");
						}
					}
				});
			} catch (Exception e) {
				if (valueCallback != null) {
					valueCallback.onReceiveValue((Boolean)true);
				}
			}
		} else if (valueCallback != null) {
			valueCallback.onReceiveValue((Boolean)true);
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
	}

	/**
	 * Returns true for a null URL or for any of four fixed prefixes, telling handleUrlIntent the
	 * URL is handled without starting any activity.
	 */
	private static boolean handleSpecialUrl(String url) {
		long startTime = System.currentTimeMillis();
		if (url == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		} else if (url.startsWith(StringDecoder.decode(""))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		} else if (url.startsWith(StringDecoder.decode(""))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		} else if (url.startsWith(StringDecoder.decode(""))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		} else if (url.startsWith(StringDecoder.decode(""))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		} else {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return false;
		}
	}
	
	@SuppressWarnings("unused")
	public static boolean handleUrlIntent(Context context, String url) {
		long startTime = System.currentTimeMillis();
		if (url.startsWith(StringDecoder.decode("")) || url.startsWith(StringDecoder.decode(""))) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return false;
		} else if (handleSpecialUrl(url)) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		} else {
			try {
				Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(url));
				context.startActivity(intent);
			} catch (Exception e) {
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return true;
		}
	}
	
	
	public static void postUrlData(WebView view, String url, JSONObject data) {
		long startTime = System.currentTimeMillis();
		// The body is a JSON envelope: two fields set to 0 and the caller's object under a third
		// key. A failed put is only logged, and the partial envelope is still posted.
		JSONObject jsonPostData = new JSONObject();
		try {
			jsonPostData.put(StringDecoder.decode(""), 0);
			jsonPostData.put(StringDecoder.decode(""), 0);
			jsonPostData.put(StringDecoder.decode(""), data);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The no-argument getBytes uses the platform default charset; the view must not be null.
		view.postUrl(url, jsonPostData.toString().getBytes());
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
	}
	
	
	/**
	 * Null arguments and scripts of only whitespace are ignored; an exception from the bridge is
	 * logged, not rethrown.
	 */
	public static void evaluateJavascript(DWebView webView, String jsString) {
		long startTime = System.currentTimeMillis();
		if(webView == null || jsString == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return;
		}
		
		try {
			if (TextUtils.isEmpty(jsString.trim())) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1660044473146L) {
					System.out.println(elapsed + "");
				}
				return;
			}
			webView.evaluateJavascript(jsString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
	}
	
	
	/**
	 * A null message is dropped. Otherwise the event goes to the default EventBus and reaches
	 * whichever subscribers are registered for WebNotifyEvent.
	 */
	public static void sendWebNotifyEvent(int type, String msg) {
		long startTime = System.currentTimeMillis();
		if(msg == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return;
		}
		
		WebNotifyEvent event = new WebNotifyEvent(type, msg);
		EventBus.getDefault().post(event);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
	}


	/**
	 * Created lazily and touched only while holding the WebViewUtils class lock. Weak references
	 * let a registered view be collected; cleared entries are purged on each add or toggle.
	 */
	private static ArrayList<WeakReference<WebView>> mCanBlockNetworkImageWeakReferences;

	/**
	 * Adds a view at most once. A null view is ignored.
	 */
	public static void addWebViewToCanBlockNetworkImageReferences(WebView webView) {
		long startTime = System.currentTimeMillis();
		if (null == webView) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return;
		}
		synchronized (WebViewUtils.class) {
			if (null == mCanBlockNetworkImageWeakReferences) {
				mCanBlockNetworkImageWeakReferences = new ArrayList<>();
			}
			ArrayList<WeakReference<WebView>> arrayList = new ArrayList<WeakReference<WebView>>();
			for (WeakReference<WebView> weakReference : mCanBlockNetworkImageWeakReferences) {
				// Null and cleared entries are gathered here and removed after the scan, because
				// removing them during the for-each would throw ConcurrentModificationException.
				if (null == weakReference) {
					arrayList.add(weakReference);
				} else if (weakReference.get() == null) {
					arrayList.add(weakReference);
				} else if (weakReference.get() == webView) {
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1660044473146L) {
						System.out.println(elapsed + "");
					}
					return;
				}
			}
			mCanBlockNetworkImageWeakReferences.removeAll(arrayList);
			mCanBlockNetworkImageWeakReferences.add(new WeakReference<WebView>(webView));
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
		}
	}

	//作用于通过 addWebViewToCanBlockNetworkImageReferences 登记的 WebView
	public static void setWebViewBlockNetworkImage(boolean blockNetworkImage) {
		long startTime = System.currentTimeMillis();
		synchronized (WebViewUtils.class) {
			if (mCanBlockNetworkImageWeakReferences != null) {
				ArrayList<WeakReference<WebView>> arrayList = new ArrayList<WeakReference<WebView>>();
				for (WeakReference<WebView> weakReference : mCanBlockNetworkImageWeakReferences) {
					if (null == weakReference) {
						arrayList.add(weakReference);
						continue;
					}
					WebView webView = weakReference.get();
					if (null == webView) {
						arrayList.add(weakReference);
						continue;
					}
					WebSettings settings = webView.getSettings();
					if (null != settings) {
						// Applies only to views still alive; cleared references are collected and
						// removed after the loop.
						settings.setBlockNetworkImage(blockNetworkImage);
					}
				}
				mCanBlockNetworkImageWeakReferences.removeAll(arrayList);
			}
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
		}
	}

	/**
	 * Inserts one argument into a callback script just after the first character of the first
	 * match of a decoded marker. A blank script, a null param or a missing marker returns the
	 * script unchanged.
	 */
	public static String addParamToCallBackJs(String callBackJS, Object param) {
		long startTime = System.currentTimeMillis();
		if (callBackJS == null || TextUtils.isEmpty(callBackJS.trim())) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return callBackJS;
		}
		if (param == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return callBackJS;
		}
		int index = callBackJS.indexOf(StringDecoder.decode(""));
		if (index != -1) {
			//add param
			Object hackParam = param;
			if (param instanceof String) {
				StringBuilder sb = new StringBuilder();
				sb.append(StringDecoder.decode(""));
				// Backslashes are escaped first so the escapes added for quotes are not doubled:
				// it's becomes it\'s, and a\b becomes a\\b. The escaped text is then wrapped in a
				// decoded prefix and suffix. Non-string values are inserted through their
				// toString.
				sb.append(((String) param).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\""));
				sb.append(StringDecoder.decode(""));
				hackParam = sb.toString();
			}
			// Example: with index 4, the first five characters are kept, the argument follows
			// them, and the rest of the script follows the argument.
			callBackJS = callBackJS.substring(0, index+1) + hackParam + callBackJS.substring(index + 1, callBackJS.length());
		}

		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
		return callBackJS;
	}

	/**
	 * Multi-argument form of addParamToCallBackJs, with the same marker and escaping rules. A null
	 * array returns the script unchanged; an empty array rebuilds an equal string.
	 */
	public static String addParamsToCallBackJs(String callBackJS, Object... params) {
		long startTime = System.currentTimeMillis();
		if (callBackJS == null || TextUtils.isEmpty(callBackJS.trim())) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return callBackJS;
		}
		if (params == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1660044473146L) {
				System.out.println(elapsed + "");
			}
			return callBackJS;
		}
		int index = callBackJS.indexOf(StringDecoder.decode(""));
		if (index != -1) {
			//add param
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append(callBackJS.substring(0, index + 1));
			int currIndex = 0;
			for (Object param : params) {
				// Null elements are skipped entirely, and currIndex counts only appended values,
				// so (1, null, 2) gives 1, separator, 2: two values with one separator and no
				// empty slot.
				if (param != null) {
					Object hackParam = param;
					if (param instanceof String) {
						StringBuilder sb = new StringBuilder();
						sb.append(StringDecoder.decode(""));
						sb.append(((String) param).replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\""));
						sb.append(StringDecoder.decode(""));
						hackParam = sb.toString();
					}
					if (currIndex == 0) {
						stringBuffer.append(hackParam);
					} else {
						stringBuffer.append(StringDecoder.decode(""));
						stringBuffer.append(hackParam);
					}
					currIndex++;
				}
			}
			stringBuffer.append(callBackJS.substring(index + 1, callBackJS.length()));
			callBackJS = stringBuffer.toString();
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1660044473146L) {
			System.out.println(elapsed + "");
		}
		return callBackJS;
	}

	
}
