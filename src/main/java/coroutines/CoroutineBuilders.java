package coroutines;

import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function2;

public final class CoroutineBuilders {

    /**
     * Runs block(scope, null) on the scope's thread, off the caller's. context, start, mask and
     * marker keep the call's form and are not read.
     */
    public static void launch(Executor scope, Object context, int start, Function2 block, int mask, Object marker) {
        scope.execute(() -> block.invoke(scope, null));
    }
}
