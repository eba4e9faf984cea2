/*
 * libnative: the settings, the heart-rate analyzer and the Native_A* entries behind the
 * wrapper.*_WrapperJNI classes.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#include "../../../stubs/c/microphone.h"

struct settings {
    long skip;
    long sampleFrequency;
    long powerPoints;
    double powerLowerBound;
    double powerUpperBound;
    long analyseSkip;
    long sensitivity;
    long displaySkip;
    long displayPoints;
};

/* The samples read since Start, the newest last in time, kept in a ring. */
struct analyzer {
    double *history;
    long length;
    long total;
};

static struct settings settings;
static struct analyzer analyzer;

static long analyse_points(const struct settings *s) {
    return s->analyseSkip * s->sampleFrequency / 1000;
}

/* Hz between two spectrum bins of the analysed window. */
static double power_precision(const struct settings *s) {
    return (double) s->sampleFrequency / analyse_points(s);
}

static long lower_bound_in_precision(const struct settings *s) {
    return lround(s->powerLowerBound / power_precision(s));
}

static long filtered_length_in_precision(const struct settings *s) {
    return lround((s->powerUpperBound - s->powerLowerBound) / power_precision(s));
}

/* Samples between two display samples. */
static double display_spacing(const struct settings *s) {
    return (double) s->displaySkip / s->displayPoints * s->sampleFrequency / 1000.0;
}

/* The sample age samples older than the newest one; zero before the first. */
static double sample_at(long age) {
    long index = analyzer.total - 1 - age;
    return index < 0 ? 0.0 : analyzer.history[index % analyzer.length];
}

JNIEXPORT jlong JNICALL Java_wrapper_FitnessHeartRateSettings_1WrapperJNI_FitnessHeartRateSettings_1Get(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &settings;
}

JNIEXPORT void JNICALL Java_wrapper_FitnessHeartRateSettings_1WrapperJNI_FitnessHeartRateSettings_1Initialize(JNIEnv *env, jclass cls, jlong handle, jobject wrapper,
        jlong skip, jlong sampleFrequency, jlong powerPoints, jdouble powerLowerBound, jdouble powerUpperBound,
        jlong analyseSkip, jlong sensitivity, jlong displaySkip, jlong displayPoints) {
    struct settings *s = (struct settings *) (intptr_t) handle;
    s->skip = skip;
    s->sampleFrequency = sampleFrequency;
    s->powerPoints = powerPoints;
    s->powerLowerBound = powerLowerBound;
    s->powerUpperBound = powerUpperBound;
    s->analyseSkip = analyseSkip;
    s->sensitivity = sensitivity;
    s->displaySkip = displaySkip;
    s->displayPoints = displayPoints;
}

JNIEXPORT jlong JNICALL Java_wrapper_Settings_1WrapperJNI_Settings_1Get(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &settings;
}

JNIEXPORT jlong JNICALL Java_wrapper_Settings_1WrapperJNI_Settings_1GetAnalysePoints(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    return analyse_points((struct settings *) (intptr_t) handle);
}

JNIEXPORT jlong JNICALL Java_wrapper_Settings_1WrapperJNI_Settings_1GetDisplayPoints(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    return ((struct settings *) (intptr_t) handle)->displayPoints;
}

JNIEXPORT jlong JNICALL Java_wrapper_Settings_1WrapperJNI_Settings_1GetFilteredPowerLengthInPowerPrecision(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    return filtered_length_in_precision((struct settings *) (intptr_t) handle);
}

JNIEXPORT jlong JNICALL Java_wrapper_Settings_1WrapperJNI_Settings_1GetPowerLowerBoundInPowerPrecision(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    return lower_bound_in_precision((struct settings *) (intptr_t) handle);
}

JNIEXPORT jlong JNICALL Java_wrapper_FitnessHeartRateAnalyzer_1WrapperJNI_FitnessHeartRateAnalyzer_1Get(JNIEnv *env, jclass cls) {
    return (jlong) (intptr_t) &analyzer;
}

JNIEXPORT void JNICALL Java_wrapper_FitnessHeartRateAnalyzer_1WrapperJNI_FitnessHeartRateAnalyzer_1Start(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    struct analyzer *a = (struct analyzer *) (intptr_t) handle;
    long displayed = lround((settings.displayPoints - 1) * display_spacing(&settings)) + 1;
    long analysed = analyse_points(&settings);
    // The ring holds enough samples for both the analysed window and the displayed span.
    a->length = analysed > displayed ? analysed : displayed;
    a->history = calloc(a->length, sizeof(double));
    a->total = 0;
    microphone_open(env, settings.sampleFrequency);
}

