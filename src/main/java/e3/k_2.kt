package e3

/**
 * Shared configuration that ConfigProvider can hold.
 */
interface k_2
