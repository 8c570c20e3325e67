/*
 * Resolves a named setting, taking a JVM system property first and falling back to a properties
 * file packaged in the OSGi bundle. The defaults file is reread on every fallback lookup, with
 * nothing cached.
 */
package com.ralnevik.jbds.smoke.test.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class PropertyHandler {

	/**
	 * Returns null when neither source defines the name or the defaults cannot be read.
	 */
	public static String getProperty(String propertyName){ 
		String ret = System.getProperty(propertyName);
		if(null == ret){ //condition when the property is not provided through the command line
			System.out.println("Loading default property:" + propertyName);
			Properties props = loadDefaultPropeties();
			if(props != null){
				ret = props.getProperty(propertyName);
			}
		}
		return ret;
	}
	
	/**
	 * Read failures are printed and turned into a null result, so callers must null-check.
	 */
	private static Properties loadDefaultPropeties(){
		Properties props = new Properties();
		try{
			Bundle bundle = Platform.getBundle("com.ralnevik.jbds.smoke.test");
			// The entry path is relative to the root of the bundle with this symbolic name.
			InputStream inStream = bundle.getEntry("default.properties").openStream();
			props.load(inStream);
			inStream.close();
		}catch(FileNotFoundException e){
			e.printStackTrace();
			props = null;
		}catch(IOException e){
			e.printStackTrace();
			props = null;
		}
		return props;
	}
	
}
