/*
 * One Function1 class that stands in for many unrelated one-argument lambdas: the int given to the
 * constructor picks a branch, and each branch casts the argument to the type it expects. Most
 * branches map an item to its id or key; others return Unit or a constant, forward to
 * VerificationRepository, or configure a NavOptionsBuilder. An argument of the wrong type throws
 * ClassCastException.
 */
package live.vync.features.scheduled.screens;

import androidx.compose.material3.SheetValue;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.core.media.components.ComposeHelpers;
import live.social.features.home.models.Comment;
import live.vync.features.scheduled.models.ScheduledPost;
import live.vync.features.search.models.SearchResultItem;
import live.vync.features.settings.api.MyComment;
import live.vync.features.settings.api.SearchHistoryItem;
import live.vync.features.settings.api.SessionItem;
import live.vync.features.settings.api.TrustedDevice;
import live.vync.features.settings.utils.FAQ;
import live.vync.features.verification.api.VerificationTypeDto;
import live.vync.features.verification.repository.VerificationRepository;

import kotlinx.serialization.json.JsonBuilder;
import androidx.navigation.NavOptionsBuilder;

// Shared Function1 whose body is chosen by switchId.
public final class ScheduledPostsLambdaDispatch implements Function1 {
   public final int switchId;

   /**
    * The arity argument is stored as switchId; 0 to 28 have their own branches and any other value
    * takes default.
    */
   public ScheduledPostsLambdaDispatch(int arity) {
      this.switchId = arity;
   }

   @Override
   public final Object invoke(Object p) {
      switch(this.switchId) {
      case 0:
         // Cases 0 and 1 yield the post id; a null argument throws NullPointerException.
         return ((ScheduledPost)p).getId();
      case 1:
         return ((ScheduledPost)p).getId();
      case 2:
         return Unit.INSTANCE;
      case 3:
         return Unit.INSTANCE;
      case 4:
         // Cases 4 to 9 all return the same document id and differ only by switchId.
         return ((SearchResultItem)p).getDocumentId();
      case 5:
         return ((SearchResultItem)p).getDocumentId();
      case 6:
         return ((SearchResultItem)p).getDocumentId();
      case 7:
         return ((SearchResultItem)p).getDocumentId();
      case 8:
         return ((SearchResultItem)p).getDocumentId();
      case 9:
         return ((SearchResultItem)p).getDocumentId();
      case 10:
         return Unit.INSTANCE;
      case 11:
         return ((SessionItem)p).getId();
      case 12:
         return Unit.INSTANCE;
      case 13:
         return Unit.INSTANCE;
      case 14:
         return ((FAQ)p).id;
      case 15:
         return ((MyComment)p).getId();
      case 16:
         return ((SearchHistoryItem)p).getId();
      case 17:
         return ((TrustedDevice)p).getId();
      case 18:
         // Returns whatever configureJson$lambda$0 gives for the builder.
         return VerificationRepository.configureJson$lambda$0((JsonBuilder)p);
      case 19: {
         NavOptionsBuilder builder = (NavOptionsBuilder)p;
         // Calls e with the fixed string and d with -1, then assigns f = true and g = false before
         // returning Unit; the local unit is not read.
         builder.e("verification_flow");
         builder.d(-1);
         Unit unit = Unit.INSTANCE;
         builder.f = true;
         builder.g = false;
         return Unit.INSTANCE;
      }
      case 20:
         return ((VerificationTypeDto)p).getId();
      case 21: {
         GraphicsLayerScope scope = (GraphicsLayerScope)p;
         return Unit.INSTANCE;
      }
      case 22: {
         GraphicsLayerScope scope = (GraphicsLayerScope)p;
         return Unit.INSTANCE;
      }
      case 23: {
         SheetValue sheetValue = (SheetValue)p;
         // Returns true for any SheetValue.
         return true;
      }
      case 24: {
         Comment comment = (Comment)p;
         // Key is the concatStrings result for the prefix comment_ and the comment's id.
         return ComposeHelpers.concatStrings("comment_", comment.getId());
      }
      case 25: {
         Comment comment = (Comment)p;
         return "parent_comment";
      }
      // Unboxing throws NullPointerException on null; the value itself is dropped.
      case 26:
         ((Boolean)p).booleanValue();
         return Unit.INSTANCE;
      case 27: {
         GraphicsLayerScope scope = (GraphicsLayerScope)p;
         return Unit.INSTANCE;
      }
      case 28: {
         GraphicsLayerScope scope = (GraphicsLayerScope)p;
         return Unit.INSTANCE;
      }
      default: {
         // The GraphicsLayerScope branches, default included, only cast and return Unit; a null
         // argument passes the cast.
         GraphicsLayerScope scope = (GraphicsLayerScope)p;
         return Unit.INSTANCE;
      }
      }
   }
}
