/*
 * Turns a string into AES cipher text passed through ByteCodec.encode, and turns such text back
 * into a string. encrypt zero-pads the plaintext bytes to whole cipher blocks and enciphers them
 * with a fixed key built from a string literal. decrypt reverses ByteCodec.decode, deciphers with
 * the same key and strips trailing zero bytes. Both methods print the stack trace and return null
 * when any step throws.
 */
package com.alrivia.ls.rst.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {    
     
    
    public static String encrypt(String content){ 
        String encrypt = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] plaintext = content.getBytes();
            int plaintextLength = plaintext.length;
            // zero-pad the plaintext up to a whole number of blocks
            if (plaintextLength % blockSize != 0) {
                // Example: 20 bytes with a 16-byte AES block become 20 + (16 - 4) = 32. A length
                // that is already a multiple, such as 32, is left unchanged.
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }
            byte[] dataBytes = new byte[plaintextLength];
            // Bytes past the copied plaintext stay zero because new Java arrays are zero-filled,
            // and those zeros are the padding.
            System.arraycopy(plaintext, 0, dataBytes, 0, plaintext.length); 
            SecretKeySpec skeySpec = new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(),"AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encryptdata = cipher.doFinal(dataBytes);
            byte[] b64 = ByteCodec.encode(encryptdata);
            encrypt = new String(b64,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  encrypt;
    }    
    
    
  public static String decrypt(String content) {  
    String decrypt = null;
    try {  
        byte[] encrypted = ByteCodec.decode(content);  
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        SecretKeySpec skeySpec = new SecretKeySpec("YOUR_32_BYTE_AES_KEY_PLACEHOLDER".getBytes(),"AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        // With NoPadding the input length must be a multiple of the block size; otherwise doFinal
        // throws and the method returns null.
        byte[] original = cipher.doFinal(encrypted);    
        int length = original.length;
        while (length > 0 && original[length - 1] == 0) length--; // drop the zero padding that encrypt adds
        // Reads the bytes with the platform default charset, the same one encrypt used in
        // getBytes.
        decrypt = new String(original, 0, length); 
    } catch (Exception e) {    
        e.printStackTrace();    
    } 
    return decrypt;    
  }  
}
