/*
 * Offers a face-detection API as a lazily created singleton, backed by the native frontal
 * surveillance detector. Every detection entry point routes to one method, which orders multiple
 * results by width. Init and destroy do no work and return 0.
 */
package com.syrirex.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;

import com.syrirex.android.util.recog.GraphicsUtil;

import java.util.Arrays;
import java.util.Comparator;

public class AEFaceDetect
{
	private static AEFaceDetect mInstance = null;

	public static AEFaceDetect getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new AEFaceDetect();
		}
		return mInstance;
	}

	public String AEYE_FaceDetect_GetVersion()
	{
		return GraphicsUtil.getInstance().getVersion();
	}

	public int AEYE_FaceDetect_Init(Context ctx, Bundle param)
	{
		return 0;
	}

	public Rect[] AEYE_FaceDetect(byte[] imgData, int w, int h)
	{
		// The row pitch is passed as w, so a 640-wide frame is read with a pitch of 640. The
		// remaining arguments are fixed tuning values.
		Rect[] rects = GraphicsUtil.getInstance().Facedetect_Frontal_Surveillance(imgData, w, h, w, 1.2f, 2, 40, 0);
		// A null or single-face result skips sorting and is returned unchanged.
		if (rects != null && rects.length > 1)
		{
			// widest face first
			Arrays.sort(rects, new Comparator<Rect>()
			{
				@Override
				public int compare(Rect object1, Rect object2)
				{
					if (object1.width() > object2.width())
						return -1;
					return 0;
				}
			});

		}
		return rects;
	}

	public Rect[] AEYE_FaceDetectWithPoint(byte[] imgData, int w, int h, int[] point)
	{
		return AEYE_FaceDetect(imgData, w, h);
	}

	public Rect[] AEYE_FaceDetectImg(byte[] imgData, int w, int h)
	{
		return AEYE_FaceDetect(imgData, w, h);
	}

	public Rect[] AEYE_FaceDetectImgWithPoint(byte[] imgData, int w, int h, int[] point)
	{
		return AEYE_FaceDetect(imgData, w, h);
	}

	public int AEYE_FaceDetect_Destory()
	{
		return 0;
	}
}
