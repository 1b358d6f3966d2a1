/*
 * Checks the face detector against a grey two-face image loaded as an NV21 frame. It covers the
 * version string, init, and the four detection calls, which must return identical rectangles
 * sorted widest first. It also checks for an empty result on a featureless frame, then destroys.
 * Init must succeed before detecting, and destroy comes last in the same test.
 */
package com.syrirex.sdk;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.Bundle;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AEFaceDetectTest
{
	static final int W = 240, H = 140;

	/** The grey test image with two faces, as an NV21 frame: its Y plane, then the chroma. */
	static byte[] facesFrame() throws Exception
	{
		BufferedImage img = ImageIO.read(AEFaceDetectTest.class.getResourceAsStream("/faces.png"));
		// Reads the raw bytes of the W x H region; the cast holds only for a one-byte-per-pixel
		// grey raster, giving W*H = 33600 luma bytes.
		byte[] grey = (byte[]) img.getRaster().getDataElements(0, 0, W, H, null);
		// Pads to 240*140*3/2 = 50400 bytes, and copyOf fills the chroma part with zeros.
		return Arrays.copyOf(grey, W * H * 3 / 2);
	}

	@Test
	public void versionLoadsTheLibrary()
	{
		assertEquals("FCFD0V300201611071", AEFaceDetect.getInstance().AEYE_FaceDetect_GetVersion());
	}

	@Test
	public void detectsBothFacesWidestFirst() throws Exception
	{
		AEFaceDetect detect = AEFaceDetect.getInstance();
		assertEquals(0, detect.AEYE_FaceDetect_Init(RuntimeEnvironment.getApplication(), new Bundle()));
		byte[] frame = facesFrame();
		Rect[] faces = detect.AEYE_FaceDetect(frame, W, H);
		assertEquals(2, faces.length);
		assertTrue(faces[0].width() > faces[1].width());
		for (Rect face : faces)
			assertTrue(face.toString(), new Rect(0, 0, W, H).contains(face) && face.width() > 30);
		assertArrayEquals(faces, detect.AEYE_FaceDetectWithPoint(frame, W, H, new int[8]));
		assertArrayEquals(faces, detect.AEYE_FaceDetectImg(frame, W, H));
		assertArrayEquals(faces, detect.AEYE_FaceDetectImgWithPoint(frame, W, H, new int[8]));

		byte[] plain = new byte[W * H];
		Arrays.fill(plain, (byte) 128);
		assertEquals(0, detect.AEYE_FaceDetect(plain, W, H).length);
		assertEquals(0, detect.AEYE_FaceDetect_Destory());
	}
}
