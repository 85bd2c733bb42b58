/*
 * Holds six strings that a static initializer decodes once with StringDecoder when the class is
 * first initialized, and exposes them through read-only getters. The getters are instance methods
 * but read static fields, so every instance, including INSTANCE, returns the same values. The
 * static initializer runs after INSTANCE is created, but the getters read the fields at call time,
 * so any call made after class initialization sees the decoded values. SimpleVertexShader and
 * mVertexShaderVid are decoded from identical encoded text.
 */
package com.dalritro.pipi.wallpaper.gravity.core.common;

import androidx.annotation.Keep;

import unnamed.StringDecoder;

@Keep
public final class ShadersNew {
    /**
     * Shared instance through which callers reach the getters; it is not final, so code elsewhere
     * can reassign it.
     */
    public static ShadersNew INSTANCE = new ShadersNew();
    /**
     * These fields stay null until the static initializer below assigns them; nothing else in this
     * class writes them.
     */
    private static String SimpleFragmentShader;
    private static String SimpleVertexShader;
    private static String FragmentShader4D;
    private static String VertexShader4D;

    private static String mFragmentShaderVid;
    private static String mVertexShaderVid;

    public final String getFragmentShader4D() {
        return FragmentShader4D;
    }

    public final String getMFragmentShaderVid() {
        return mFragmentShaderVid;
    }

    public final String getMVertexShaderVid() {
        return mVertexShaderVid;
    }

    public final String getSimpleFragmentShader() {
        return SimpleFragmentShader;
    }

    public final String getSimpleVertexShader() {
        return SimpleVertexShader;
    }

    public final String getVertexShader4D() {
        return VertexShader4D;
    }

    static {
        // Each assignment decodes its own literal in a fixed order, and a failure inside decode
        // would stop class initialization.
        SimpleVertexShader = StringDecoder.decode("TFtbVl9CWRNZWEEGEEV9YmN5WEFAWUgLPlJATUdbUkVEURNCXFYGEFFgW0BdTVxdXgs6VUdAS1xQRURVFEVRWgcSUWRVTEdBS1BxX19CUAg+T1RASVleUxNCXFYAEEZkUUtATEdXc19fRlcPM0NdWVQQWVJdVx0bEEs6FBNTVWpiX0NZQFpbVxUPEEV9YmN5WEFAWUgQHhNVaVpBWURZW10PMxUSRmRVTEdBS1BxX19CUBMJGVRmVUhEQUFRelpdQlQLPk4+");
        SimpleFragmentShader = StringDecoder.decode("SUdXU1lDXVxaGV1bV1hAFFVYVlRGCzpGVUFNUFtVEEZVVwEUT2FXSERFRlZ3VlpAVAs6QV1dX1pAXRBDVV5EVVBAAnQQR2dRQUFHQlULPkVbUFESXVFZWhsdGU44EBBXWGxyS1RVc19cW0EUBBVGVUhEQUFRC3EaQ2RVTEdBS1AeEEZkUUtATEdXc19fRlcdAj9bVhhXWGxyS1RVc19cW0EaWBUPDRAAGgMdQlFbQ1NRRlcPRD9POg==");
        FragmentShader4D = StringDecoder.decode("SUdXU1lDXVxaGV1bV1hAFFVYVlRGCzpGVUFNUFtVEEZVVwEUT2FXSERFRlZ3VlpAVAs6QV1dX1pAXRBDVV5EVVBAAnQQR2dRQUFHQlULPkZaUFNdQl0QR1JZSVlXQgJ0FFVgXE1GRUJVDzlBV1xUX0JdFEVRWgcSXXdJRlwPM0NdWVQQWVJdVx0bEEs6FBNCXFYGEF1RRHBbVVpAEA0QQFZMTUBAVQJ0HFVgXE1GRUJVGBNCbVBKREVCUXBbVkdWGQs6FBNCXFYAEFRZR0NYWFZXXVVeQBMJGUNXUwIYWXRNS1oSGhAYHF5VSXZdXF9CGlQUFBUCHgUZFBkUCxsCGRkQDzkUGVJeb3ZCVVR3VlldQhANFEdRQUFHQlUCcBtHbVBKREVCUR8UT2FXSERFRlZ3VlpAVBtUXUBEVVRRVV1VWkcdAj9bVhhXWGxyS1RVc19cW0EaWBUPDRAAGgMdQlFbQ1NRRlcPRD9POg==");
        VertexShader4D = StringDecoder.decode("TFtbVl9CWRNZWEEGEEV9YmN5WEFAWUgLPlJATUdbUkVEURNCXFYGEFFgW0BdTVxdXgs6VUdAS1xQRURVFEVRWgcSUWRVTEdBS1BxX19CUAg+T1RASVleUxNCXFYAEEZkUUtATEdXc19fRlcPM0NTQklZWlQUT1BRAhBdc0pGVg44Rl9ZUBNZWFxcGBkQTzkUGVJeb2BfR1pAUFpcEA0QQX5iaXhTREJZTBMeGVRiX0NZQFpbVw44EBBGYFZMTUBAVXNfW0FQGQgSUWRVTEdBS1BxX19CUAg+RD8=");
        mFragmentShaderVid = StringDecoder.decode("GlBKRFVeR1pbVxV1fG9/cWBrfHJ+b1ldVVRRZlBKRFVCWlJYGQ8SQlVBQVpGXD9CQlVTXUBdVlsSWFlXXEMUX1ldUUQLPkVVS0xbXlcQQlZXCxVEZFVIQEZGXHZdX0JUDzlBV1xUX0JdFEBVVEVeVUJ1TEdRS1tTXH91ZxNHbVBKREVCUQg+T1pbVBBdVVpaERwSSzoQFFRYZnNAUVdzW19bSxUPEERVTEdBS1AAdBhDYFZMTUBAVRwQQmdRQUFHQlVzW1xGXRwJOk06");
        mVertexShaderVid = StringDecoder.decode("TFtbVl9CWRNZWEEGEEV9YmN5WEFAWUgLPlJATUdbUkVEURNCXFYGEFFgW0BdTVxdXgs6VUdAS1xQRURVFEVRWgcSUWRVTEdBS1BxX19CUAg+T1RASVleUxNCXFYAEEZkUUtATEdXc19fRlcPM0NdWVQQWVJdVx0bEEs6FBNTVWpiX0NZQFpbVxUPEEV9YmN5WEFAWUgQHhNVaVpBWURZW10PMxUSRmRVTEdBS1BxX19CUBMJGVRmVUhEQUFRelpdQlQLPk4+");
    }
}
