// Stand-in for the data binding library's ViewDataBinding, which the registry does not serve as a
// plain library: the base of the hand-written binding classes in flc.ast.databinding.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    /**
     * Takes only the root; the library's constructor also takes a binding component and a count of
     * observed fields.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
