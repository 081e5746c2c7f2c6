/*
 * Presents a ViewModelStore supplied by the caller as a ViewModelStoreOwner, while borrowing
 * default creation extras and a default factory from a second owner. The constructor keeps the
 * store, and it keeps the second owner as the delegate only if that owner also implements
 * HasDefaultViewModelProviderFactory; the second owner's own store is never used. Both default
 * getters ask the delegate first. They fall back to empty extras or a NewInstanceFactory when
 * there is no delegate or when it returns null.
 */
package live.vync.features.livestream.gift;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ForwardingViewModelStoreOwner implements ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    public final ViewModelStore viewModelStore;
    // Null when the wrapped owner provides no defaults of its own.
    public final HasDefaultViewModelProviderFactory delegate;

    public ForwardingViewModelStoreOwner(ViewModelStore store, ViewModelStoreOwner viewModelStoreOwner) {
        this.viewModelStore = store;
        // A null owner also fails instanceof, so it leads to the fallback paths instead of
        // throwing.
        this.delegate = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
    }

    @Override
    public final CreationExtras getDefaultViewModelCreationExtras() {
        CreationExtras extras;
        HasDefaultViewModelProviderFactory owner = this.delegate;
        return (owner == null || (extras = owner.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : extras;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory;
        HasDefaultViewModelProviderFactory owner = this.delegate;
        // Without owner defaults, a new NewInstanceFactory is built on every call, not cached.
        return (owner == null || (factory = owner.getDefaultViewModelProviderFactory()) == null) ? new ViewModelProvider.NewInstanceFactory() : factory;
    }

    @Override
    public final ViewModelStore getViewModelStore() {
        return this.viewModelStore;
    }
}
