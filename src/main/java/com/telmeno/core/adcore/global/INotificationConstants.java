/*
 * Names the notification channel used for download-app guide notifications.
 */
package com.telmeno.core.adcore.global;

import unnamed.StringDecoder;

public interface INotificationConstants {
    interface Channel {
        //下载APP引导通知渠道
        String DOWNLOAD_APP = StringDecoder.decode("");
    }

}
