/*
 * Stand-in for the device microphone: the signal source the heart-rate analyzer reads.
 * It plays 16-bit little-endian mono PCM from the file named by the Java system property
 * microphone.file, at the analyzer's sample rate and no faster than real time, from the start
 * again at its end. Without the property, with an empty one or without the file it gives
 * silence, paced the same way.
 */
#include "microphone.h"

#include <stdio.h>
#include <time.h>

static FILE *file;
static long sampleRate;
static long delivered;
static struct timespec startTime;

void microphone_open(JNIEnv *env, long rate) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "microphone.file");
    jstring path = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
    file = NULL;
    if (path != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
        if (chars[0] != '\0') {
            file = fopen(chars, "rb");
        }
        (*env)->ReleaseStringUTFChars(env, path, chars);
    }
    sampleRate = rate;
    delivered = 0;
    clock_gettime(CLOCK_MONOTONIC, &startTime);
}

static short next_sample(void) {
    unsigned char bytes[2];
    if (file == NULL) {
        return 0;
    }
    if (fread(bytes, 1, 2, file) < 2) {
        rewind(file);
        // A file without a whole sample plays as silence.
        if (fread(bytes, 1, 2, file) < 2) {
            return 0;
        }
    }
    return (short) (bytes[0] | (bytes[1] << 8));
}

void microphone_read(short *samples, long count) {
    for (long i = 0; i < count; i++) {
        samples[i] = next_sample();
    }
    delivered += count;
    // The samples are handed over no sooner than delivered / sampleRate seconds after the start.
    long long due = startTime.tv_nsec + delivered * 1000000000LL / sampleRate;
    struct timespec until = {
        .tv_sec = startTime.tv_sec + (time_t) (due / 1000000000LL),
        .tv_nsec = (long) (due % 1000000000LL)
    };
    clock_nanosleep(CLOCK_MONOTONIC, TIMER_ABSTIME, &until, NULL);
}

void microphone_close(void) {
    if (file != NULL) {
        fclose(file);
        file = NULL;
    }
}
