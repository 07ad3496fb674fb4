package ch.privavia.reflux.security;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the stored reports and profile with AES-GCM under a master key the app creates once, at
 * random, and keeps in its private files. An encrypted text is the Base64 of the random IV
 * followed by the cipher text. A password, where one is given, is bound to the text as
 * authenticated data, so the text decrypts only with the same password.
 */
public class EncryptionServices {

    /**
     * Preference key the storages set once the master key exists.
     */
    public static final String MASTER_KEY_CREATED = "master_key_created";

    private static final String KEY_FILE = "master_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int KEY_BYTES = 32;
    private static final int IV_BYTES = 12;
    private static final int TAG_BITS = 128;

    private final File mKeyFile;
    private final SecureRandom mRandom = new SecureRandom();

    public EncryptionServices(Context context) {
        mKeyFile = new File(context.getApplicationContext().getFilesDir(), KEY_FILE);
    }

    /**
     * Creates a new random master key and stores it, replacing any earlier one. No password is
     * needed for the key itself: encrypt and decrypt take the one they bind to each text.
     */
    public void createMasterKey(String password) {
        byte[] key = new byte[KEY_BYTES];
        mRandom.nextBytes(key);
        try (FileOutputStream out = new FileOutputStream(mKeyFile)) {
            out.write(key);
        } catch (IOException e) {
            throw new IllegalStateException("master key not stored", e);
        }
    }

    public String encrypt(String data, String keyPassword) {
        byte[] iv = new byte[IV_BYTES];
        mRandom.nextBytes(iv);
        byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, iv, keyPassword,
                data.getBytes(StandardCharsets.UTF_8));
        byte[] result = new byte[IV_BYTES + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_BYTES);
        System.arraycopy(encrypted, 0, result, IV_BYTES, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Surrounding white space, such as the line end FileUtil.readFromFile adds, is not part of the
     * text.
     */
    public String decrypt(String data, String keyPassword) {
        byte[] bytes = Base64.decode(data.trim(), Base64.NO_WRAP);
        byte[] iv = new byte[IV_BYTES];
        System.arraycopy(bytes, 0, iv, 0, IV_BYTES);
        byte[] encrypted = new byte[bytes.length - IV_BYTES];
        System.arraycopy(bytes, IV_BYTES, encrypted, 0, encrypted.length);
        return new String(crypt(Cipher.DECRYPT_MODE, iv, keyPassword, encrypted),
                StandardCharsets.UTF_8);
    }

    private byte[] crypt(int mode, byte[] iv, String keyPassword, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(readMasterKey(), "AES"),
                    new GCMParameterSpec(TAG_BITS, iv));
            if (keyPassword != null) {
                cipher.updateAAD(keyPassword.getBytes(StandardCharsets.UTF_8));
            }
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    private byte[] readMasterKey() {
        byte[] key = new byte[KEY_BYTES];
        try (FileInputStream in = new FileInputStream(mKeyFile)) {
            if (in.read(key) != KEY_BYTES) {
                throw new IOException("master key incomplete");
            }
        } catch (IOException e) {
            throw new IllegalStateException("master key not readable", e);
        }
        return key;
    }
}
