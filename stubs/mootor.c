/*
 * Plain stand-in for the native game engine libmootor: one JNI function for each native method
 * that the Java side calls. Each writes one line naming the call and its arguments to standard
 * error. A back press makes the next update return true, the engine's way to end the game.
 */
#include <jni.h>
#include <stdio.h>

static int backPressed;

JNIEXPORT void JNICALL Java_jallavo_mootor_trousertrouble_RenderWrapper_mootorInit(JNIEnv *env, jobject self, jstring apkFilePath)
{
	const char *path = (*env)->GetStringUTFChars(env, apkFilePath, NULL);
	fprintf(stderr, "mootor: init %s\n", path);
	(*env)->ReleaseStringUTFChars(env, apkFilePath, path);
}

JNIEXPORT jboolean JNICALL Java_jallavo_mootor_trousertrouble_RenderWrapper_mootorUpdate(JNIEnv *env, jobject self)
{
	jboolean end = backPressed ? JNI_TRUE : JNI_FALSE;
	backPressed = 0;
	fprintf(stderr, "mootor: update %s\n", end ? "end" : "run");
	return end;
}

JNIEXPORT void JNICALL Java_jallavo_mootor_trousertrouble_RenderWrapper_mootorResize(JNIEnv *env, jobject self, jint x, jint y)
{
	fprintf(stderr, "mootor: resize %d %d\n", x, y);
}

JNIEXPORT void JNICALL Java_jallavo_mootor_trousertrouble_TouchSurfaceView_mootorTouchMove(JNIEnv *env, jobject self, jint x, jint y, jfloat size)
{
	fprintf(stderr, "mootor: touchMove %d %d %g\n", x, y, size);
}

JNIEXPORT void JNICALL Java_jallavo_mootor_trousertrouble_TouchSurfaceView_mootorTouchUp(JNIEnv *env, jobject self, jint x, jint y)
{
	fprintf(stderr, "mootor: touchUp %d %d\n", x, y);
}

JNIEXPORT void JNICALL Java_jallavo_mootor_trousertrouble_TrouserTrouble_mootorOnPause(JNIEnv *env, jobject self)
{
	fprintf(stderr, "mootor: onPause\n");
}

JNIEXPORT void JNICALL Java_jallavo_mootor_trousertrouble_TrouserTrouble_mootorBackBtn(JNIEnv *env, jobject self)
{
	fprintf(stderr, "mootor: backBtn\n");
	backPressed = 1;
}
