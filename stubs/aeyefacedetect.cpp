// Stand-in for the maker's libaeyefacedetect: only Facedetect_Frontal_Surveillance, the one native
// of GraphicsUtil that the SDK calls. It hands detection on to OpenCV's cascade classifier.
#include <jni.h>
#include <opencv2/objdetect.hpp>
#include <vector>

static const char *CASCADE = "/usr/share/opencv4/haarcascades/haarcascade_frontalface_alt2.xml";

extern "C" JNIEXPORT jobjectArray JNICALL
Java_com_syrirex_android_util_recog_GraphicsUtil_Facedetect_1Frontal_1Surveillance(JNIEnv *env, jobject, jbyteArray data, jint w, jint h, jint pitch, jfloat scaleFactor, jint minNeighbors, jint standedSize, jint standedSize2)
{
	static cv::CascadeClassifier cascade(CASCADE);
	std::vector<cv::Rect> faces;
	jbyte *pixels = env->GetByteArrayElements(data, NULL);
	// Rows of pitch bytes; a largest size of 0 sets no bound.
	cascade.detectMultiScale(cv::Mat(h, w, CV_8UC1, pixels, pitch), faces, scaleFactor, minNeighbors, 0,
			cv::Size(standedSize, standedSize), cv::Size(standedSize2, standedSize2));
	env->ReleaseByteArrayElements(data, pixels, JNI_ABORT);

	jclass rectClass = env->FindClass("android/graphics/Rect");
	jmethodID init = env->GetMethodID(rectClass, "<init>", "(IIII)V");
	jobjectArray rects = env->NewObjectArray(faces.size(), rectClass, NULL);
	for (size_t i = 0; i < faces.size(); i++)
	{
		const cv::Rect &f = faces[i];
		env->SetObjectArrayElement(rects, i, env->NewObject(rectClass, init, f.x, f.y, f.x + f.width, f.y + f.height));
	}
	return rects;
}
