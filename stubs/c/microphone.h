/*
 * Stand-in for the device microphone: the signal source the heart-rate analyzer reads.
 * See microphone.c.
 */
#ifndef MICROPHONE_H
#define MICROPHONE_H

#include <jni.h>

/* Opens the source at rate samples per second; env reads the microphone.file property. */
void microphone_open(JNIEnv *env, long rate);

/* Fills samples with the next count samples, returning no sooner than they would be recorded. */
void microphone_read(short *samples, long count);

void microphone_close(void);

#endif
