/*
 * Shared, stateless pointer-input handler exposed as INSTANCE. invoke runs one block inside
 * awaitPointerEventScope. It then maps the outcome so the caller's coroutine either suspends or
 * finishes with Unit.
 */
package live.vync.features.verification.screens;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerAwaitHandler implements PointerInputEventHandler {
   public static final PointerAwaitHandler INSTANCE = new PointerAwaitHandler();


   @Override
   public final Object invoke(PointerInputScope scope, Continuation continuation) {
      Object result = scope.awaitPointerEventScope(new VerificationApplyScreenKt$VerificationApplyScreen$3$1$1$1$2$1$1(2, null), continuation);
      // Returning the suspension marker unchanged lets the coroutine suspend; any completed result
      // is replaced by Unit.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED()?result:Unit.INSTANCE;
   }
}
