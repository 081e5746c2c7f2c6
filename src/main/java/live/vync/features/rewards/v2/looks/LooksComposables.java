/*
 * Exposes rememberLook, a composable that returns a user's avatar look or null. It returns null at
 * once for a blank id, in inspection mode, or when the looks repository can't be resolved through
 * Hilt. Otherwise it remembers the repository per context and a read-only look state per user id
 * and repository. Building that state touches the repository's per-key maps under its lock and may
 * launch a background fetch job. The composable then collects the state, so later updates
 * recompose the caller.
 */
package live.vync.features.rewards.v2.looks;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;

import dagger.hilt.android.EntryPointAccessors;

import java.util.HashMap;
import java.util.Locale;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import live.social.AppComponent;


import state.LookFetchSlot;
import state.ReadOnlyState;
import state.ReadOnlyStateView;
import state.StateHolders;

import app.rewards.model.AvatarLook;

public abstract class LooksComposables {
  @Composable
  @FunctionKeyMeta(endOffset = 6005, key = 1688478493, startOffset = 5647)
  public static final AvatarLook rememberLook(String userId, Composer $composer, int $changed) {
    // Every return path below must end this replace group and the trace, which is why each branch
    // repeats both calls.
    $composer.startReplaceGroup(1688478493);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(1688478493, $changed, -1, "live.vync.features.rewards.v2.looks.rememberLook (LooksRepository.kt:151)");
    }

    boolean previewMode;
    // A null or blank id takes the else branch and is treated like preview mode, so null is
    // returned without touching the repository.
    if (userId != null && !StringsKt.isBlank((CharSequence)userId)) {
      $composer.startReplaceGroup(-869803004);
      // In previews and inspection tools LocalInspectionMode is true, so no repository is looked
      // up there.
      previewMode = ((Boolean)$composer.consume(InspectionModeKt.getLocalInspectionMode())).booleanValue();
      $composer.endReplaceGroup();
    } else {
      $composer.startReplaceGroup(-1194126557);
      $composer.endReplaceGroup();
      previewMode = true;
    }

    if (previewMode) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }

      $composer.endReplaceGroup();
      return null;
    } else {
      Context context = (Context)$composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
      // The repository lookup is cached in the slot table and redone only when the Context
      // instance changes.
      boolean contextChanged = $composer.changed(context);
      Object cachedRepo = $composer.rememberedValue();
      if (contextChanged || cachedRepo == Composer.Companion.getEmpty()) {
        // Resolve the repository through Hilt; a failed lookup yields null.
        Object result;
        try {
          Result.Companion companion = Result.Companion;
          result = Result.constructor_impl((LooksRepository) ((AppComponent) (LooksEntryPoint) EntryPointAccessors.fromApplication(context.getApplicationContext(), LooksEntryPoint.class)).looksRepositoryProvider.get());
        } catch (Throwable e) {
          Result.Companion companion = Result.Companion;
          result = Result.constructor_impl(ResultKt.createFailure(e));
        }

        // A failed lookup is stored as null, and that null is remembered, so the lookup is not
        // retried until the context changes.
        cachedRepo = (LooksRepository) (Result.isFailure_impl(result) ? null : result);
        $composer.updateRememberedValue(cachedRepo);
      }

      LooksRepository repo = (LooksRepository)cachedRepo;
      if (repo == null) {
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }

        $composer.endReplaceGroup();
        return null;
      } else {
        boolean repoChanged = $composer.changed(repo);
        // If $changed marks userId as known different (4), the state is rebuilt without comparing.
        // If it is known same (2), the comparison is skipped. Otherwise the composer compares
        // userId itself. A changed repository also forces a rebuild.
        boolean invalid = ((($changed & 14) ^ 6) > 4 && $composer.changed(userId) || ($changed & 6) == 4) | repoChanged;
        Object lookState = $composer.rememberedValue();
        if (invalid || lookState == Composer.Companion.getEmpty()) {
          ReadOnlyStateView state;
          // With the flag off, callers get the shared EMPTY state and no fetch starts.
          if (!(Boolean) repo.isEnabled.invoke()) {
            state = LooksRepository.EMPTY;
          } else {
            // Keys are trimmed and lower-cased with Locale.ROOT, so " Alice " and "alice" share
            // one state and one fetch.
            String key = StringsKt.trim(userId).toString().toLowerCase(Locale.ROOT);
            if (key.length() == 0) {
              state = LooksRepository.EMPTY;
            } else {
              // All reads and writes of states, fetchedAt, inFlight, pending and fetchJob in this
              // block happen under repo.lock, so two callers here with the same key share one
              // slot.
              synchronized (repo.lock) {
                HashMap states = repo.states;
                Object slot = states.get(key);
                // The first request for a key creates a holder with a null look and stores it, so
                // later callers reuse it.
                if (slot == null) {
                  slot = StateHolders.create(null);
                  states.put(key, slot);
                }
                LookFetchSlot fetchSlot = (LookFetchSlot) slot;
                Long fetchedAt = (Long) repo.fetchedAt.get(key);
                // Queue a fetch when the look is missing or older than a minute.
                if ((fetchedAt == null || ((Number) repo.clock.invoke()).longValue() - fetchedAt >= 60000L)
                    && (!repo.inFlight.contains(key) && repo.pending.add(key) && repo.fetchJob == null)) {
                  // The key is skipped if it is in flight or already pending. A new job starts
                  // only when fetchJob is null; otherwise the key is just added to pending. E.g.
                  // fetchedAt 10000 and clock 75000 give 65000 >= 60000, so the key is queued.
                  repo.fetchJob = BuildersKt.launch(repo.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LooksRepository$look$1$1(repo, null));
                }
                // The value remembered for the composable is the read-only view of the slot, not
                // the slot itself.
                state = StateHolders.readOnly(fetchSlot);
              }
            }
          }
          lookState = state;
          $composer.updateRememberedValue(lookState);
        }

        // Collecting the state subscribes the caller, so a later update to the look recomposes it.
        AvatarLook look = (AvatarLook) SnapshotStateKt.collectAsState((ReadOnlyState) lookState, null, $composer, 0, 1).getValue();
        if (ComposerKt.isTraceInProgress()) {
          ComposerKt.traceEventEnd();
        }

        $composer.endReplaceGroup();
        return look;
      }
    }
  }
}
