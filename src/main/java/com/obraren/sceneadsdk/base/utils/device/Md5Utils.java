package com.obraren.sceneadsdk.base.utils.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

import unnamed.StringDecoder;

public class Md5Utils {
    // 首先初始化一个字符数组，用来存放每个16进制字符
    private static final String[] hexDigits = {StringDecoder.decode("CQ=="), StringDecoder.decode("CA=="), StringDecoder.decode("Cw=="), StringDecoder.decode("Cg=="), StringDecoder.decode("DQ=="), StringDecoder.decode("DA=="), StringDecoder.decode("Dw=="), StringDecoder.decode("Dg=="), StringDecoder.decode("AQ=="), StringDecoder.decode("AA=="),
            StringDecoder.decode("WA=="), StringDecoder.decode("Ww=="), StringDecoder.decode("Wg=="), StringDecoder.decode("XQ=="), StringDecoder.decode("XA=="), StringDecoder.decode("Xw==")};

    public static String MD5Encode(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode("dHEE"));
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return resultString;
    }


    /**
     * @description: 转换字节数组为16进制字串
     * @param: 字节数组
     * @return: 16进制字串
     */
    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();

        for (int i = 0; i < b.length; i++) {

            resultSb.append(byteToHexString(b[i]));
        }
        return resultSb.toString();
    }

    /**
     * @description: 将一个字节转化成16进制形式的字符串
     * @param: 字节
     * @return: 16进制形式的字符串
     */
    private static String byteToHexString(byte b) {
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String getMd5ByFile(File file) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode("dHEE"));
            md5.update(byteBuffer);
            BigInteger bi = new BigInteger(1, md5.digest());
            value = String.format("%032x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }

}
