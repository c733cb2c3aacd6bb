package com.cytario.space.fast.common

import kotlinx.coroutines.delay

/**
 * Counts whole seconds until the coroutine is cancelled. The first tick comes after one second.
 */
suspend fun runTimeSsb() {
    delay(1000)
    while (true) {
        SsbApp.runTimeSeconds++
        SsbApp.runTimeData.postValue(SsbApp.runTimeSeconds)
        delay(1000)

    }
}

/** The connection-time counter as the connection listener starts it ([runTimeSsb]). */
class RuntimeTimerCoroutine {
    suspend fun run() = runTimeSsb()
}
