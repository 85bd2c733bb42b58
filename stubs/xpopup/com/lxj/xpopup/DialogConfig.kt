// Stand-in for XPopup's popup settings (com.lxj.xpopup is not on Maven Central), as XPopup.Builder fills them in.
package com.lxj.xpopup

class DialogConfig {
    var dismissOnTouchOutside = true
    var dismissOnBackPressed = true
    var backgroundColor = 0x80000000.toInt()
}
