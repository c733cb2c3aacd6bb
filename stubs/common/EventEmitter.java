// Stand-in for Google Mobile Ads' internal click-event emitter (read by CytaRioUtils.openAdOverlay): not rebuilt.
package common;

public interface EventEmitter {
    void emit();
}
