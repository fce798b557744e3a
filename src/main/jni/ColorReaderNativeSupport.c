/*
 * 画像解析: AnalysisDialogFragment.analysis
 * rgbBaseArray holds the colours to look for, colour i at 3i..3i+2. Task t (1..TASK_COUNT) reads
 * its own part of the ARGB pixels, finds each pixel's nearest colour and marks rgbStatus[i] = 1.
 * Only the marked entries are written, so the tasks may run at once on one rgbStatus.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define TASK_COUNT 5

JNIEXPORT void JNICALL
Java_com_brivofen_analysis_AnalysisDialogFragment_analysis(JNIEnv *env, jobject self, jintArray rgbStatus,
        jintArray rgbBaseArray, jintArray pixels, jint task)
{
    jsize colorCount = (*env)->GetArrayLength(env, rgbBaseArray) / 3;
    jsize pixelCount = (*env)->GetArrayLength(env, pixels);
    jsize start, end, p;
    jint *base, *part;
    char *found;
    jint one = 1, last = -1, nearest = 0;
    int i;

    if (task < 1 || task > TASK_COUNT || colorCount == 0) {
        return;
    }
    start = (jsize) ((long long) pixelCount * (task - 1) / TASK_COUNT);
    end = (jsize) ((long long) pixelCount * task / TASK_COUNT);
    base = malloc(sizeof(jint) * colorCount * 3);
    part = malloc(sizeof(jint) * (end - start + 1));
    found = calloc(colorCount, 1);
    if (base == NULL || part == NULL || found == NULL) {
        free(base);
        free(part);
        free(found);
        return;
    }
    (*env)->GetIntArrayRegion(env, rgbBaseArray, 0, colorCount * 3, base);
    (*env)->GetIntArrayRegion(env, pixels, start, end - start, part);

    for (p = 0; p < end - start; p++) {
        jint rgb = part[p] & 0xFFFFFF;
        if (rgb != last) {
            int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
            long best = -1;
            for (i = 0; i < colorCount; i++) {
                long dr = r - base[3 * i], dg = g - base[3 * i + 1], db = b - base[3 * i + 2];
                long distance = dr * dr + dg * dg + db * db;
                if (best < 0 || distance < best) {
                    best = distance;
                    nearest = i;
                }
            }
            last = rgb;
        }
        found[nearest] = 1;
    }
    for (i = 0; i < colorCount; i++) {
        if (found[i]) {
            (*env)->SetIntArrayRegion(env, rgbStatus, i, 1, &one);
        }
    }
    free(base);
    free(part);
    free(found);
}
