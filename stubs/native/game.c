/*
 * Stand-in for the game's native code (cocos2d-x's C++ side is not rebuilt). It answers only
 * NativeNotiJSon: each notice is logged through android.util.Log with the type as tag and the
 * value as message.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_daltavex_jsgame_SaveGameActivity_NativeNotiJSon(JNIEnv *env, jobject self, jstring type, jstring value)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    if (log == NULL) { return; }
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    if (info == NULL) { return; }
    (*env)->CallStaticIntMethod(env, log, info, type, value);
}
