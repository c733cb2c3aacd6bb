package androidx.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The body a lifecycle scope launches once it is stored: it registers the scope with its lifecycle
 * (or cancels it when the lifecycle is already destroyed).
 */
public final class RegisterScopeBlock implements Function2<Object, Object, Object> {
    private final LifecycleCoroutineScopeImpl scope;

    public RegisterScopeBlock(LifecycleCoroutineScopeImpl scope, Continuation<?> completion) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        // Registering needs only the stored scope; the block finishes at once with Unit, without
        // suspending.
        scope.register();
        return Unit.INSTANCE;
    }
}
