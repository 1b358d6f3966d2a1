/*
 * Loads the native QualityAssessment library once, when the class is first used, and exposes its
 * image quality routines as native methods on one shared instance; the Java side only returns a
 * fixed version string and hands out that instance.
 */
package com.syrirex.android.util.recog;

import android.graphics.Bitmap;

public class QualityAssessmentUtil
{

	private static final String   VERSION = "FCQA0V00120160715";
	protected static QualityAssessmentUtil m_Instance=null;
	
	public String getVersion()
	{
		return VERSION;
	}
	
	static
	{
		// If the library cannot be found, this throws UnsatisfiedLinkError and the class fails to
		// load.
		System.loadLibrary("QualityAssessment");
	}
	
	public native long _InitImageQAParams(boolean bGrey,boolean bSingleThread);
	
	public native long _DestroyImageQAParams();
	
	public native long _ImageQAProcessBeforeDet(Bitmap bmpIn, int[] qualityBeforeCheckResult, int iMode);
	public native long _ImageQAProcessBeforeDet(byte[] inImageData, int iw, int ih, int[] qualityBeforeCheckResult, int iMode);
	
	
	public native long _ImageQAProcessAfterDet(byte[] inImageData, int iw, int ih, int[] qualityAfterCheckResult, int[] faceRect, float[] fEyePosition, boolean bGrey, boolean bSingleThread, boolean bTogether);

	
	public static QualityAssessmentUtil getInstance()
	{
		if(m_Instance==null)
		{
			m_Instance=new QualityAssessmentUtil();
		}
		return m_Instance;
	}
	
	
	
}
