/*
 * Builds encrypted JSON request bodies. buildTypeRequest picks a body shape from the intent's
 * "type" extra and the stored grbm value. buildAccountRequest quotes three caller-supplied values
 * into one object. Both pass the JSON text to AesCrypto.encrypt and return its result, which is
 * null if encryption fails.
 */
package com.alrivia.ls.rst.crypto;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public final class RequestHelper {
    public static String buildTypeRequest(Intent i, Context context){
        String params = null;
        // Integer.valueOf runs outside the try, so a missing or non-numeric "type" extra throws
        // NumberFormatException to the caller.
        int type = Integer.valueOf(i.getStringExtra("type"));
        // LoginStateChecker.getPreference is called with an empty string as its last argument.
        String grbm = LoginStateChecker.getPreference(context, "login_info", "grbm", "");
        String cryptoData = null;  
        try {
            // Types 1, 2 and 5 send only grbm. Type 3 adds yf from the "qihao" extra, and type 4
            // adds yf plus a fixed "type":"1". Any other value sends grbm with an empty psw.
            if(type==1){
                params = "{\"grbm\":\""+grbm+"\"}";
                cryptoData= AesCrypto.encrypt(params);
            }else if(type==2){
                params = "{\"grbm\":\""+grbm+"\"}";
                cryptoData= AesCrypto.encrypt(params);
            }else if(type==3){
                String qihao = i.getStringExtra("qihao");
                // Plain concatenation: a missing "qihao" extra puts the text null inside the
                // quotes.
                params = "{\"grbm\":\""+grbm+"\",\"yf\":\""+qihao+"\"}";
                cryptoData= AesCrypto.encrypt(params);
            }else if(type==4){
                String qihao = i.getStringExtra("qihao");
                params = "{\"grbm\":\""+grbm+"\",\"yf\":\""+qihao+"\",\"type\":\"1\"}";
                cryptoData= AesCrypto.encrypt(params);
            }else if(type==5){
                params = "{\"grbm\":\""+grbm+"\"}";
                cryptoData= AesCrypto.encrypt(params);
            }else {
                params = "{\"grbm\":\""+grbm+"\",\"psw\":\""+""+"\"}";
                cryptoData= AesCrypto.encrypt(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cryptoData;
    }
    
    public static String buildAccountRequest(String grbm,String psw, String mobile){
        String params = null;
        // Returned unchanged only if building throws before encrypt is called; encrypt itself
        // returns null on failure.
        String cryptoData = "";
        try {
            // JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes
            // and control characters.
            params = "{\"grbm\":"+JSONObject.quote(grbm)+",\"psw\":"+JSONObject.quote(psw)+",\"mobile\":"+JSONObject.quote(mobile)+"}";
            cryptoData= AesCrypto.encrypt(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cryptoData;
    }
    
    
}
