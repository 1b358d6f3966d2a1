/*
 * Tests the face quality check: version, init and destroy, and how a face rectangle within a grey
 * image is graded as ok, dark, bright, uneven, near, far or unknown. Brightness verdicts win over
 * distance, so an oversized face on a dark image still reads dark.
 */
package com.syrirex.sdk;

import static com.syrirex.sdk.AEFaceQuality.*;
import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AEFaceQualityTest
{
	static final int W = 100, H = 100;
	AEFaceQuality quality = AEFaceQuality.getInstance();

	/** A W x H grey image whose left half is one value and right half another. */
	static byte[] image(int left, int right)
	{
		byte[] img = new byte[W * H];
		for (int i = 0; i < img.length; i++)
			img[i] = (byte) (i % W < W / 2 ? left : right);
		return img;
	}

	@Test
	public void version()
	{
		assertEquals("FCQA0V00120160715", quality.AEYE_FaceQuality_GetVersion());
	}

	@Test
	public void initAndDestroy()
	{
		assertEquals(0, quality.AEYE_FaceQuality_Init(RuntimeEnvironment.getApplication(), new Bundle()));
		assertEquals(0, quality.AEYE_FaceQuality_Destory());
	}

	@Test
	public void widestDetectedFaceIsOk() throws Exception
	{
		byte[] frame = AEFaceDetectTest.facesFrame();
		Rect face = AEFaceDetect.getInstance().AEYE_FaceDetect(frame, AEFaceDetectTest.W, AEFaceDetectTest.H)[0];
		assertEquals(QUALITY_OK, quality.AEYE_FaceQuality(frame, AEFaceDetectTest.W, AEFaceDetectTest.H, face));
	}

	@Test
	public void brightnessComesBeforeDistance()
	{
		// Columns 25 to 64 straddle the midline at 50, so the face covers 25 left and 15 right
		// columns and sees both halves.
		Rect face = new Rect(25, 25, 65, 65);
		assertEquals(QUALITY_DARK, quality.AEYE_FaceQuality(image(20, 20), W, H, face));
		assertEquals(QUALITY_BRIGHT, quality.AEYE_FaceQuality(image(230, 230), W, H, face));
		assertEquals(QUALITY_UNEVEN, quality.AEYE_FaceQuality(image(70, 190), W, H, face));
		// The same 80 x 80 rectangle reads near on mid-grey, yet dark here, so brightness is
		// judged first.
		assertEquals(QUALITY_DARK, quality.AEYE_FaceQuality(image(20, 20), W, H, new Rect(0, 0, 80, 80)));
	}

	@Test
	public void distance()
	{
		assertEquals(QUALITY_NEAR, quality.AEYE_FaceQuality(image(128, 128), W, H, new Rect(0, 0, 80, 80)));
		assertEquals(QUALITY_FAR, quality.AEYE_FaceQuality(image(128, 128), W, H, new Rect(10, 10, 30, 30)));
	}

	@Test
	public void faceOutsideTheImageIsUnknown()
	{
		assertEquals(QUALITY_UNKNOW, quality.AEYE_FaceQuality(image(128, 128), W, H, new Rect()));
		// The right edge at 120 runs past W = 100, which gives unknown just as the empty rectangle
		// does.
		assertEquals(QUALITY_UNKNOW, quality.AEYE_FaceQuality(image(128, 128), W, H, new Rect(50, 50, 120, 90)));
	}
}
