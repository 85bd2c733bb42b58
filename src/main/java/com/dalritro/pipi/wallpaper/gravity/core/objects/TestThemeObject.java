/*
 * Builds one fixed test theme, marked installed and free, with front and middle layers included
 * and flagged 4D and the back layer not 4D. The upload time comes from the clock, so each instance
 * has a different timestamp.
 */
package com.dalritro.pipi.wallpaper.gravity.core.objects;

import unnamed.StringDecoder;

public class TestThemeObject extends ThemesListObject {
    
    public TestThemeObject() {
        super();
        idx = 2122;
        themeName = StringDecoder.decode("");
        themeInfo = StringDecoder.decode("");
        frontIs4D = true;
        middleIs4D = true;
        backIs4D = false;
        uploaded = System.currentTimeMillis();
        includedMiddle = true;
        includedFront = true;
        themeFile = StringDecoder.decode("");
        keywords = StringDecoder.decode("");
        category = 9;
        tokensCost = 0;
        mVersion = 1;
        payed = false;
        status = Status.INSTALLED;
    }
}
