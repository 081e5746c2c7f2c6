/*
 * Handles a picker result delivered as a Uri. It reads the current string from valueState and
 * returns Unit at once if that string or the Uri is null. Otherwise it builds two suspend-lambda
 * objects. The first captures the view model and five UI states: document, preview, error, loading
 * and uploaded. The second captures the context and the Uri. attachDocument receives the string
 * together with both objects. The handler itself only reads valueState and writes none of the
 * states; any updates to them happen through the objects it passes on.
 */
package live.vync.features.verification.screens;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.verification.viewmodel.VerificationViewModel;

public final class ApplyPickerResultHandler implements Function1 {
   public final VerificationViewModel viewModel;
   /**
    * Its value, read on each invocation, becomes the first argument of attachDocument.
    */
   public final MutableState valueState;
   public final MutableState documentState;
   public final MutableState previewState;
   public final MutableState errorState;
   public final MutableState loadingState;
   public final MutableState uploadedState;
   public final Context context;


   public ApplyPickerResultHandler(VerificationViewModel viewModel, MutableState valueState, MutableState documentState, MutableState previewState, MutableState errorState, MutableState loadingState, MutableState uploadedState, Context context) {
      this.viewModel = viewModel;
      this.valueState = valueState;
      this.documentState = documentState;
      this.previewState = previewState;
      this.errorState = errorState;
      this.loadingState = loadingState;
      this.uploadedState = uploadedState;
      this.context = context;
   }

   @Override
   public final Object invoke(Object result) {
      Uri uri = (Uri)result;
      // The value is cast to String, so a non-String value throws ClassCastException; null passes
      // the cast and is checked next.
      String value = (String)this.valueState.getValue();
      // The string is checked before the Uri; both checks return Unit with no view model call.
      if(value == null) {
         return Unit.INSTANCE;
      } else if(uri == null) {
         return Unit.INSTANCE;
      } else {
         VerificationViewModel viewModel = this.viewModel;
         MutableState documentState = this.documentState;
         MutableState previewState = this.previewState;
         MutableState errorState = this.errorState;
         MutableState loadingState = this.loadingState;
         MutableState uploadedState = this.uploadedState;
         // A new object is built on every result, so each attach call gets its own copy of the
         // captured states.
         VerificationApplyScreenKt$VerificationApplyScreen$picker$1$1$1 onUploaded = new VerificationApplyScreenKt$VerificationApplyScreen$picker$1$1$1(viewModel, documentState, previewState, errorState, loadingState, uploadedState, null);
         Context context = this.context;
         // The context and Uri reach attachDocument only through this second object.
         viewModel.attachDocument(value, onUploaded, new VerificationApplyScreenKt$VerificationApplyScreen$picker$1$1$2(context, uri, null));
         return Unit.INSTANCE;
      }
   }
}
