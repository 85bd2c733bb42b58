package com.welveren.xigua.wallpaper.initiateunderestimate;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.component.IActivityLifecycle;

import top.proxy.glide.ProxyFactory;

import unnamed.StringDecoder;

public class PropelstriveActivity extends FragmentActivity {
    // Lifecycle callbacks are forwarded to this proxy; without one the activity closes itself in onCreate.
    private final IActivityLifecycle proxy = ProxyFactory.getProxy(StringDecoder.decode(""));
    public PropelstriveActivity(){if (null == proxy) return; proxy.setActivity(this);}
    @Override public void onCreate(Bundle savedInstanceState){super.onCreate(savedInstanceState); if (null == proxy) finish(); else proxy.onCreate(savedInstanceState);}
    @Override public Resources getResources()
        {if (null == proxy) return super.getResources(); return proxy.getResources(super.getResources());}
    @Override public void onStart(){super.onStart(); if (null == proxy) return; proxy.onStart();}
    @Override public void onResume(){super.onResume(); if (null == proxy) return; proxy.onResume();}
    @Override public void onPause(){super.onPause(); if (null == proxy) return; proxy.onPause();}
    @Override public void onStop(){super.onStop(); if (null == proxy) return; proxy.onStop();}
    @Override public void onDestroy(){super.onDestroy(); if (null == proxy) return; proxy.onDestroy();}
    @Override public void finish(){super.finish(); if (null == proxy) return; proxy.finish();}
    @Override public void onSaveInstanceState(Bundle outState){super.onSaveInstanceState(outState); if (null == proxy) return; proxy.onSaveInstanceState(outState);}
    @Override public void onRestoreInstanceState(Bundle savedInstanceState){super.onRestoreInstanceState(savedInstanceState);
        if (null == proxy) return; proxy.onRestoreInstanceState(savedInstanceState);}
    @Override public void onWindowFocusChanged(boolean hasFocus){super.onWindowFocusChanged(hasFocus);
        if (null == proxy) return; proxy.onWindowFocusChanged(hasFocus);}
    @Override public void onRestart(){super.onRestart(); if (null == proxy) return; proxy.onRestart();}
    @Override public void onNewIntent(Intent intent) {super.onNewIntent(intent); if (null == proxy) return; proxy.onNewIntent(intent);}
    @Override public void onAttachedToWindow(){super.onAttachedToWindow(); if (null == proxy) return; proxy.onAttachedToWindow();}
    @Override public void onDetachedFromWindow(){super.onDetachedFromWindow(); if (null == proxy) return; proxy.onDetachedFromWindow();}
    @Override public void onBackPressed(){if (null == proxy) return; if (proxy.onBackPressed()) return; super.onBackPressed();}
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {super.onActivityResult(requestCode, resultCode, data);
        if (null == proxy) return; proxy.onActivityResult(requestCode, resultCode, data);}
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        if (null == proxy) return; proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);}
}
