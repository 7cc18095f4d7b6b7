/*
 * Compares dotted numeric version strings and reads the app's own version name from the package
 * manager.
 */
package com.market.liwanjia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class VersonUtils {
	/**
	 * Returns 1, 0 or -1. Parts are compared as integers, so "1.10" beats "1.9", and trailing zero
	 * parts are ignored, so "1.2" equals "1.2.0". A non-numeric part throws NumberFormatException.
	 */
	public static int compareVersion(String version1, String version2) {
		 if(version1.equals(version2)) {
             return 0;
         }
        
         String[] version1Array = version1.split("\\.");
         String[] version2Array = version2.split("\\.");
         int index = 0;
         //获取最小长度值
         int minLen = Math.min(version1Array.length, version2Array.length);
         int diff = 0;
         //循环判断每位的大小
        
         while (index < minLen
                 && (diff = Integer.parseInt(version1Array[index])
                         - Integer.parseInt(version2Array[index])) == 0) {
             index++;
         }
         // All shared parts match, so the longer version wins only if one of its extra parts is
         // above zero.
         if (diff == 0) {
             //如果位数不一致，比较多余位数
             for (int i = index; i < version1Array.length; i++) {
                 if (Integer.parseInt(version1Array[i]) > 0) {
                     return 1;
                 }
             }
        
             for (int i = index; i < version2Array.length; i++) {
                 if (Integer.parseInt(version2Array[i]) > 0) {
                     return -1;
                 }
             }
             return 0;
         } else {
             return diff > 0 ? 1 : -1;
         }
     }

	public static String VersionName(Context context) {
		String version = "";// 版本号
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Fallback text used when the package cannot be found.
			version = "unknow";
			e.printStackTrace();
		}
		return version;
	}
}
