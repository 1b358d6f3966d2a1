/* Stand-in for the maker's libQualityAssessment: only the three natives of QualityAssessmentUtil
 * that the SDK calls. It judges the Y plane (the first w*h bytes) inside the face given as
 * [left, right, top, bottom, minWidth, minHeight]. */
#include <jni.h>
#include <stdlib.h>

#define DARK_MEAN 60     /* a face whose mean is below this is dark */
#define BRIGHT_MEAN 200  /* a face whose mean is above this is bright */
#define UNEVEN_DIFF 50   /* left and right halves whose means differ by more than this are uneven */

JNIEXPORT jlong JNICALL
Java_com_syrirex_android_util_recog_QualityAssessmentUtil__1InitImageQAParams(JNIEnv *env, jobject self, jboolean bGrey, jboolean bSingleThread)
{
	return 0;
}

JNIEXPORT jlong JNICALL
Java_com_syrirex_android_util_recog_QualityAssessmentUtil__1DestroyImageQAParams(JNIEnv *env, jobject self)
{
	return 0;
}

/* Slot 0: 0 fine, 1 uneven, 2 dark, 3 bright. Slot 2: 0 fine, 1 near, 2 far.
 * A face that is empty or not inside the image leaves both slots as they came. */
JNIEXPORT jlong JNICALL
Java_com_syrirex_android_util_recog_QualityAssessmentUtil__1ImageQAProcessAfterDet(JNIEnv *env, jobject self, jbyteArray inImageData, jint iw, jint ih,
		jintArray qualityAfterCheckResult, jintArray faceRect, jfloatArray fEyePosition, jboolean bGrey, jboolean bSingleThread, jboolean bTogether)
{
	jint f[6];
	(*env)->GetIntArrayRegion(env, faceRect, 0, 6, f);
	jint left = f[0], right = f[1], top = f[2], bottom = f[3];
	if (left < 0 || top < 0 || right > iw || bottom > ih || right <= left || bottom <= top)
		return -1;

	jbyte *y = (*env)->GetByteArrayElements(env, inImageData, NULL);
	jint mid = (left + right) / 2;
	long long leftSum = 0, rightSum = 0;
	for (jint r = top; r < bottom; r++)
		for (jint c = left; c < right; c++)
		{
			if (c < mid)
				leftSum += (unsigned char) y[r * iw + c];
			else
				rightSum += (unsigned char) y[r * iw + c];
		}
	(*env)->ReleaseByteArrayElements(env, inImageData, y, JNI_ABORT);

	long long rows = bottom - top, leftCount = rows * (mid - left), rightCount = rows * (right - mid);
	long long mean = (leftSum + rightSum) / (leftCount + rightCount);
	jint brightness = 0, distance = 0;
	if (mean < DARK_MEAN)
		brightness = 2;
	else if (mean > BRIGHT_MEAN)
		brightness = 3;
	/* the halves' means compared without dividing, as a half may be empty */
	else if (llabs(leftSum * rightCount - rightSum * leftCount) > UNEVEN_DIFF * leftCount * rightCount)
		brightness = 1;
	if (right - left < f[4] || bottom - top < f[5])
		distance = 2;
	else if (right - left > iw / 2 || bottom - top > ih / 2)
		distance = 1;

	(*env)->SetIntArrayRegion(env, qualityAfterCheckResult, 0, 1, &brightness);
	(*env)->SetIntArrayRegion(env, qualityAfterCheckResult, 2, 1, &distance);
	return 0;
}
