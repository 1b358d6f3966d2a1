/*
 * Wraps the shared native quality assessor in SDK-style calls for init, a per-frame face quality
 * check, and teardown. The check packs the face box into an int array and runs the post-detection
 * native pass on a raw frame. It then collapses two result slots, brightness and distance, into
 * one QUALITY_ code.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;

import com.syrirex.android.util.recog.QualityAssessmentUtil;

public class AEFaceQuality {

    private static AEFaceQuality mInstance = null;
    
    public static AEFaceQuality getInstance()
    {
    	if(mInstance == null)
    		mInstance = new AEFaceQuality();
    	return mInstance;
    }
    
    public String AEYE_FaceQuality_GetVersion()
    {
    	return QualityAssessmentUtil.getInstance().getVersion();
    }
    
    public long AEYE_FaceQuality_Init(Context context, Bundle params)
    {
    	// Context and params are unused; the native init gets bGrey false and bSingleThread true,
    	// and any nonzero result becomes error 11001.
    	long ret = QualityAssessmentUtil.getInstance()._InitImageQAParams(false, true);
    	Log.d("AEYE", "AEFaceQuality AEYE_FaceQuality_Init " + ret);
    	if( ret == 0)
    		return 0L;
    	else
    		return 11001L;
    }
    

    
    public static final int QUALITY_OK 		= 0;
    public static final int QUALITY_UNEVEN  = 1;
    public static final int QUALITY_DARK   	= 2;
    public static final int QUALITY_BRIGHT 	= 3;
    public static final int QUALITY_NEAR 	= 4;
    public static final int QUALITY_FAR 	= 5;
    public static final int QUALITY_UNKNOW  = -1;
    public int AEYE_FaceQuality(byte[] imageYUV, int width, int height, Rect face)
    {
    	// Slots 0 and 2 start at -1, so if the native pass leaves them unset, no branch below
    	// matches and the result is QUALITY_UNKNOW.
    	int[] qualityAfterCheckResult = new int[8];
        qualityAfterCheckResult[0] = -1;//亮度检查结果
        qualityAfterCheckResult[2] = -1;//距离检查结果
        float[] eyePosition = new float[8];
        int[] faceRectArr = new int[6];

        // Packed as left, right, top, bottom, then the fixed value 30 in slots 4 and 5.
        faceRectArr[0] = face.left;
        faceRectArr[1] = face.right;
        faceRectArr[2] = face.top;
        faceRectArr[3] = face.bottom;
        faceRectArr[4] = 30;
        faceRectArr[5] = 30;
        
        int nRet = 0;
        
        // The native return value is ignored; only the result array is read afterwards.
        QualityAssessmentUtil.getInstance()
        		._ImageQAProcessAfterDet(imageYUV, 
        								 width, 
        								 height, 
        								 qualityAfterCheckResult, 
        								 faceRectArr, 
        								 eyePosition, 
        								 true, 
        								 true, 
        								 true);
        // Brightness is checked before distance, so slot 0 = 2 with slot 2 = 1 gives QUALITY_DARK,
        // while slot 0 = 0 with slot 2 = 2 gives QUALITY_FAR.
        if (qualityAfterCheckResult[0] == 0 && qualityAfterCheckResult[2] == 0) {
        	nRet = QUALITY_OK;
        } else if (qualityAfterCheckResult[0] == 1) {
        	nRet = QUALITY_UNEVEN;
        } else if (qualityAfterCheckResult[0] == 2) {
        	nRet = QUALITY_DARK;
        } else if (qualityAfterCheckResult[0] == 3) {
        	nRet = QUALITY_BRIGHT;
        } else if (qualityAfterCheckResult[2] == 1) {
        	nRet = QUALITY_NEAR;
        } else if (qualityAfterCheckResult[2] == 2) {
        	nRet = QUALITY_FAR;
        } else {
        	nRet = QUALITY_UNKNOW;
        }
        
        return nRet;
    }
    
    public int AEYE_FaceQuality_Destory()
    {
    	// The native long is cast to int, so any high bits are dropped.
    	return (int) QualityAssessmentUtil.getInstance()._DestroyImageQAParams();
    }

}
