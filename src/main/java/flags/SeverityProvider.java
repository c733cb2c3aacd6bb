/*
 * One getter for a crash severity, typed as a plain Object.
 */
package flags;

public interface SeverityProvider {
    Object getCrashSeverity();
}
