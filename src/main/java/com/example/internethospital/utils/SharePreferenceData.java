/*
 * Stores and reads login settings (account, password digest, user id, auto-login flag) in the one
 * SharedPreferences file named by SharePreferenceKey.FILE_NAME, so each getter sees what its
 * matching setter last committed. Getters fall back to "" or false when a key was never written.
 * Setters use commit(), which writes synchronously before returning.
 */
package com.example.internethospital.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SharePreferenceData {
	
    /**
     * 获取登陆用户名
     */
    public static String getAccount(Context context) {
        SharedPreferences user = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
        return user.getString(SharePreferenceKey.ACCOUNT, "");
    }
 
    /**
     * 保存登陆用户名
     * @param account
     */
    public static void setAccount(Context context, String account) {
        SharedPreferences settings = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SharePreferenceKey.ACCOUNT, account);
        editor.commit();
    }
 
    /**
     * 获取保存的登陆密码摘要
     */
    public static String getPassword(Context context) {
        SharedPreferences user = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
        return user.getString(SharePreferenceKey.PASSWORD, "");
    }
 
    /**
     * 保存登陆密码的 SHA-256 摘要(十六进制), 不保存明文; 空密码保存为空
     * @param password
     */
    public static void setPassword(Context context, String password) {
        SharedPreferences settings = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // TextUtils.isEmpty treats both null and "" as empty, so either one stores "" rather than
        // a digest of an empty string.
        editor.putString(SharePreferenceKey.PASSWORD, TextUtils.isEmpty(password) ? "" : sha256(password));
        editor.commit();
    }
    
    /**
     * Hex-encodes the SHA-256 digest of the UTF-8 bytes of text.
     */
    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes("UTF-8"));
            // BigInteger(1, ...) reads the 32 bytes as a positive number, and that number form
            // drops leading zero bytes, so %064x pads them back. A digest starting with byte 0x00
            // still yields 64 characters beginning "00".
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, such as the algorithm or charset lookup, is rethrown unchecked, so
            // setPassword throws instead of storing a value.
            throw new IllegalStateException(e);
        }
    }

    /**
     * 获取当前用户的id
     */
    public static String getUserId(Context context) {
        SharedPreferences user = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
        return user.getString(SharePreferenceKey.USERID, "");
    }
 
    /**
     * 保存当前用户的id
     * @param userId
     */
    public static void setUserId(Context context, String userId) {
        SharedPreferences settings = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(SharePreferenceKey.USERID, userId);
        editor.commit();
    }
    
    /**
     * 是否自动登陆
     */
    public static boolean isAutoLogin(Context context) {
        SharedPreferences user = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_APPEND);
        return user.getBoolean(SharePreferenceKey.IS_AUTOMATICLOGIN, false);
    }
 
    /**
     * 设置是否自动登陆
     * @param isAutoLogin
     */
    public static void setAutoLogin(Context context, boolean isAutoLogin) {
        SharedPreferences settings = context.getSharedPreferences(
                SharePreferenceKey.FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(SharePreferenceKey.IS_AUTOMATICLOGIN, isAutoLogin);
        editor.commit();
    }
}