JNIEXPORT jobject JNICALL Java_wrapper_FitnessHeartRateAnalyzer_1WrapperJNI_FitnessHeartRateAnalyzer_1Analyze(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    struct analyzer *a = (struct analyzer *) (intptr_t) handle;
    long count = settings.skip * settings.sampleFrequency / 1000;
    short *samples = malloc(count * sizeof(short));
    microphone_read(samples, count);
    for (long i = 0; i < count; i++) {
        a->history[a->total % a->length] = samples[i];
        a->total++;
    }
    free(samples);

    long displayPoints = settings.displayPoints;
    double spacing = display_spacing(&settings);
    jdoubleArray xs = (*env)->NewDoubleArray(env, displayPoints);
    double *display = malloc(displayPoints * sizeof(double));
    for (long i = 0; i < displayPoints; i++) {
        display[i] = sample_at(lround((displayPoints - 1 - i) * spacing));
    }
    (*env)->SetDoubleArrayRegion(env, xs, 0, displayPoints, display);
    free(display);

    jdoubleArray ys = NULL;
    jboolean valid = JNI_FALSE;
    double frequency = 0.0;
    double level = 0.0;
    long n = analyse_points(&settings);
    if (a->total >= n) {
        // The analysed window in time order, its mean removed.
        double *window = malloc(n * sizeof(double));
        double mean = 0.0;
        for (long i = 0; i < n; i++) {
            window[i] = sample_at(n - 1 - i);
            mean += window[i];
        }
        mean /= n;
        double squares = 0.0;
        for (long i = 0; i < n; i++) {
            window[i] -= mean;
            squares += window[i] * window[i];
        }
        level = fmin(fmax(20.0 * log10(sqrt(squares / n)), 0.0), 90.0);

        long powerPoints = settings.powerPoints;
        long lowerBound = lower_bound_in_precision(&settings);
        double step = (double) filtered_length_in_precision(&settings) / powerPoints;
        double *power = malloc(powerPoints * sizeof(double));
        long peak = 0;
        for (long j = 0; j < powerPoints; j++) {
            double bin = lowerBound + j * step;
            double re = 0.0;
            double im = 0.0;
            for (long i = 0; i < n; i++) {
                double phase = 2.0 * M_PI * bin * i / n;
                re += window[i] * cos(phase);
                im -= window[i] * sin(phase);
            }
            power[j] = (re * re + im * im) / ((double) n * n);
            if (power[j] > power[peak]) {
                peak = j;
            }
        }
        frequency = (lowerBound + peak * step) * power_precision(&settings);
        valid = level >= settings.sensitivity && peak > 0 && peak < powerPoints - 1;
        ys = (*env)->NewDoubleArray(env, powerPoints);
        (*env)->SetDoubleArrayRegion(env, ys, 0, powerPoints, power);
        free(power);
        free(window);
    }

    jclass update = (*env)->FindClass(env, "com/pelverex/fitnessheartrate/MeasurementUpdate");
    jmethodID init = (*env)->GetMethodID(env, update, "<init>", "([D[DZDD)V");
    return (*env)->NewObject(env, update, init, xs, ys, valid, frequency, level);
}

JNIEXPORT void JNICALL Java_wrapper_FitnessHeartRateAnalyzer_1WrapperJNI_FitnessHeartRateAnalyzer_1Stop(JNIEnv *env, jclass cls, jlong handle, jobject wrapper) {
    struct analyzer *a = (struct analyzer *) (intptr_t) handle;
    microphone_close();
    free(a->history);
    a->history = NULL;
}

/* The analyzer is a single static object, so deleting a handle frees nothing. */
JNIEXPORT void JNICALL Java_wrapper_FitnessHeartRateAnalyzer_1WrapperJNI_delete_1FitnessHeartRateAnalyzer(JNIEnv *env, jclass cls, jlong handle) {
}

/* The Native_A* entries hide the maker's strings, keys and licence state: none is given here. */
JNIEXPORT jbyteArray JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A41(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A43(JNIEnv *env, jclass cls) {
#if defined(__aarch64__)
    return (*env)->NewStringUTF(env, "arm64-v8a");
#elif defined(__arm__)
    return (*env)->NewStringUTF(env, "armeabi-v7a");
#elif defined(__x86_64__)
    return (*env)->NewStringUTF(env, "x86_64");
#elif defined(__i386__)
    return (*env)->NewStringUTF(env, "x86");
#else
    return (*env)->NewStringUTF(env, "unknown");
#endif
}

JNIEXPORT jstring JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A45(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A54(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jstring JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A55(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jboolean JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A56(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A58(JNIEnv *env, jclass cls, jstring user) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL Java_wrapper_Native_1WrapperJNI_Native_1A59(JNIEnv *env, jclass cls) {
    return JNI_FALSE;
}
