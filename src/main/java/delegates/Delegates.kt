package delegates

// The platform random source and its thread-local default, as ThrowableSuppressor names them.
typealias Delegate = util.random.RandomSource
/**
 * Internal, so only this module names the thread-local default.
 */
internal typealias DefaultDelegate = util.random.ThreadLocalRandomSource
