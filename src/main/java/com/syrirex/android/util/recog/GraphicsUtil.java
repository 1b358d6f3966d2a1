/*
 * Exposes face-detection routines from a native library through one lazily created shared
 * instance; the library loads once, when the class initializes. Each detector takes a raw image
 * buffer with width, height and row pitch, plus tuning values, and returns the face rectangles it
 * finds.
 */
package com.syrirex.android.util.recog;

import android.graphics.Rect;

public class GraphicsUtil
{
	
	static 
	{
		
		// This must run before any native method is called. If the library cannot be loaded, class
		// initialization fails.
		System.loadLibrary("aeyefacedetect");
		
	}
	
	protected static GraphicsUtil m_Instance;
	
	static 
	{
		
		m_Instance = null;
		
	}
	
	public static GraphicsUtil getInstance() 
	{
		
		if ( null == m_Instance )
		{
			
			m_Instance = new GraphicsUtil();
			
		}
		
		return m_Instance;
		
	}
	
	private static final String VERSION = "FCFD0V300201611071";
	public String getVersion()
	{
		
		return VERSION;
		
	}
	
	public native Rect[] Facedetect_Frontal_Surveillance(byte[] data, int w, int h, int pitch, float scaleFactor, int minNeighbors, int standedSize, int standedSize2);
	public native Rect[] Facedetect_Frontal(byte[] data, int w, int h, int pitch, float scaleFactor, int minNeighbors, int standedSize, int standedSize2);
	public native Rect[] Facedetect_Multiview(byte[] data, int w, int h, int pitch, float scaleFactor, int minNeighbors, int standedSize, int standedSize2);
	public native Rect[] Facedetect_Multiview_Reinforce(byte[] data, int w, int h, int pitch, float scaleFactor, int minNeighbors, int standedSize, int standedSize2);
	
}
