/*
 * Static helpers that encrypt and decrypt UTF-8 strings with a caller-supplied Key and carry the
 * ciphertext as Base642 text, plus key generation and pass-through digests. Every cipher or
 * key-generator call first registers the JCE provider chosen by getProvider. That is the Sun
 * provider when its class loads, otherwise the IBM one on WebSphere or an IBM JVM. encrypt and
 * decrypt must be given the same Key, and the cipher algorithm is taken from that key.
 */
package com.melreria.framework.util.encrypt.sun;

import com.melreria.framework.util.encrypt.EncryptException;
import com.melreria.framework.util.encrypt.base64.Base642;
import com.melreria.framework.util.security.Digester;
import com.melreria.framework.util.system.ServerDetector;

import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Encryptor 
{
	public static final String ENCODING = "UTF-8";
	public static final String KEY_ALGORITHM = "DES";
	public static final String SUN_PROVIDER_CLASS = "com.sun.crypto.provider.SunJCE";
	public static final String IBM_PROVIDER_CLASS = "com.ibm.crypto.provider.IBMJCE";

	public static Key generateKey() throws EncryptException
	{
		return generateKey(KEY_ALGORITHM);
	}
	
	public static Key generateKey(String algorithm) throws EncryptException
	{
		try
		{
		    // Security.addProvider returns -1 and changes nothing when a provider with the same
		    // name is already installed, so repeated calls here do not stack providers.
		    Security.addProvider(getProvider());
			KeyGenerator generator = KeyGenerator.getInstance(algorithm);
			// 56 is the DES key size in bits. The encoded key is 8 bytes, with parity bits
			// included.
			generator.init(56, new SecureRandom());
			Key key = generator.generateKey();

			return key;
		}
		catch (Exception e)
		{
			throw new EncryptException(e);
		}
	}
	
	public static Provider getProvider() throws ClassNotFoundException, IllegalAccessException, InstantiationException {

            Class providerClass = null;
            try {
                providerClass = Class.forName(SUN_PROVIDER_CLASS);
            }
            catch (ClassNotFoundException cnfe)
            {
                // Only a missing Sun class triggers this fallback. Other environments get the
                // original ClassNotFoundException back.
                if (ServerDetector.isWebSphere()) {
                    if (_log.isWarnEnabled()) {
                        _log.warn("WebSphere does not have " + SUN_PROVIDER_CLASS + ", using " + IBM_PROVIDER_CLASS + " instead");
                    }
                    providerClass = Class.forName(IBM_PROVIDER_CLASS);
                } else if (System.getProperty("java.vm.vendor").equals("IBM Corporation")) {
                    if (_log.isWarnEnabled()) {
                        _log.warn("IBM JVM does not have " + SUN_PROVIDER_CLASS + ", using " + IBM_PROVIDER_CLASS + " instead");
                    }
                    providerClass = Class.forName(IBM_PROVIDER_CLASS);
                } else {
                    throw cnfe;
                }
            }

            // Class.newInstance needs a public no-argument constructor. Its failures surface as
            // the declared IllegalAccessException or InstantiationException.
            Provider provider = (Provider)providerClass.newInstance();
            return provider;
	}
	
	
	public static String decrypt(Key key, String encryptedString) throws EncryptException
	{
		try
	    {
			Security.addProvider(getProvider());
	    	// The key's own algorithm name picks the transformation. A key from generateKey
	    	// therefore yields a DES cipher with the provider's default mode and padding.
	    	Cipher cipher = Cipher.getInstance(key.getAlgorithm());
	    	cipher.init(Cipher.DECRYPT_MODE, key);

	    	byte[] encryptedBytes = Base642.decode(encryptedString);
	    	byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
	    	// Decoding as UTF-8 matches encrypt, which ciphers the plain text's UTF-8 bytes.
	    	String decryptedString = new String(decryptedBytes, ENCODING);

	    	return decryptedString;
	    }
		catch (Exception e)
		{

			throw new EncryptException(e);
		}
	}

	public static String digest(String text)
	{
		return Digester.digest(text);
	}

	public static String digest(String algorithm, String text)
	{
		return Digester.digest(algorithm, text);
	}

	public static String encrypt(Key key, String plainText) throws EncryptException
	{
		try
		{
			Security.addProvider(getProvider());
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());
			cipher.init(Cipher.ENCRYPT_MODE, key);

			byte[] decryptedBytes = plainText.getBytes(ENCODING);
			byte[] encryptedBytes = cipher.doFinal(decryptedBytes);
			String encryptedString = Base642.encode(encryptedBytes);

			return encryptedString;
		}
		catch (Exception e)
		{

			throw new EncryptException(e);
		}
	}

	/**
	 * Declared after the methods but assigned during class initialization, so it is set before any
	 * static method can run.
	 */
	private static Log _log = LogFactory.getLog(Encryptor.class);
	
	public static void main(String[] args) {
		try {
			Encryptor.getProvider();
		} 
		catch (ClassNotFoundException e) {
			e.printStackTrace();
		} 
		catch (IllegalAccessException e) {
			e.printStackTrace();
		} 
		catch (InstantiationException e) {
			e.printStackTrace();
		}
	}
	

}
