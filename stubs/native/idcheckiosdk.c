/*
 * Stand-in for libidcheckiosdk, the identity SDK's native capture engine (not rebuilt here).
 * It lets System.loadLibrary("idcheckiosdk") succeed and implements the JNI functions of
 * com.welnolin.android.sdkapi.SdkApi that the SDK calls: early init and crash dumps do nothing,
 * no component pipe is registered (null), the engine does not start (start and stop return
 * false), the build info names the stand-in, and the time is the monotonic clock in milliseconds.
 * The build compiles it with gcc into target/native/libidcheckiosdk.so.
 */
#include <jni.h>
#include <time.h>

JNIEXPORT void JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_earlyInit(JNIEnv *env, jclass cls, jstring path, jboolean loadSubModules)
{
}

JNIEXPORT jobject JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_registerLocalComponents(JNIEnv *env, jclass cls, jobjectArray components)
{
    return NULL;
}

JNIEXPORT jobject JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_registerLocalComponentsWithImage(JNIEnv *env, jclass cls, jobjectArray components)
{
    return NULL;
}

JNIEXPORT jboolean JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_start(JNIEnv *env, jclass cls, jint seed)
{
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_stop(JNIEnv *env, jclass cls)
{
    return JNI_FALSE;
}

JNIEXPORT void JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_enableCrashDump(JNIEnv *env, jclass cls, jstring path, jstring filename)
{
}

/* A java.util.HashMap whose "full_version" (the core version that the SDK reports) is "stand-in". */
JNIEXPORT jobject JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_getBuildInfo(JNIEnv *env, jclass cls)
{
    jclass mapClass = (*env)->FindClass(env, "java/util/HashMap");
    if (mapClass == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, mapClass, "<init>", "()V");
    jmethodID put = (*env)->GetMethodID(env, mapClass, "put", "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
    if (init == NULL || put == NULL) return NULL;
    jobject map = (*env)->NewObject(env, mapClass, init);
    if (map == NULL) return NULL;
    jstring key = (*env)->NewStringUTF(env, "full_version");
    jstring value = (*env)->NewStringUTF(env, "stand-in");
    if (key == NULL || value == NULL) return NULL;
    (*env)->CallObjectMethod(env, map, put, key, value);
    return map;
}

JNIEXPORT jlong JNICALL
Java_com_welnolin_android_sdkapi_SdkApi_getTime(JNIEnv *env, jclass cls)
{
    struct timespec now;
    clock_gettime(CLOCK_MONOTONIC, &now);
    return (jlong) now.tv_sec * 1000 + now.tv_nsec / 1000000;
}
