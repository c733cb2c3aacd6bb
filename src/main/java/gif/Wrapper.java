package gif;

import java.nio.ByteBuffer;

/**
 * An animated image, whose state reaches the source of its frames.
 */
public final class Wrapper {
    /**
     * Each link of state, loader and source is final, so this image always reaches the same
     * source.
     */
    public final State state;

    public Wrapper(State state) {
        this.state = state;
    }

    public static final class State {
        public final Loader loader;

        public State(Loader loader) {
            this.loader = loader;
        }
    }

    public static final class Loader {
        public final Source source;

        public Loader(Source source) {
            this.source = source;
        }
    }

    public interface Source {
        /** The encoded image data. */
        ByteBuffer getBuffer();
    }
}
