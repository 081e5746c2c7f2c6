/*
 * Handles a string chosen from search results. invoke first tells the view model that a result was
 * selected, then passes the string to onNavigate. All four classId branches run the same two
 * steps, so classId has no effect on behaviour.
 */
package live.vync.features.search.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import live.vync.features.search.viewmodel.SearchViewModel;

public final class SearchQueryListener implements Function1 {
    public final int classId;
    public final SearchViewModel viewModel;
    public final Function1 onNavigate;

    public SearchQueryListener(SearchViewModel searchViewModel, Function1 function1, int i) {
        this.classId = i;
        this.viewModel = searchViewModel;
        this.onNavigate = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                String str = (String) obj;
                // onResultSelected runs before onNavigate, so the view model has recorded the
                // selection before navigation acts on the string. The argument must be a String,
                // or the cast throws.
                this.viewModel.onResultSelected();
                this.onNavigate.invoke(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                this.viewModel.onResultSelected();
                this.onNavigate.invoke(str2);
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                this.viewModel.onResultSelected();
                this.onNavigate.invoke(str3);
                return Unit.INSTANCE;
            default:
                String str4 = (String) obj;
                this.viewModel.onResultSelected();
                this.onNavigate.invoke(str4);
                return Unit.INSTANCE;
        }
    }
}
