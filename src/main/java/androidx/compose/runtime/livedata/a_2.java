/*
 * Adapts a LiveData Observer to one of two receivers chosen by the dispatch id: id 0 writes each
 * emitted value through LiveDataAdapterKt.a into a MutableState, and any other id hands it to
 * AppEntryPoint.onValueChanged.
 */
package androidx.compose.runtime.livedata;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Observer;

import app.AppEntryPoint;

public final class a_2 implements Observer {
    public final int a;
    public final Object b;

    public a_2(Object target, int dispatchId) {
        this.a = dispatchId;
        this.b = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.a) {
            case 0: {
                LiveDataAdapterKt.a((MutableState)this.b, value);
                return;
            }
            default: {
                ((AppEntryPoint)this.b).onValueChanged(value);
                return;
            }
        }
    }
}
